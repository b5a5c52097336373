// Stand-in for io.realm.RealmResults (realm-android-library 5.x; scrambled as h.b.j0 / h.b.v): the live result of a
// query. It re-reads the store whenever the store changed; iterators walk a snapshot, as Realm's do.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    final BaseRealm realm;
    final Class<E> clazz;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(BaseRealm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = query.clazz;
        this.query = query;
    }

    private List<E> rows() {
        realm.checkIfValid();
        long version = realm.store.version();
        if (rows == null || version != rowsVersion) {
            rows = query.evaluate();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    public E last() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(r.size() - 1);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValidAndInTransaction();
        List<E> r = new ArrayList<>(rows());
        for (E row : r) {
            realm.store.remove((RealmModel) row);
        }
        return !r.isEmpty();
    }

    /** Sets a boolean field on every object of the results (inside a write transaction). */
    public void setBoolean(String fieldName, boolean value) {
        realm.checkIfValidAndInTransaction();
        java.lang.reflect.Field field = MemoryStore.field(clazz, fieldName);
        for (E row : new ArrayList<>(rows())) {
            MemoryStore.set(field, row, value);
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        realm.store.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        realm.checkIfValid();
        realm.store.removeListeners(this);
    }
}
