/*
 * Maps VirtualButton objects to rows of a Realm table keyed by the int cloudId, with an optional
 * name column. The static helpers move plain objects into a realm instance. a(x, a_2, ...) returns
 * a managed proxy, reusing and overwriting the row with the same key when update is set. b(x,
 * object, cache) upserts by key and returns the row index, while the two remaining a overloads
 * insert one or many objects and treat an existing key as a duplicate. A proxy never gets its row
 * through the constructor: the creator fills the thread-local context h.b.a_2.i and builds r1, and
 * b() copies realm, row and column info from that context into the state b, which getters and
 * setters then use together with the indices in a.
 */
package h.b;

import com.meldatro.meldatro.db.model.VirtualButton;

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

public class r1 extends VirtualButton implements h.b.t1.o, s1 {
    /**
     * Schema description built once in the static block, naming the table VirtualButton and its
     * two persisted properties.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column indices taken from the context's column info in b(); accessors read the cloudId
     * column as a.f and the name column as a.g.
     */
    public a_2 a;
    /**
     * Proxy state; it is null until b() runs, after which it holds the realm in e, the row in c,
     * and flags f and g copied from the context.
     */
    public w<VirtualButton> b;

    static {
        // Expected schema: "cloudId" is the required, indexed primary key, "name" is optional.
        long[] persistedProperties = new long[2];
        long[] otherProperties = new long[0];
        persistedProperties[0] = Property.nativeCreatePersistedProperty("cloudId", Property.a(RealmFieldType.INTEGER, true), true, true);
        persistedProperties[1] = Property.nativeCreatePersistedProperty("name", Property.a(RealmFieldType.STRING, false), false, false);
        // The schema is named "VirtualButton", the same name the a_2 constructor looks up, so both
        // must change together.
        OsObjectSchemaInfo schemaInfo = new OsObjectSchemaInfo(OsObjectSchemaInfo.nativeCreateRealmObjectSchema("VirtualButton"));
        OsObjectSchemaInfo.nativeAddProperties(schemaInfo.a, persistedProperties, otherProperties);
        c = schemaInfo;
    }

