// Stand-in for io.realm.internal.RealmObjectProxy (realm-android-library 5.x): the interface of Realm's generated
// proxies. The in-memory stand-in stores the model instances themselves, so no model object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
