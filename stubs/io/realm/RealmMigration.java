// Stand-in for io.realm.RealmMigration (realm-android-library 5.x).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
