// Stand-in for io.realm.RealmList (realm-android-library 5.x): the list field of a model; objects put into the list
// of a managed object are copied into the store when the write transaction commits.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        addAll(Arrays.asList(objects));
    }
}
