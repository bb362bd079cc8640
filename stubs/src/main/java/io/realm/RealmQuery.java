/* Stand-in for Realm (io.realm): a query over one model class of the in-memory store. Each call
 * changes the query in place and returns it. Predicates are joined by AND unless or() stands between
 * them, AND binding tighter than OR, as in Realm; beginGroup() and endGroup() bracket a part. A
 * sort is applied when the query is run, wherever it stands in the chain. Fields are named as the model declares them; a name the model lacks, or a
 * value of another type than the field's, throws IllegalArgumentException as Realm does. */
package io.realm;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    private static final Class<?>[] INTEGRAL = {Integer.class, Long.class, Short.class, Byte.class};

    private final Store store;
    private final Class<E> clazz;
    /** Alternatives joined by OR; each one a list of predicates joined by AND. */
    private List<List<Predicate<Object>>> alternatives = new ArrayList<>();
    /** The enclosing alternatives of each open group. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<E> order;

    RealmQuery(Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        alternatives.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, true, String.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, true, INTEGRAL);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return compare(fieldName, value, true, INTEGRAL);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return compare(fieldName, value, true, Double.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, true, Boolean.class);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return compare(fieldName, value, true, Date.class);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return compare(fieldName, value, false, String.class);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return compare(fieldName, value, false, INTEGRAL);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        Field field = field(fieldName, String.class);
        boolean sensitive = casing == Case.SENSITIVE;
        return add(row -> {
            String text = (String) Store.get(field, row);
            if (text == null || value == null) {
                return false;
            }
            return sensitive ? text.contains(value)
                    : text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
        });
    }

    /** Matches the whole string against a pattern in which * stands for any run of characters and ? for one. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        Field field = field(fieldName, String.class);
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        int flags = Pattern.DOTALL | (casing == Case.SENSITIVE ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Pattern pattern = Pattern.compile(regex.toString(), flags);
        return add(row -> {
            String text = (String) Store.get(field, row);
            return text != null && pattern.matcher(text).matches();
        });
    }

    public RealmQuery<E> isNull(String fieldName) {
        // No type check here: on a primitive field this matches nothing, where Realm throws
        // IllegalArgumentException for a field that cannot hold null.
        Field field = Store.field(clazz, fieldName);
        return add(row -> Store.get(field, row) == null);
    }

    /** A null on either side matches nothing. */
    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        Field field = field(fieldName, Date.class);
        return add(row -> {
            Date date = (Date) Store.get(field, row);
            return date != null && value != null && date.compareTo(value) <= 0;
        });
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(alternatives);
        alternatives = new ArrayList<>();
        alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = alternatives;
        alternatives = groups.pop();
        return add(row -> matches(group, row));
    }

    /** Sorts the results by the field, nulls first when ascending; a later sort replaces it. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = Store.field(clazz, fieldName);
        Comparator<Object> values = Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b));
        order = Comparator.comparing((E row) -> Store.get(field, row), values);
        if (sortOrder == Sort.DESCENDING) {
            order = order.reversed();
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, find());
    }

    /** Runs at once: the results are loaded when it returns. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    /** The first result, or null when none matches. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    private List<E> find() {
        List<E> found = new ArrayList<>();
        for (Object row : store.rows(clazz)) {
            if (matches(alternatives, row)) {
                found.add(clazz.cast(row));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    private static boolean matches(List<List<Predicate<Object>>> alternatives, Object row) {
        for (List<Predicate<Object>> predicates : alternatives) {
            if (predicates.stream().allMatch(p -> p.test(row))) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> add(Predicate<Object> predicate) {
        alternatives.get(alternatives.size() - 1).add(predicate);
        return this;
    }

    private RealmQuery<E> compare(String fieldName, Object value, boolean equal, Class<?>... types) {
        Field field = field(fieldName, types);
        return add(row -> same(Store.get(field, row), value) == equal);
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number && !(value instanceof Double)) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }

    /** The named field, which must hold one of the given (boxed) types. */
    private Field field(String fieldName, Class<?>... types) {
        Field field = Store.field(clazz, fieldName);
        Class<?> type = MethodType.methodType(field.getType()).wrap().returnType();
        for (Class<?> t : types) {
            if (t == type) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                + field.getType().getSimpleName() + ", expected " + types[0].getSimpleName() + ".");
    }
}