    /**
     * Copies object into realm and returns the managed result, using cache so that a source object
     * reached twice is copied once. Example: with update true and cloudId 7 already stored, the
     * returned proxy is bound to that row and its name is overwritten; with cloudId 7 absent, the
     * method falls through to the insert branch and creates a new row.
     */
    public static VirtualButton a(x realm, a_2 columnInfo, VirtualButton object, boolean update, Map<e0, h.b.t1.o> cache, Set<n> flags) {
        if (object instanceof h.b.t1.o) {
            h.b.t1.o proxy = (h.b.t1.o) object;
            // Only proxies whose state has a realm take this shortcut; plain objects and proxies
            // with a null e go on to be copied.
            if (proxy.a().e != null) {
                h.b.a_2 objectRealm = proxy.a().e;
                // The two realm instances' a fields are compared by reference, and a mismatch is
                // rejected before any table is touched.
                if (objectRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal b.c values mean the object already lives in the target, so it is returned
                // as is rather than copied.
                if (objectRealm.b.c.equals(realm.b.c)) {
                    return object;
                }
            }
        }
        // This thread-local context is shared by every proxy construction on the thread, so it is
        // filled right before new r1() and reset right after.
        h.b.a_2.c_2 context = (h.b.a_2.c_2) h.b.a_2.i.get();
        h.b.t1.o cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (VirtualButton) cachedRealmObject;
        }

        VirtualButton realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.j.b(VirtualButton.class);
            // Finds the row whose cloudId matches; -1 means there is none, which turns the update
            // into an insert.
            long rowIndex = table.a(columnInfo.f, object.realmGet$cloudId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block resets the context with context.a() even if building the proxy
                // throws, so the next construction on this thread does not pick up these values.
                try {
                    UncheckedRow row = table.e(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    context.a = realm;
                    context.b = row;
                    context.c = columnInfo;
                    context.d = false;
                    context.e = excludeFields;
                    // The realm, row and columnInfo set just above are the values b() copies into
                    // the new proxy's state.
                    realmObject = new r1();
                    ((Map) cache).put(object, realmObject);
                } finally {
                    context.a();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the given object.
            Table table = realm.j.b(VirtualButton.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
            builder.a(columnInfo.f, Integer.valueOf(object.realmGet$cloudId()));
            builder.a(columnInfo.g, object.realmGet$name());
            builder.b();
        } else {
            h.b.t1.o cachedProxy = cache.get(object);
            if (cachedProxy != null) {
                realmObject = (VirtualButton) cachedProxy;
            } else {
                Table table = realm.j.b(VirtualButton.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
                builder.a(columnInfo.f, Integer.valueOf(object.realmGet$cloudId()));
                builder.a(columnInfo.g, object.realmGet$name());
                // builder.a() creates the row holding both values and returns it, and the new
                // proxy is bound to that row.
                UncheckedRow row = builder.a();
                h.b.a_2.c_2 newContext = (h.b.a_2.c_2) h.b.a_2.i.get();
                // The column info for the proxy comes from the realm's schema after schema.a(),
                // not from the columnInfo argument used by the builder.
                k0 schema = realm.o();
                schema.a();
                h.b.t1.c_2 schemaColumnInfo = schema.f.a(VirtualButton.class);
                List<String> excludeFields = Collections.emptyList();
                newContext.a = realm;
                newContext.b = row;
                newContext.c = schemaColumnInfo;
                newContext.d = false;
                newContext.e = excludeFields;
                r1 newProxy = new r1();
                newContext.a();
                cache.put(object, newProxy);
                realmObject = newProxy;
            }
        }
        return realmObject;
    }

    /**
     * Upserts object by cloudId and returns its row index. A proxy already in a realm with the
     * same b.c is not written and simply returns its current row. Example: cloudId 7 found at row
     * 3 means row 3's name is set and 3 is returned; if 7 is not found, a row with key 7 is
     * created first.
     */
    public static long b(x realm, VirtualButton object, Map<e0, Long> cache) {
        if (object instanceof h.b.t1.o) {
            h.b.t1.o proxy = (h.b.t1.o) object;
            if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
                return proxy.a().c.d();
            }
        }
        Table table = realm.j.b(VirtualButton.class);
        long tableNativePtr = table.a;
        k0 schema = realm.j;
        schema.a();
        a_2 columnInfo = (a_2) schema.f.a(VirtualButton.class);
        long pkColumnIndex = columnInfo.f;
        long rowIndex;
        if (Integer.valueOf(object.realmGet$cloudId()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$cloudId());
        } else {
            rowIndex = -1L;
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$cloudId());
        }
        // The row index is cached under the source object before the name is written.
        cache.put(object, rowIndex);
        String name = object.realmGet$name();
        long nameColumnIndex = columnInfo.g;
        // A null name is written with nativeSetNull, so an upsert replaces an earlier name with
        // null instead of keeping it.
        if (name != null) {
            Table.nativeSetString(tableNativePtr, nameColumnIndex, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nameColumnIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (r1.class == otherClass) {
                r1 otherProxy = (r1) other;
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
        w<VirtualButton> proxyState = b;
        String realmPath = proxyState.e.b.c;
        String tableName = proxyState.c.c().c();
        long rowIndex = b.c.d();
        return ((527 + (realmPath != null ? realmPath.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
                + (int) (rowIndex >>> 32 ^ rowIndex);
    }

    @Override
    public int realmGet$cloudId() {
        b.e.b();
        return (int) b.c.b(a.f);
    }

    @Override
    public String realmGet$name() {
        b.e.b();
        return b.c.c(a.g);
    }

    @Override
    public void realmSet$cloudId(int value) {
        w<VirtualButton> proxyState = b;
        // The primary key can only be set while the object is under construction.
        if (!proxyState.b) {
            proxyState.e.b();
            throw new RealmException("Primary key field 'cloudId' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$name(String value) {
        w<VirtualButton> proxyState = b;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            h.b.t1.q row = proxyState.c;
            if (value == null) {
                row.c().a(a.g, row.d(), true);
                return;
            }
            row.c().a(a.g, row.d(), value, true);
            return;
        }
        proxyState.e.b();
        if (value == null) {
            b.c.h(a.g);
            return;
        }
        b.c.a(a.g, value);
    }

    @Override
    public void b() {
        if (b != null) {
            return;
        }
        h.b.a_2.c_2 context = (h.b.a_2.c_2) h.b.a_2.i.get();
        a = (a_2) context.c;
        b = new w<>(this);
        w<VirtualButton> proxyState = b;
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Inserts object as a new row and returns its index. Unlike b(x, ...), an existing row with
     * the same cloudId is never reused: it goes to the duplicate report. A proxy in a realm with
     * the same b.c just returns its current row.
     */
    public static long a(x realm, VirtualButton object, Map<e0, Long> cache) {
        if (object instanceof h.b.t1.o) {
            h.b.t1.o proxy = (h.b.t1.o) object;
            if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
                return proxy.a().c.d();
            }
        }
        Table table = realm.j.b(VirtualButton.class);
        long tableNativePtr = table.a;
        k0 schema = realm.j;
        schema.a();
        a_2 columnInfo = (a_2) schema.f.a(VirtualButton.class);
        long pkColumnIndex = columnInfo.f;
        Integer primaryKeyValue = object.realmGet$cloudId();
        // An existing row with the same primary key is reported as a duplicate.
        if ((primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$cloudId()) : -1L) != -1L) {
            Table.a(primaryKeyValue);
            throw null;
        }
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$cloudId());
        cache.put(object, rowIndex);
        // The name is written only when non-null, so a null name leaves the new row's column as it
        // was created.
        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of the insert above, fetching table and column info once for all objects. Objects
     * already in cache are skipped, and proxies in a realm with the same b.c map to their current
     * row. Example: two plain objects with cloudId 7 in one iterator; the first creates the row,
     * and the second finds it and is reported as a duplicate.
     */
    public static void a(x realm, Iterator<? extends e0> objects, Map<e0, Long> cache) {
        Table table = realm.j.b(VirtualButton.class);
        long tableNativePtr = table.a;
        k0 schema = realm.j;
        schema.a();
        a_2 columnInfo = (a_2) schema.f.a(VirtualButton.class);
        long pkColumnIndex = columnInfo.f;
        while (objects.hasNext()) {
            // Every element must be a VirtualButton, or this cast throws ClassCastException.
            s1 object = (VirtualButton) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof h.b.t1.o) {
                h.b.t1.o proxy = (h.b.t1.o) object;
                if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
                    ((Map) cache).put(object, proxy.a().c.d());
                    continue;
                }
            }
            Integer primaryKeyValue = object.realmGet$cloudId();
            // An existing row with the same primary key is reported as a duplicate.
            if ((primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$cloudId()) : -1L) != -1L) {
                Table.a(primaryKeyValue);
                throw null;
            }
            long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$cloudId());
            ((Map) cache).put(object, rowIndex);
            String name = object.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
            }
        }
    }

    /**
     * The body dereferences b, so b must already be non-null when it runs; b() is the method that
     * sets it from the context.
     */
    public r1() {
        b.b();
    }

    /**
     * Builds the VirtualButton column indices from a whole-schema description.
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
        return new StringBuilder("VirtualButton = proxy[").append("{cloudId:").append(realmGet$cloudId()).append("}")
                .append(",").append("{name:").append(realmGet$name() != null ? realmGet$name() : "null").append("}")
                .append("]").toString();
    }

    /**
     * f holds the cloudId column, g the name column, and e the value from the object schema's a();
     * the 2 passed to super matches the two persisted properties.
     */
    public static final class a_2 extends h.b.t1.c_2 {
        public long f;
        public long g;
        public long e;

        public a_2(OsSchemaInfo schemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("VirtualButton");
            f = a("cloudId", "cloudId", objectSchemaInfo);
            g = a("name", "name", objectSchemaInfo);
            e = objectSchemaInfo.a();
        }

        @Override
        public final void a(h.b.t1.c_2 rawSrc, h.b.t1.c_2 rawDst) {
            r1.a_2 src = (r1.a_2) rawSrc;
            r1.a_2 dst = (r1.a_2) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.e = src.e;
        }
    }
}
