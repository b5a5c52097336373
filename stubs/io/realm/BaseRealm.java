// Stand-in for io.realm.BaseRealm (realm-android-library 5.x): what Realm and DynamicRealm share (write
// transactions, closing) over the in-memory store of one configuration.
package io.realm;

import android.content.Context;

public abstract class BaseRealm implements java.io.Closeable {
    static volatile Context applicationContext;

    final RealmConfiguration configuration;
    final MemoryStore store;
    final long threadId;
    int referenceCount = 1;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration, MemoryStore store) {
        this.configuration = configuration;
        this.store = store;
        this.threadId = Thread.currentThread().getId();
    }

    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfValidAndInTransaction() {
        checkIfValid();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        store.beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changes cannot be committed outside a write transaction.");
        }
        store.commitWrite();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!store.isInTransaction()) {
            throw new IllegalStateException("Changes cannot be cancelled outside a write transaction.");
        }
        store.cancelWrite();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.isInTransaction();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isEmpty() {
        checkIfValid();
        for (Class<?> c : store.classes()) {
            if (!store.rows(c).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void deleteAll() {
        checkIfValidAndInTransaction();
        for (Class<?> c : store.classes()) {
            store.removeAll(c);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        if (store.isInTransaction()) {
            store.cancelWrite();
        }
        store.removeListeners(this);
        closed = true;
        released();
    }

    /** Called when the last reference of this instance is closed. */
    void released() {
    }
}
