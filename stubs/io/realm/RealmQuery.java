// Stand-in for io.realm.RealmQuery (realm-android-library 5.x): conditions on the fields of one model class, joined by
// AND unless or() stands between them, with beginGroup()/endGroup() as parentheses; evaluated over the in-memory rows.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E> {
    private static final Object OR = new Object();
    private static final Object BEGIN = new Object();
    private static final Object END = new Object();
    private static final Object NOT = new Object();

    private final BaseRealm realm;
    final Class<E> clazz;
    private final List<Object> tokens = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private static final class Condition {
        final Field field;
        final Object value;
        final boolean equal;

        Condition(Field field, Object value, boolean equal) {
            this.field = field;
            this.value = value;
            this.equal = equal;
        }

        boolean matches(Object row) {
            return MemoryStore.valueEquals(MemoryStore.get(field, row), value) == equal;
        }
    }

    private RealmQuery<E> condition(String fieldName, Object value, boolean equal) {
        realm.checkIfValid();
        tokens.add(new Condition(MemoryStore.field(clazz, fieldName), value, equal));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, value, false);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return condition(fieldName, null, true);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return condition(fieldName, null, false);
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        tokens.add(BEGIN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        tokens.add(END);
        return this;
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        tokens.add(OR);
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkIfValid();
        return this;
    }

    public RealmQuery<E> not() {
        realm.checkIfValid();
        tokens.add(NOT);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        MemoryStore.field(clazz, fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return evaluate().size();
    }

    /** The stored rows of the class that match, in insertion order or sorted. */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> result = new ArrayList<>();
        for (RealmModel row : realm.store.rows(clazz)) {
            if (tokens.isEmpty() || new Evaluation(row).expression()) {
                result.add((E) row);
            }
        }
        if (!sortFields.isEmpty()) {
            Collections.sort(result, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.size(); i++) {
                        Field f = MemoryStore.field(clazz, sortFields.get(i));
                        Comparable x = (Comparable) MemoryStore.get(f, a);
                        Comparable y = (Comparable) MemoryStore.get(f, b);
                        int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                        if (c != 0) {
                            return sortOrders.get(i) == Sort.ASCENDING ? c : -c;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /** expression := term (OR term)* ; term := factor factor* (AND) ; factor := NOT factor | BEGIN expression END | condition */
    private final class Evaluation {
        private final Object row;
        private int pos;

        Evaluation(Object row) {
            this.row = row;
        }

        boolean expression() {
            boolean value = term();
            while (pos < tokens.size() && tokens.get(pos) == OR) {
                pos++;
                value |= term();
            }
            return value;
        }

        private boolean term() {
            boolean value = factor();
            while (pos < tokens.size() && tokens.get(pos) != OR && tokens.get(pos) != END) {
                value &= factor();
            }
            return value;
        }

        private boolean factor() {
            if (pos >= tokens.size()) {
                throw new UnsupportedOperationException("Missing condition in query on " + clazz.getSimpleName());
            }
            Object token = tokens.get(pos++);
            if (token == NOT) {
                return !factor();
            }
            if (token == BEGIN) {
                boolean value = expression();
                if (pos >= tokens.size() || tokens.get(pos) != END) {
                    throw new UnsupportedOperationException("Missing right-parenthesis in query on " + clazz.getSimpleName());
                }
                pos++;
                return value;
            }
            if (token instanceof Condition) {
                return ((Condition) token).matches(row);
            }
            throw new UnsupportedOperationException("Missing condition in query on " + clazz.getSimpleName());
        }
    }
}
