/*
 * Realm-backed form of Group: each field lives in a table row that getters and setters reach
 * through proxyState and the column keys in GroupColumnInfo, which looks up by name the six fields
 * the static block declares. A proxy takes its realm, row and column info from the context
 * returned by BaseRealm.i.get(), which copyOrUpdate fills before construction and
 * realm$injectObjectContext reads. The static insert, insertList and insertOrUpdate methods write
 * plain Group objects straight to the table by native calls, matching rows by the _id primary key
 * and recording each object's row index in cache.
 */
package app.db.proxy;

import com.meldatro.meldatro.db.model.Group;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GroupRealmProxy extends Group
        implements RealmObjectProxy, GroupRealmInterface {

    /**
     * Holds the column key for each Group field, found by name in the "Group" object schema, plus
     * the column limit read from that schema; the names used here must match the ones declared in
     * the static block.
     */
    public static final class GroupColumnInfo extends ColumnInfo {
        public long idColumn;
        public long cloudIdColumn;
        public long nameColumn;
        public long typeColumn;
        public long devIdsColumn;
        public long expandedColumn;
        public long columnLimit;

        public GroupColumnInfo(OsSchemaInfo schemaInfo) {
            super(6, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Group");
            this.idColumn = a("_id", "_id", objectSchemaInfo);
            this.cloudIdColumn = a("cloudId", "cloudId", objectSchemaInfo);
            this.nameColumn = a("name", "name", objectSchemaInfo);
            this.typeColumn = a("type", "type", objectSchemaInfo);
            this.devIdsColumn = a("devIds", "devIds", objectSchemaInfo);
            this.expandedColumn = a("expanded", "expanded", objectSchemaInfo);
            this.columnLimit = objectSchemaInfo.a();
        }

        @Override
        public final void a(ColumnInfo src, ColumnInfo dst) {
            GroupColumnInfo src2 = (GroupColumnInfo) src;
            GroupColumnInfo dst2 = (GroupColumnInfo) dst;
            dst2.idColumn = src2.idColumn;
            dst2.cloudIdColumn = src2.cloudIdColumn;
            dst2.nameColumn = src2.nameColumn;
            dst2.typeColumn = src2.typeColumn;
            dst2.devIdsColumn = src2.devIdsColumn;
            dst2.expandedColumn = src2.expandedColumn;
            dst2.columnLimit = src2.columnLimit;
        }
    }

    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // Declares the six fields in the order the column-info constructor looks them up; _id is
        // the only field passed true in the first two boolean slots, while cloudId, type and
        // expanded get true in the last slot and the other strings get false.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Group", 6, 0);
        builder.a("_id", RealmFieldType.STRING, true, true, false);
        builder.a("cloudId", RealmFieldType.INTEGER, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("devIds", RealmFieldType.STRING, false, false, false);
        builder.a("expanded", RealmFieldType.BOOLEAN, false, false, true);
        schemaInfo = builder.a();
    }

    public GroupColumnInfo columnInfo;
    public ProxyState<Group> proxyState;

    /**
     * proxyState is not assigned in this constructor, so it must already be set when
     * proxyState.b() runs; realm$injectObjectContext is the method here that sets it.
     */
    public GroupRealmProxy() {
        proxyState.b();
    }

    public static GroupColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new GroupColumnInfo(osSchemaInfo);
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has state keeps it, so only the first call takes values from the
        // context.
        if (this.proxyState != null) {
            return;
        }
        // The context must have been filled before construction, as copyOrUpdate does; its c field
        // must be a GroupColumnInfo or the cast fails.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        this.columnInfo = (GroupColumnInfo) context.c;
        this.proxyState = new ProxyState<>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public String realmGet$_id() {
        // Every getter first calls proxyState.e.b() and then reads its column from the row, so all
        // of them need proxyState and columnInfo to have been set by realm$injectObjectContext.
        proxyState.e.b();
        return proxyState.c.c(columnInfo.idColumn);
    }

    @Override
    public void realmSet$_id(String value) {
        // While proxyState.b is set the call is ignored; otherwise it always throws, because the
        // _id primary key cannot be changed once the object exists.
        if (proxyState.b) {
            return;
        }
        proxyState.e.b();
        throw new RealmException("Primary key field '_id' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$cloudId() {
        proxyState.e.b();
        return proxyState.c.b(columnInfo.cloudIdColumn);
    }

    @Override
    public void realmSet$cloudId(long value) {
        // With proxyState.b set, the value is written through the row's table at row.d() only when
        // proxyState.f is also set, and dropped otherwise; without it, the row is written directly
        // after proxyState.e.b(). The other setters share this shape.
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                row.c().a(columnInfo.cloudIdColumn, row.d(), value, true);
            }
        } else {
            proxyState.e.b();
            proxyState.c.a(columnInfo.cloudIdColumn, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.nameColumn);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                // Null and non-null take different calls on both paths: a null name goes to the
                // table overload without a value here, and to h on the direct path.
                if (value == null) {
                    row.c().a(columnInfo.nameColumn, row.d(), true);
                } else {
                    row.c().a(columnInfo.nameColumn, row.d(), value, true);
                }
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.h(columnInfo.nameColumn);
            } else {
                proxyState.c.a(columnInfo.nameColumn, value);
            }
        }
    }

    @Override
    public int realmGet$type() {
        proxyState.e.b();
        // The stored long is narrowed to int, keeping only the low 32 bits: a stored 4294967297
        // reads back as 1.
        return (int) proxyState.c.b(columnInfo.typeColumn);
    }

    @Override
    public void realmSet$type(int value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                row.c().a(columnInfo.typeColumn, row.d(), value, true);
            }
        } else {
            proxyState.e.b();
            proxyState.c.a(columnInfo.typeColumn, value);
        }
    }

    @Override
    public String realmGet$devIds() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.devIdsColumn);
    }

    @Override
    public void realmSet$devIds(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                if (value == null) {
                    row.c().a(columnInfo.devIdsColumn, row.d(), true);
                } else {
                    row.c().a(columnInfo.devIdsColumn, row.d(), value, true);
                }
            }
        } else {
            proxyState.e.b();
            if (value == null) {
                proxyState.c.h(columnInfo.devIdsColumn);
            } else {
                proxyState.c.a(columnInfo.devIdsColumn, value);
            }
        }
    }

    @Override
    public boolean realmGet$expanded() {
        proxyState.e.b();
        return proxyState.c.m(columnInfo.expandedColumn);
    }

    @Override
    public void realmSet$expanded(boolean value) {
        if (proxyState.b) {
            if (proxyState.f) {
                final Row row = proxyState.c;
                row.c().a(columnInfo.expandedColumn, row.d(), value, true);
            }
        } else {
            proxyState.e.b();
            proxyState.c.a(columnInfo.expandedColumn, value);
        }
    }

    /**
     * Returns a realm-backed Group for object. A cached copy is returned next, after the
     * same-realm check. With update set and a row already holding the same _id, that row is
     * wrapped and overwritten with every field; otherwise a new row is built and wrapped. Each
     * result is put in cache, so an object met twice in one copy shares one result.
     */
    public static Group copyOrUpdate(Realm realm, GroupColumnInfo columnInfo, Group object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if ((object instanceof RealmObjectProxy)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().e != null) {
                final BaseRealm realm0 = objProxy.realmGet$proxyState().e;
                // Unequal a values are rejected with the other-thread message; matching b.c values
                // mean object already belongs to this realm and it is returned unchanged.
                if (realm0.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm0.b.c.equals(realm.b.c)) {
                    return object;
                }
            }
        }
        // Fetched up front because the update branch fills it to construct a proxy over an
        // existing row.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        final RealmObjectProxy existing = cache.get(object);
        if (existing != null) {
            return (Group) existing;
        }

        Group realmObject = null;

        // primaryKeyValue holds the _id column key, not a key value; a null _id is looked up with
        // the one-argument overload, a non-null one by string.
        if (update) {
            final Table table = realm.j.b(Group.class);
            final long primaryKeyValue = columnInfo.idColumn;
            final String primaryKey = object.realmGet$_id();
            long rowIndex;
            if (primaryKey == null) {
                rowIndex = table.a(primaryKeyValue);
            } else {
                rowIndex = table.a(primaryKeyValue, primaryKey);
            }
            // -1 means no row has this _id, which turns update off so the create branch below runs
            // instead.
            if (rowIndex != -1L) {
                try {
                    final UncheckedRow row = table.e(rowIndex);
                    // The context must hold realm, row and column info while the constructor runs,
                    // since injection reads them then; the finally runs objectContext.a() even if
                    // construction throws.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    // This false flows into proxyState.f on injection, so setters on this proxy
                    // drop values while proxyState.b is set.
                    objectContext.d = false;
                    objectContext.e = Collections.<String>emptyList();
                    realmObject = new GroupRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                update = false;
            }
        }

        // Reached only when a row with this _id was found: the proxy made above wraps that row,
        // and every field of object, the key included, is written to it before builder.b() closes
        // the write.
        if (update) {
            final Table table = realm.j.b(Group.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnLimit, flags);

            // Add all non-"object reference" fields
            builder.a(columnInfo.idColumn, object.realmGet$_id());
            builder.a(columnInfo.cloudIdColumn, object.realmGet$cloudId());
            builder.a(columnInfo.nameColumn, object.realmGet$name());
            builder.a(columnInfo.typeColumn, object.realmGet$type());
            builder.a(columnInfo.devIdsColumn, object.realmGet$devIds());
            builder.a(columnInfo.expandedColumn, object.realmGet$expanded());
            builder.b();
        } else {
            final RealmObjectProxy existing0 = cache.get(object);
            if (existing0 != null) {
                realmObject = (Group) existing0;
            } else {
                // Creates a new row holding all six fields; builder.a() returns that row for the
                // new proxy to wrap.
                final Table table = realm.j.b(Group.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnLimit, flags);
                builder.a(columnInfo.idColumn, object.realmGet$_id());
                builder.a(columnInfo.cloudIdColumn, object.realmGet$cloudId());
                builder.a(columnInfo.nameColumn, object.realmGet$name());
                builder.a(columnInfo.typeColumn, object.realmGet$type());
                builder.a(columnInfo.devIdsColumn, object.realmGet$devIds());
                builder.a(columnInfo.expandedColumn, object.realmGet$expanded());
                final UncheckedRow row = builder.a();

                final BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
                // Column info for the new proxy comes from the schema returned by realm.o(), after
                // schema.a(), not from the columnInfo argument used for writing.
                final RealmSchema schema = realm.o();
                schema.a();
                final ColumnInfo rowColumnInfo = schema.f.a(Group.class);
                newContext.a = realm;
                newContext.b = row;
                newContext.c = rowColumnInfo;
                newContext.d = false;
                newContext.e = Collections.<String>emptyList();
                final GroupRealmProxy obj = new GroupRealmProxy();
                newContext.a();
                cache.put(object, obj);
                realmObject = obj;
            }
        }
        return realmObject;
    }

    /**
     * Writes an unmanaged Group as a new row and returns its row index, caching object against it.
     * A proxy whose realm has matching b.c returns its row's d() with no write. An _id already
     * present is never overwritten: that branch calls Table.a with the key and then throws.
     */
    public static long insert(Realm realm, Group object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.b.c.equals(realm.b.c)) {
                return objProxy.realmGet$proxyState().c.d();
            }
        }
        final Table table = realm.j.b(Group.class);
        final long tableNativePtr = table.a;
        final RealmSchema schema = realm.j;
        schema.a();
        final GroupColumnInfo columnInfo = (GroupColumnInfo) schema.f.a(Group.class);
        final long primaryKeyIndex = columnInfo.idColumn;

        String _primaryKey = object.realmGet$_id();
        long rowIndex;
        // Null and non-null keys use separate native lookups; both yield -1 when no row matches.
        if (_primaryKey == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyIndex, _primaryKey);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, _primaryKey);
        } else {
            // the primary key already exists
            Table.a((Object) _primaryKey);
            throw null;
        }
        // object is cached before its fields are written, mapped to the row index just created.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.cloudIdColumn, rowIndex, object.realmGet$cloudId(), false);
        String realmGet$name = object.realmGet$name();
        // A null name is skipped, leaving the new row's column as created; devIds below is handled
        // the same way.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, object.realmGet$type(), false);
        String realmGet$devIds = object.realmGet$devIds();
        if (realmGet$devIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devIdsColumn, rowIndex, realmGet$devIds, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.expandedColumn, rowIndex, object.realmGet$expanded(), false);
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator as insert does, resolving table, handle and column
     * info once for the batch. Objects already in cache are skipped, so one seen twice is written
     * once, and a proxy of this realm is only cached with its row's d(). Nothing is returned; row
     * indexes reach the caller through cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.j.b(Group.class);
        final long tableNativePtr = table.a;
        final RealmSchema schema = realm.j;
        schema.a();
        final GroupColumnInfo columnInfo = (GroupColumnInfo) schema.f.a(Group.class);
        final long primaryKeyIndex = columnInfo.idColumn;
        while (objects.hasNext()) {
            final Group object = (Group) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy)) {
                final RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.b.c.equals(realm.b.c)) {
                    cache.put(object, objProxy.realmGet$proxyState().c.d());
                    continue;
                }
            }
            String _primaryKey = ((GroupRealmInterface) object).realmGet$_id();
            long rowIndex;
            if (_primaryKey == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyIndex, _primaryKey);
            }
            // As in insert, a duplicate _id ends the whole batch by throwing, after earlier
            // objects have already been written.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, _primaryKey);
            } else {
                // the primary key already exists
                Table.a((Object) _primaryKey);
                throw null;
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.cloudIdColumn, rowIndex, ((GroupRealmInterface) object).realmGet$cloudId(), false);
            String realmGet$name = ((GroupRealmInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColumn, rowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, ((GroupRealmInterface) object).realmGet$type(), false);
            String realmGet$devIds = ((GroupRealmInterface) object).realmGet$devIds();
            if (realmGet$devIds != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.devIdsColumn, rowIndex, realmGet$devIds, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.expandedColumn, rowIndex, ((GroupRealmInterface) object).realmGet$expanded(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same _id is reused and overwritten rather than
     * rejected, and its row index is returned either way.
     */
    public static long insertOrUpdate(Realm realm, Group object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy)) {
            final RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().e != null && objProxy.realmGet$proxyState().e.b.c.equals(realm.b.c)) {
                return objProxy.realmGet$proxyState().c.d();
            }
        }
        final Table table = realm.j.b(Group.class);
        final long tableNativePtr = table.a;
        final RealmSchema schema = realm.j;
        schema.a();
        final GroupColumnInfo columnInfo = (GroupColumnInfo) schema.f.a(Group.class);
        final long primaryKeyIndex = columnInfo.idColumn;

        String _primaryKey = object.realmGet$_id();
        long rowIndex;
        if (_primaryKey == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyIndex, _primaryKey);
        }
        // Only a missing key creates a row; a found row keeps its key and has every other column
        // rewritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, _primaryKey);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.cloudIdColumn, rowIndex, object.realmGet$cloudId(), false);
        String realmGet$name = object.realmGet$name();
        long nativeName = columnInfo.nameColumn;
        // Unlike insert, a null name writes an explicit null, because a reused row may still hold
        // an earlier value; devIds below does the same.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, nativeName, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nativeName, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColumn, rowIndex, object.realmGet$type(), false);
        String realmGet$devIds = object.realmGet$devIds();
        long nativeDevIds = columnInfo.devIdsColumn;
        if (realmGet$devIds != null) {
            Table.nativeSetString(tableNativePtr, nativeDevIds, rowIndex, realmGet$devIds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, nativeDevIds, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.expandedColumn, rowIndex, object.realmGet$expanded(), false);
        return rowIndex;
    }

    @Override
    public String toString() {
        // An invalid object returns fixed text before any getter runs, since the getters read the
        // row. A valid one prints each field in schema order, for example Group =
        // proxy[{_id:g1},{cloudId:7},{name:null},{type:2},{devIds:null},{expanded:false}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Group = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id() != null ? realmGet$_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cloudId:");
        stringBuilder.append(realmGet$cloudId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devIds:");
        stringBuilder.append(realmGet$devIds() != null ? realmGet$devIds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expanded:");
        stringBuilder.append(realmGet$expanded());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the realm name b.c, the table name and the row's d(), the same three values
        // equals compares, so equal proxies hash alike.
        String realmName = proxyState.e.b.c;
        String tableName = proxyState.c.c().c();
        long rowIndex = proxyState.c.d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long is folded by XORing its high half into its low half: 0x100000002 becomes
        // 0x100000003, and the int cast keeps 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class match, so a plain Group or any subclass is never equal to this proxy.
        if (GroupRealmProxy.class != o.getClass()) return false;
        final GroupRealmProxy other = (GroupRealmProxy) o;

        final String realmName = proxyState.e.b.c;
        final String realmName0 = other.proxyState.e.b.c;
        // Two null realm names count as equal, while one null and one non-null do not; table names
        // follow the same rule below.
        if (realmName != null ? !realmName.equals(realmName0) : realmName0 != null)
            return false;

        final String tableName = proxyState.c.c().c();
        final String tableName0 = other.proxyState.c.c().c();
        if (tableName != null ? !tableName.equals(tableName0) : tableName0 != null)
            return false;

        // Same realm and table but a different d() means a different row.
        if (proxyState.c.d() != other.proxyState.c.d()) return false;

        return true;
    }
}
