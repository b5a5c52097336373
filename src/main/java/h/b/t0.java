/*
 * Maps DeviceSystemLogs objects to rows of a Realm table whose only column, the String mac, is the
 * primary key and may be null. a(x, a_2, ...) returns a managed proxy, rebinding to an existing
 * row with the same key when update is set. b(x, object, cache) finds or creates the row by key,
 * and the two remaining a overloads insert one or many objects and treat an existing key as a
 * duplicate. Each key lookup branches on null, using a null-specific search for a null mac and a
 * string match otherwise. New proxies take realm, row and column info from the thread-local
 * context h.b.a_2.i through b().
 */
package h.b;

import com.meldatro.meldatro.db.model.DeviceSystemLogs;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class t0 extends DeviceSystemLogs implements h.b.t1.o, u0 {
    /**
     * Schema description built once in the static block, naming the table DeviceSystemLogs and its
     * single persisted property.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column indices from the context's column info; the mac column is a.f.
     */
    public a_2 a;
    /**
     * Proxy state; it is null until b() copies realm, row and flags into it from the context.
     */
    public w<DeviceSystemLogs> b;

    static {
        // Expected schema: "mac" is the only column and the primary key.
        long[] persistedProperties = new long[1];
        long[] otherProperties = new long[0];
        // STRING with false marks mac as not required, which is why every lookup below has a
        // branch for null.
        persistedProperties[0] = Property.nativeCreatePersistedProperty("mac", Property.a(RealmFieldType.STRING, false), true, true);
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo(OsObjectSchemaInfo.nativeCreateRealmObjectSchema("DeviceSystemLogs"));
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.a, persistedProperties, otherProperties);
        c = schemaInfo;
    }

    /**
     * Copies object into realm and returns its managed proxy, using cache so that each source
     * object is copied once. Example: update true and a stored row with mac "x1" means the proxy
     * is bound to that row; with no such row, a new one is built holding "x1".
     */
    public static DeviceSystemLogs a(x realm, a_2 columnInfo, DeviceSystemLogs object, boolean update, Map<e0, h.b.t1.o> cache, Set<n> flags) {
        if (object instanceof h.b.t1.o) {
            h.b.t1.o proxy = (h.b.t1.o) object;
            if (proxy.a().e != null) {
                h.b.a_2 objectRealm = proxy.a().e;
                // A different a field on the object's realm instance is rejected before any table
                // access; the fields are compared by reference.
                if (objectRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same b.c means the object is already in this realm, so it is returned uncopied.
                if (objectRealm.b.c.equals(realm.b.c)) {
                    return object;
                }
            }
        }
        h.b.a_2.c_2 context = (h.b.a_2.c_2) h.b.a_2.i.get();
        h.b.t1.o cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DeviceSystemLogs) cachedRealmObject;
        }

        DeviceSystemLogs realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.j.b(DeviceSystemLogs.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$mac();
            long rowIndex;
            // A null mac looks for the first row with a null key through the one-argument table.a;
            // -1 from either lookup means insert.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block resets the context even if building the proxy throws, so later
                // constructions on this thread start clean.
                try {
                    UncheckedRow row = table.e(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    context.a = realm;
                    context.b = row;
                    context.c = columnInfo;
                    context.d = false;
                    context.e = excludeFields;
                    realmObject = new t0();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    context.a();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the given object.
            Table table = realm.j.b(DeviceSystemLogs.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
            builder.a(columnInfo.f, object.realmGet$mac());
            builder.b();
        } else {
            h.b.t1.o cachedProxy = cache.get(object);
            if (cachedProxy != null) {
                realmObject = (DeviceSystemLogs) cachedProxy;
            } else {
                Table table = realm.j.b(DeviceSystemLogs.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                builder.a(columnInfo.f, object.realmGet$mac());
                // builder.a() creates the row and returns it for binding to the new proxy.
                UncheckedRow row = builder.a();
                h.b.a_2.c_2 newContext = (h.b.a_2.c_2) h.b.a_2.i.get();
                // The proxy's column info comes from the realm's schema, not from the columnInfo
                // argument.
                k0 schema = realm.o();
                schema.a();
                h.b.t1.c_2 schemaColumnInfo = schema.f.a(DeviceSystemLogs.class);
                List<String> excludeFields = Collections.emptyList();
                newContext.a = realm;
                newContext.b = row;
                newContext.c = schemaColumnInfo;
                newContext.d = false;
                newContext.e = excludeFields;
                t0 newProxy = new t0();
                // Resets the shared context once the proxy has copied its values, before it is
                // cached and returned.
                newContext.a();
                cache.put(object, newProxy);
                realmObject = newProxy;
            }
        }
        return realmObject;
    }

    /**
     * Finds or creates the row for object's mac and returns its index; there is no other column to
     * write. Example: a null mac with a stored null-key row returns that row; without one, a row
     * with a null key is created.
     */
    public static long b(x realm, DeviceSystemLogs object, Map<e0, Long> cache) {
        if (object instanceof h.b.t1.o) {
            h.b.t1.o proxy = (h.b.t1.o) object;
            if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
                return proxy.a().c.d();
            }
        }
        Table table = realm.j.b(DeviceSystemLogs.class);
        long tableNativePtr = table.a;
        k0 schema = realm.j;
        schema.a();
        long pkColumnIndex = ((a_2) schema.f.a(DeviceSystemLogs.class)).f;
        String mac = object.realmGet$mac();
        long rowIndex;
        if (mac == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, mac);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, mac);
        }
        // The source object is cached against its row index.
        cache.put(object, rowIndex);
        return rowIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (t0.class == otherClass) {
                t0 otherProxy = (t0) other;
                String realmPath = b.e.b.c;
                String otherRealmPath = otherProxy.b.e.b.c;
                if (realmPath != null ? !realmPath.equals(otherRealmPath) : otherRealmPath != null) {
                    return false;
                }
                String tableName = b.c.c().c();
                String otherTableName = otherProxy.b.c.c().c();
                if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
                    return false;
                }
                return b.c.d() == otherProxy.b.c.d();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        w<DeviceSystemLogs> proxyState = b;
        String realmPath = proxyState.e.b.c;
        String tableName = proxyState.c.c().c();
        long rowIndex = b.c.d();
        return ((527 + (realmPath != null ? realmPath.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowIndex >>> 32 ^ rowIndex);
    }

    @Override
    public String realmGet$mac() {
        b.e.b();
        return b.c.c(a.f);
    }

    @Override
    public void realmSet$mac(String value) {
        w<DeviceSystemLogs> proxyState = b;
        // The primary key can only be set while the object is under construction.
        if (!proxyState.b) {
            proxyState.e.b();
            throw new RealmException("Primary key field 'mac' cannot be changed after object was created.");
        }
    }

    @Override
    public void b() {
        if (b != null) {
            return;
        }
        h.b.a_2.c_2 context = (h.b.a_2.c_2) h.b.a_2.i.get();
        a = (a_2) context.c;
        b = new w<>(this);
        w<DeviceSystemLogs> proxyState = b;
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Inserts object as a new row and returns its index; an existing row with the same mac, null
     * included, is reported as a duplicate instead of being reused.
     */
    public static long a(x realm, DeviceSystemLogs object, Map<e0, Long> cache) {
        if (object instanceof h.b.t1.o) {
            h.b.t1.o proxy = (h.b.t1.o) object;
            if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
                return proxy.a().c.d();
            }
        }
        Table table = realm.j.b(DeviceSystemLogs.class);
        long tableNativePtr = table.a;
        k0 schema = realm.j;
        schema.a();
        long pkColumnIndex = ((a_2) schema.f.a(DeviceSystemLogs.class)).f;
        String mac = object.realmGet$mac();
        // An existing row with the same primary key is reported as a duplicate.
        if ((mac == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, mac)) != -1L) {
            Table.a((Object) mac);
            throw null;
        }
        // The row is created with the key even when mac is null, and nothing else needs writing.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, mac);
        cache.put(object, rowIndex);
        return rowIndex;
    }

    /**
     * Bulk insert that fetches table and key column once. Cached objects are skipped, and proxies
     * in a realm with the same b.c reuse their row. Example: two plain objects with a null mac;
     * the first creates a null-key row, and the second finds it and is reported as a duplicate.
     */
    public static void a(x realm, Iterator<? extends e0> objects, Map<e0, Long> cache) {
        Table table = realm.j.b(DeviceSystemLogs.class);
        long tableNativePtr = table.a;
        k0 schema = realm.j;
        schema.a();
        long pkColumnIndex = ((a_2) schema.f.a(DeviceSystemLogs.class)).f;
        while (objects.hasNext()) {
            // Each element must be a DeviceSystemLogs, or this cast throws ClassCastException.
            u0 object = (DeviceSystemLogs) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            h.b.t1.o proxy;
            long rowIndex;
            // Both branches only compute rowIndex, so the single cache put below covers managed
            // and newly created rows alike.
            if (object instanceof h.b.t1.o && (proxy = (h.b.t1.o) object).a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
                rowIndex = proxy.a().c.d();
            } else {
                String mac = object.realmGet$mac();
                // An existing row with the same primary key is reported as a duplicate.
                if ((mac == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, mac)) != -1L) {
                    Table.a((Object) mac);
                    throw null;
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, mac);
            }
            ((Map) cache).put(object, rowIndex);
        }
    }

    /**
     * b is dereferenced here, so it must already be set when the body runs; b() is the method that
     * fills it.
     */
    public t0() {
        b.b();
    }

    /**
     * Builds the DeviceSystemLogs column indices from a whole-schema description.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    @Override
    public w<?> a() {
        return b;
    }

    @Override
    public String toString() {
        if (!g0.isValid(this)) {
            return "Invalid object";
        }
        return new StringBuilder("DeviceSystemLogs = proxy[").append("{mac:")
                .append(realmGet$mac() != null ? realmGet$mac() : "null").append("}").append("]").toString();
    }

    /**
     * f holds the mac column and e the value from the object schema's a(); the 1 passed to super
     * matches the single persisted property.
     */
    public static final class a_2 extends h.b.t1.c_2 {
        public long f;
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            super(1, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("DeviceSystemLogs");
            f = a("mac", "mac", objectSchemaInfo);
            e = objectSchemaInfo.a();
        }

        @Override
        public final void a(h.b.t1.c_2 rawSrc, h.b.t1.c_2 rawDst) {
            t0.a_2 src = (t0.a_2) rawSrc;
            t0.a_2 dst = (t0.a_2) rawDst;
            dst.f = src.f;
            dst.e = src.e;
        }
    }
}
