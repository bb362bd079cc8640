/* Stand-in for Realm (io.realm): the in-memory store that every Realm instance of one application
 * shares (Realm's own storage is a file handled by its native library). Not part of Realm's API.
 * Rows are the model objects themselves, kept per model class in the order they were added; fields
 * are found by reflection on the models' declared names. One lock (this) guards the tables. */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Store {
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    /** Realm hands each thread one shared instance, so a write transaction belongs to a thread. */
    private final ThreadLocal<Boolean> inTransaction = ThreadLocal.withInitial(() -> false);

    boolean isInTransaction() {
        return inTransaction.get();
    }

    void setInTransaction(boolean open) {
        inTransaction.set(open);
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private List<Object> table(Class<?> model) {
        return tables.computeIfAbsent(model, c -> new ArrayList<>());
    }

    synchronized List<Object> rows(Class<?> model) {
        return new ArrayList<>(table(model));
    }

    synchronized Collection<Class<?>> models() {
        return new ArrayList<>(tables.keySet());
    }

    /**
     * Stores a copy of the given unmanaged object and returns the stored one. With a primary key
     * already stored, update copies the object's fields onto that row, otherwise Realm's
     * duplicate-key error is thrown. An object that is already a stored row is returned as it is.
     */
    @SuppressWarnings("unchecked")
    synchronized <E> E copy(E object, boolean update) {
        checkInTransaction();
        List<Object> table = table(object.getClass());
        for (Object row : table) {
            if (row == object) {
                return object;
            }
        }
        Field key = primaryKey(object.getClass());
        if (update && key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: "
                    + object.getClass().getSimpleName());
        }
        if (key != null) {
            Object row = find(table, key, get(key, object));
            if (row != null && !update) {
                throw duplicate(object.getClass(), get(key, object));
            }
            if (row != null) {
                copyFields(object, row);
                return (E) row;
            }
        }
        E row = (E) newInstance(object.getClass());
        // Field values are copied as they stand, so a linked object or list stays the caller's
        // instance, where Realm copies it into the Realm as well.
        copyFields(object, row);
        table.add(row);
        return row;
    }

    /** Stores a new object of the model with the given primary key value and returns it. */
    synchronized <E> E create(Class<E> model, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(model);
        if (key == null) {
            throw new IllegalStateException(model.getSimpleName() + " has no primary key.");
        }
        List<Object> table = table(model);
        if (find(table, key, primaryKeyValue) != null) {
            throw duplicate(model, primaryKeyValue);
        }
        E row = newInstance(model);
        try {
            key.set(row, primaryKeyValue);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        table.add(row);
        return row;
    }

    synchronized void deleteAll(Class<?> model) {
        checkInTransaction();
        table(model).clear();
    }

    synchronized void delete(Collection<?> rows) {
        checkInTransaction();
        for (Object row : rows) {
            table(row.getClass()).removeIf(stored -> stored == row);
        }
    }

    private static Object find(List<Object> table, Field key, Object value) {
        for (Object row : table) {
            if (Objects.equals(get(key, row), value)) {
                return row;
            }
        }
        return null;
    }

    private static IllegalArgumentException duplicate(Class<?> model, Object value) {
        return new IllegalArgumentException("Primary key value already exists: " + value + " ("
                + model.getSimpleName() + ")");
    }

    /** The model's instance fields, its own first, then those of its superclasses. */
    static List<Field> fields(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = model; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /** The field a query names; Realm throws IllegalArgumentException for a name the model lacks. */
    static Field field(Class<?> model, String name) {
        for (Field f : fields(model)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' is not a field of "
                + model.getSimpleName());
    }

    static Field primaryKey(Class<?> model) {
        for (Field f : fields(model)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> model) {
        try {
            java.lang.reflect.Constructor<E> constructor = model.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(model.getName() + " needs a constructor without arguments", e);
        }
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) {
                f.set(to, f.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
