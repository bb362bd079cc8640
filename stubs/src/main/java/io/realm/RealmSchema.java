/* Stand-in for Realm (io.realm): the model classes of a Realm, known by their simple names. */
package io.realm;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /**
     * Lists only the classes the store has a table for; Realm lists every model.
     */
    RealmSchema(Collection<Class<?>> models) {
        for (Class<?> model : models) {
            RealmObjectSchema schema = new RealmObjectSchema();
            for (java.lang.reflect.Field f : Store.fields(model)) {
                schema.addField(f.getName(), f.getType());
            }
            classes.put(model.getSimpleName(), schema);
        }
    }

    /** The class's schema, or null when the Realm has no class of that name. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema();
        classes.put(className, schema);
        return schema;
    }
}
