// Stand-in for io.realm.annotations.PrimaryKey (realm-android-library 5.x): the field that identifies a stored object
// (copyToRealmOrUpdate/insertOrUpdate replace the object with the same key).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
