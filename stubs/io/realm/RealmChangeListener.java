// Stand-in for io.realm.RealmChangeListener (realm-android-library 5.x): called on the registering thread's looper
// after a commit changed what it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
