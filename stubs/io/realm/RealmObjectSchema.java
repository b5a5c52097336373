// Stand-in for io.realm.RealmObjectSchema (realm-android-library 5.x): the fields of one class in a RealmSchema.
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public synchronized RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNewField(fieldName);
        fields.put(fieldName, fieldType);
        if (attributes != null && Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY)) {
            if (primaryKey != null) {
                throw new IllegalStateException("A primary key is already defined for " + className);
            }
            primaryKey = fieldName;
        }
        return this;
    }

    public synchronized RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNewField(fieldName);
        fields.put(fieldName, objectSchema);
        return this;
    }

    public synchronized boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public synchronized Set<String> getFieldNames() {
        return new java.util.LinkedHashSet<>(fields.keySet());
    }

    public synchronized boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public synchronized String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    private void checkNewField(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }
}
