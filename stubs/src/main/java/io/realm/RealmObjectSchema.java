/* Stand-in for Realm (io.realm): the fields of one model class in a RealmSchema. */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public final class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new HashMap<>();

    RealmObjectSchema() {
    }

    /** Adds a field and returns this schema; a name already there throws, as in Realm. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists: " + fieldName);
        }
        // The attributes are dropped; Realm applies them.
        fields.put(fieldName, fieldType);
        return this;
    }
}
