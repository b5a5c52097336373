// Stand-in for io.realm.FieldAttribute (realm-android-library 5.x): attributes of a field added by a migration.
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
