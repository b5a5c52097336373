// Stand-in for Realm's native storage (io.realm's OsSharedRealm/Table/RealmCache, realm-android-library 5.x):
// the served Realm needs its native core, so the rows of one configuration live in memory for the life of the process.
// A managed object is the stored model instance itself; fields are read and written reflectively.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class MemoryStore {

    private static final Map<String, MemoryStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final RealmConfiguration configuration;
    long schemaVersion;
    final RealmSchema schema = new RealmSchema();
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private volatile long version;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    // state saved by beginWrite, to roll back (cancelWrite) or to find what a commit changed
    private Map<Class<?>, List<RealmModel>> savedTables;
    private IdentityHashMap<RealmModel, Object[]> savedValues;

    private MemoryStore(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.schemaVersion = configuration.getSchemaVersion();
    }

    /** Opens (creating on first use) the store of a configuration, running its migration when the schema version grew. */
    static MemoryStore open(RealmConfiguration configuration) {
        MemoryStore store;
        boolean migrate;
        synchronized (STORES) {
            store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new MemoryStore(configuration);
                STORES.put(configuration.getPath(), store);
                return store;
            }
            if (store.configuration.getEncryptionKey() != null && configuration.getEncryptionKey() != null
                    && !Arrays.equals(store.configuration.getEncryptionKey(), configuration.getEncryptionKey())) {
                throw new IllegalArgumentException("Wrong key used to decrypt Realm: " + configuration.getPath());
            }
            if (store.schemaVersion > configuration.getSchemaVersion()) {
                throw new IllegalArgumentException("Provided schema version " + configuration.getSchemaVersion()
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            migrate = store.schemaVersion < configuration.getSchemaVersion();
        }
        if (migrate) {
            if (configuration.getMigration() == null) {
                throw new IllegalStateException("Migration is required due to the schema version change, but no migration was given: "
                        + configuration.getPath());
            }
            store.describeClasses();
            DynamicRealm dynamicRealm = new DynamicRealm(configuration, store);
            store.beginWrite();
            boolean done = false;
            try {
                configuration.getMigration().migrate(dynamicRealm, store.schemaVersion, configuration.getSchemaVersion());
                store.schemaVersion = configuration.getSchemaVersion();
                done = true;
            } finally {
                if (done) {
                    store.commitWrite();
                } else {
                    store.cancelWrite();
                }
            }
        }
        return store;
    }

    /** Puts each stored class and its fields into the schema a migration sees. */
    synchronized void describeClasses() {
        for (Class<?> clazz : tables.keySet()) {
            if (!schema.contains(clazz.getSimpleName())) {
                RealmObjectSchema objectSchema = schema.create(clazz.getSimpleName());
                for (Field f : fields(clazz)) {
                    if (f.isAnnotationPresent(PrimaryKey.class)) {
                        objectSchema.addField(f.getName(), f.getType(), FieldAttribute.PRIMARY_KEY);
                    } else {
                        objectSchema.addField(f.getName(), f.getType());
                    }
                }
            }
        }
    }

    long version() {
        return version;
    }

    // ---- model reflection ----

    /** The persisted fields of a model class: not static, not transient, not @Ignore, declared below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> result = FIELDS.get(clazz);
            if (result == null) {
                result = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)) {
                            continue;
                        }
                        f.setAccessible(true);
                        result.add(f);
                    }
                }
                FIELDS.put(clazz, result);
            }
            return result;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName() + ".");
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object value) {
        try {
            f.set(o, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName()
                    + ": a Realm model class needs a public constructor with no arguments.", e);
        }
    }

    static boolean valueEquals(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.deepEquals(a, b);
    }

    static MemoryStore storeOf(RealmModel object) {
        return object instanceof RealmObject ? ((RealmObject) object).store : null;
    }

    // ---- transactions ----

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmModel row : e.getValue()) {
                    savedValues.put(row, saveValues(row));
                }
            }
        }
    }

    void commitWrite() {
        final Set<Class<?>> changedClasses = Collections.newSetFromMap(new HashMap<Class<?>, Boolean>());
        final Set<Object> changedObjects = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        try {
            synchronized (this) {
                // links to unmanaged objects set inside the transaction are copied in, as RealmList.add/set do
                for (List<RealmModel> rows : new ArrayList<>(tables.values())) {
                    for (RealmModel row : new ArrayList<>(rows)) {
                        manageLinks(row);
                    }
                }
                for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                    List<RealmModel> before = savedTables.get(e.getKey());
                    if (before == null || !sameRows(before, e.getValue())) {
                        changedClasses.add(e.getKey());
                    }
                    for (RealmModel row : e.getValue()) {
                        Object[] old = savedValues.get(row);
                        if (old != null && !Arrays.deepEquals(old, saveValues(row))) {
                            changedObjects.add(row);
                            changedClasses.add(row.getClass());
                        }
                    }
                }
                for (RealmModel row : savedValues.keySet()) {
                    if (row instanceof RealmObject && ((RealmObject) row).deleted) {
                        changedObjects.add(row);
                    }
                }
                savedTables = null;
                savedValues = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
        notifyListeners(changedClasses, changedObjects);
    }

    void cancelWrite() {
        try {
            synchronized (this) {
                for (List<RealmModel> rows : tables.values()) {
                    for (RealmModel row : rows) {
                        if (!savedValues.containsKey(row) && row instanceof RealmObject) {
                            ((RealmObject) row).deleted = true;
                        }
                    }
                }
                tables.clear();
                tables.putAll(savedTables);
                for (Map.Entry<RealmModel, Object[]> e : savedValues.entrySet()) {
                    restoreValues(e.getKey(), e.getValue());
                    if (e.getKey() instanceof RealmObject) {
                        ((RealmObject) e.getKey()).deleted = false;
                        ((RealmObject) e.getKey()).store = this;
                    }
                }
                savedTables = null;
                savedValues = null;
                version++;
            }
        } finally {
            writeLock.unlock();
        }
    }

    private static boolean sameRows(List<RealmModel> a, List<RealmModel> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i) != b.get(i)) {
                return false;
            }
        }
        return true;
    }

    private static Object[] saveValues(RealmModel row) {
        List<Field> fs = fields(row.getClass());
        Object[] values = new Object[fs.size()];
        for (int i = 0; i < values.length; i++) {
            Object v = get(fs.get(i), row);
            if (v instanceof RealmList) {
                v = new Object[]{v, ((RealmList<?>) v).toArray()};
            } else if (v instanceof byte[]) {
                v = ((byte[]) v).clone();
            }
            values[i] = v;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static void restoreValues(RealmModel row, Object[] values) {
        List<Field> fs = fields(row.getClass());
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof Object[] && RealmList.class.isAssignableFrom(fs.get(i).getType())) {
                RealmList<Object> list = (RealmList<Object>) ((Object[]) v)[0];
                list.clear();
                list.addAll(Arrays.asList((Object[]) ((Object[]) v)[1]));
                v = list;
            }
            set(fs.get(i), row, v);
        }
    }

    // ---- rows ----

    synchronized List<RealmModel> rows(Class<?> clazz) {
        List<RealmModel> rows = tables.get(clazz);
        return rows == null ? new ArrayList<RealmModel>() : new ArrayList<>(rows);
    }

    synchronized boolean contains(RealmModel object) {
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows != null) {
            for (RealmModel row : rows) {
                if (row == object) {
                    return true;
                }
            }
        }
        return false;
    }

    synchronized Set<Class<?>> classes() {
        return new java.util.LinkedHashSet<>(tables.keySet());
    }

    private synchronized void add(RealmModel object) {
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(object.getClass(), rows);
        }
        rows.add(object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = this;
            ((RealmObject) object).managed = true;
            ((RealmObject) object).deleted = false;
        }
        version++;
    }

    synchronized void remove(RealmModel object) {
        checkInTransaction();
        List<RealmModel> rows = tables.get(object.getClass());
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    break;
                }
            }
        }
        if (object instanceof RealmObject) {
            ((RealmObject) object).deleted = true;
        }
        version++;
    }

    synchronized void removeAll(Class<?> clazz) {
        checkInTransaction();
        for (RealmModel row : rows(clazz)) {
            remove(row);
        }
    }

    synchronized RealmModel findByPrimaryKey(Class<?> clazz, Field pk, Object value) {
        List<RealmModel> rows = tables.get(clazz);
        if (rows != null) {
            for (RealmModel row : rows) {
                if (valueEquals(get(pk, row), value)) {
                    return row;
                }
            }
        }
        return null;
    }

    /** A new managed row with default values (Realm.createObject). */
    synchronized <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue, boolean withPrimaryKey) {
        checkInTransaction();
        Field pk = primaryKey(clazz);
        if (pk != null && !withPrimaryKey) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName()
                    + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        if (pk == null && withPrimaryKey) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        E object = newInstance(clazz);
        if (pk != null) {
            if (findByPrimaryKey(clazz, pk, primaryKeyValue) != null) {
                throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
            }
            set(pk, object, convert(primaryKeyValue, pk.getType()));
        }
        add(object);
        return object;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        return value;
    }

    /**
     * Copies an unmanaged object in (copyToRealm/insert): with update, a stored row with the same primary key takes the
     * values; without, an existing key is an error. A managed object of this store is returned as it is.
     */
    synchronized <E extends RealmModel> E copyIn(E object, boolean update, Map<RealmModel, RealmModel> done) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (storeOf(object) == this) {
            return object;
        }
        if (object instanceof RealmObject && ((RealmObject) object).managed && ((RealmObject) object).store != null) {
            throw new IllegalArgumentException("Objects which belong to another Realm cannot be copied into this Realm.");
        }
        @SuppressWarnings("unchecked")
        E copied = (E) done.get(object);
        if (copied != null) {
            return copied;
        }
        Class<?> clazz = object.getClass();
        Field pk = primaryKey(clazz);
        @SuppressWarnings("unchecked")
        E target = pk == null ? null : (E) findByPrimaryKey(clazz, pk, get(pk, object));
        if (target != null && !update) {
            throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Value already exists: " + get(pk, object));
        }
        boolean isNew = target == null;
        if (isNew) {
            @SuppressWarnings("unchecked")
            E fresh = (E) newInstance(clazz);
            target = fresh;
        }
        done.put(object, target);
        for (Field f : fields(clazz)) {
            set(f, target, copyValue(get(f, object), update, done));
        }
        if (isNew) {
            add(target);
        }
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object copyValue(Object value, boolean update, Map<RealmModel, RealmModel> done) {
        if (value instanceof RealmModel) {
            return copyIn((RealmModel) value, update || primaryKey(value.getClass()) != null, done);
        }
        if (value instanceof RealmList) {
            RealmList list = new RealmList();
            for (Object item : (RealmList) value) {
                list.add(item instanceof RealmModel ? copyIn((RealmModel) item, update || primaryKey(item.getClass()) != null, done) : item);
            }
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void manageLinks(RealmModel row) {
        Map<RealmModel, RealmModel> done = new IdentityHashMap<>();
        for (Field f : fields(row.getClass())) {
            Object value = get(f, row);
            if (value instanceof RealmModel && storeOf((RealmModel) value) != this) {
                set(f, row, copyIn((RealmModel) value, primaryKey(value.getClass()) != null, done));
            } else if (value instanceof RealmList) {
                RealmList list = (RealmList) value;
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);
                    if (item instanceof RealmModel && storeOf((RealmModel) item) != this) {
                        list.set(i, copyIn((RealmModel) item, primaryKey(item.getClass()) != null, done));
                    }
                }
            }
        }
    }

    /** An unmanaged deep copy of a managed object (Realm.copyFromRealm). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E extends RealmModel> E detach(E object, int depth, Map<RealmModel, RealmModel> done) {
        E copied = (E) done.get(object);
        if (copied != null) {
            return copied;
        }
        E copy = (E) newInstance(object.getClass());
        done.put(object, copy);
        for (Field f : fields(object.getClass())) {
            Object value = get(f, object);
            if (value instanceof RealmModel) {
                value = depth > 0 ? detach((RealmModel) value, depth - 1, done) : null;
            } else if (value instanceof RealmList) {
                RealmList list = new RealmList();
                if (depth > 0) {
                    for (Object item : (RealmList) value) {
                        list.add(item instanceof RealmModel ? detach((RealmModel) item, depth - 1, done) : item);
                    }
                }
                value = list;
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            }
            set(f, copy, value);
        }
        return copy;
    }

    static List<RealmModel> asList(Collection<? extends RealmModel> objects) {
        return new ArrayList<RealmModel>(objects);
    }

    // ---- change listeners ----

    /** A registered listener; like Realm's observer list, the watched results/object/Realm is held weakly. */
    private static final class Listener {
        final java.lang.ref.WeakReference<Object> owner;
        final RealmChangeListener<Object> listener;
        final Handler handler;

        Listener(Object owner, RealmChangeListener<Object> listener, Handler handler) {
            this.owner = new java.lang.ref.WeakReference<>(owner);
            this.listener = listener;
            this.handler = handler;
        }
    }

    @SuppressWarnings("unchecked")
    void addListener(Object owner, RealmChangeListener<?> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        for (Listener l : listeners) {
            if (l.owner.get() == owner && l.listener == listener) {
                return;
            }
        }
        listeners.add(new Listener(owner, (RealmChangeListener<Object>) listener, new Handler(looper)));
    }

    void removeListener(Object owner, RealmChangeListener<?> listener) {
        for (Listener l : listeners) {
            if (l.owner.get() == owner && l.listener == listener) {
                listeners.remove(l);
            }
        }
    }

    void removeListeners(Object owner) {
        for (Listener l : listeners) {
            Object o = l.owner.get();
            if (o == owner || o == null) {
                listeners.remove(l);
            }
        }
    }

    private void notifyListeners(Set<Class<?>> changedClasses, Set<Object> changedObjects) {
        for (final Listener l : listeners) {
            final Object owner = l.owner.get();
            boolean fire;
            if (owner == null) {
                listeners.remove(l);
                continue;
            } else if (owner instanceof BaseRealm) {
                fire = !((BaseRealm) owner).isClosed();
            } else if (owner instanceof RealmResults) {
                fire = changedClasses.contains(((RealmResults<?>) owner).clazz);
            } else {
                fire = changedObjects.contains(owner);
            }
            if (fire) {
                l.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.contains(l)) {
                            l.listener.onChange(owner);
                        }
                    }
                });
            }
        }
    }
}
