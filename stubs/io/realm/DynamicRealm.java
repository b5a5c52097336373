// Stand-in for io.realm.DynamicRealm (realm-android-library 5.x; scrambled as app.db.proxy.h_2): the Realm handed to a
// RealmMigration, exposing the schema of the in-memory store.
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, MemoryStore store) {
        super(configuration, store);
    }

    public RealmSchema getSchema() {
        checkIfValid();
        return store.schema;
    }
}
