// Stand-in for io.realm.RealmModel (realm-android-library 5.x): marker of the classes Realm stores.
package io.realm;

public interface RealmModel {
}
