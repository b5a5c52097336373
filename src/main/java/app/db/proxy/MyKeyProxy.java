/*
 * Maps MyKey objects onto rows of a Realm table named "MyKey" that has 23 columns and is keyed by
 * the string column mac. The static block declares the expected column layout. MyKeyColumnInfo
 * resolves each column to an index from a live schema. Each proxy instance holds that column info
 * plus a ProxyState whose realm and row come from the context returned by BaseRealm.i.get(), which
 * b() copies in. The accessors read and write that bound row column by column. The static methods
 * copy plain MyKey objects into a realm: copyOrUpdate returns live proxies, while insert,
 * insertList and insertOrUpdate write through native table calls and record each object's row
 * index in a caller-supplied cache.
 */
package app.db.proxy;

import com.meldatro.meldatro.db.model.MyKey;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends MyKey so that a proxy can be used wherever a MyKey is expected, with every
 * realmGet$/realmSet$ accessor overridden to go to the bound row. It also implements
 * RealmObjectProxy, whose a() hands out the ProxyState that the static copy methods inspect to
 * recognise objects already bound to a realm.
 */
public class MyKeyProxy extends MyKey implements RealmObjectProxy, MyKeyProxyInterface {

    /**
     * Built once in the static block and never reassigned afterwards; it lists the same 23
     * columns, in the same order, as the index fields of MyKeyColumnInfo.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The 23 passed here matches the number of builder.a calls that follow, so adding or
        // removing a column means changing both. Only the mac entry has its second and third flags
        // set. The last flag is true exactly for the INTEGER and BOOLEAN columns, which are the
        // columns whose accessors use primitive types and never take null.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MyKey", 23, 0);
        // mac is the column that copyOrUpdate, insert, insertList and insertOrUpdate all search to
        // find an existing row, and realmSet$mac refuses to change it on a bound object.
        builder.a("mac", RealmFieldType.STRING, true, true, false);
        builder.a("device_name", RealmFieldType.STRING, false, false, false);
        builder.a("nick_name", RealmFieldType.STRING, false, false, false);
        builder.a("key_name", RealmFieldType.STRING, false, false, false);
        // token is stored as an INTEGER column although its accessors use byte; values are widened
        // to long on write and narrowed with a byte cast on read.
        builder.a("token", RealmFieldType.INTEGER, false, false, true);
        // keyData, aes and repeat_data are BINARY columns exposed as byte[]; like the STRING
        // columns, they accept null in every writer.
        builder.a("keyData", RealmFieldType.BINARY, false, false, false);
        builder.a("aes", RealmFieldType.BINARY, false, false, false);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("count", RealmFieldType.INTEGER, false, false, true);
        builder.a("key_id", RealmFieldType.INTEGER, false, false, true);
        builder.a("key_cloud_id", RealmFieldType.STRING, false, false, false);
        builder.a("tmp_finger_print", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isBind", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isMyKey", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("userLevel", RealmFieldType.INTEGER, false, false, true);
        builder.a("isUsed", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("shareKeyType", RealmFieldType.STRING, false, false, false);
        // start and end are the only columns whose accessors use long, so they are stored and read
        // back without any narrowing.
        builder.a("start", RealmFieldType.INTEGER, false, false, true);
        builder.a("end", RealmFieldType.INTEGER, false, false, true);
        builder.a("allday", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("timezone", RealmFieldType.STRING, false, false, false);
        builder.a("repeat", RealmFieldType.STRING, false, false, false);
        builder.a("repeat_data", RealmFieldType.BINARY, false, false, false);
        // The no-argument builder.a() call yields the value published in expectedObjectSchemaInfo,
        // and it runs only after all 23 columns have been added.
        expectedObjectSchemaInfo = builder.a();
    }

    /**
     * Holds one column index per MyKey field, each looked up by name in the live schema, so the
     * accessors do not depend on where a column sits. The indexes are longs because every table
     * and row call in this class takes a long column index.
     */
    public static final class MyKeyColumnInfo extends ColumnInfo {
        public long macIndex;
        public long deviceNameIndex;
        public long nickNameIndex;
        public long keyNameIndex;
        public long tokenIndex;
        public long keyDataIndex;
        public long aesIndex;
        public long typeIndex;
        public long countIndex;
        public long keyIdIndex;
        public long keyCloudIdIndex;
        public long tmpFingerPrintIndex;
        public long isBindIndex;
        public long isMyKeyIndex;
        public long userLevelIndex;
        public long isUsedIndex;
        public long shareKeyTypeIndex;
        public long startIndex;
        public long endIndex;
        public long alldayIndex;
        public long timezoneIndex;
        public long repeatIndex;
        public long repeatDataIndex;
        /**
         * Read from the schema entry rather than counted here; copyOrUpdate passes it to each
         * OsObjectBuilder that it creates.
         */
        public long columnCount;

        /**
         * Looks up the "MyKey" entry of the given schema once and passes it, with each column name
         * given twice, to a(...). The long result of each call goes into the matching index field.
         */
        public MyKeyColumnInfo(OsSchemaInfo schemaInfo) {
            // The 23 here matches the column count in the static block and the number of index
            // fields assigned below.
            super(23, true);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("MyKey");
            this.macIndex = a("mac", "mac", objectSchemaInfo);
            this.deviceNameIndex = a("device_name", "device_name", objectSchemaInfo);
            this.nickNameIndex = a("nick_name", "nick_name", objectSchemaInfo);
            this.keyNameIndex = a("key_name", "key_name", objectSchemaInfo);
            this.tokenIndex = a("token", "token", objectSchemaInfo);
            this.keyDataIndex = a("keyData", "keyData", objectSchemaInfo);
            this.aesIndex = a("aes", "aes", objectSchemaInfo);
            this.typeIndex = a("type", "type", objectSchemaInfo);
            this.countIndex = a("count", "count", objectSchemaInfo);
            this.keyIdIndex = a("key_id", "key_id", objectSchemaInfo);
            this.keyCloudIdIndex = a("key_cloud_id", "key_cloud_id", objectSchemaInfo);
            this.tmpFingerPrintIndex = a("tmp_finger_print", "tmp_finger_print", objectSchemaInfo);
            this.isBindIndex = a("isBind", "isBind", objectSchemaInfo);
            this.isMyKeyIndex = a("isMyKey", "isMyKey", objectSchemaInfo);
            this.userLevelIndex = a("userLevel", "userLevel", objectSchemaInfo);
            this.isUsedIndex = a("isUsed", "isUsed", objectSchemaInfo);
            this.shareKeyTypeIndex = a("shareKeyType", "shareKeyType", objectSchemaInfo);
            this.startIndex = a("start", "start", objectSchemaInfo);
            this.endIndex = a("end", "end", objectSchemaInfo);
            this.alldayIndex = a("allday", "allday", objectSchemaInfo);
            this.timezoneIndex = a("timezone", "timezone", objectSchemaInfo);
            this.repeatIndex = a("repeat", "repeat", objectSchemaInfo);
            this.repeatDataIndex = a("repeat_data", "repeat_data", objectSchemaInfo);
            this.columnCount = objectSchemaInfo.a();
        }

        /**
         * Overwrites every index in dst with the one in src, columnCount included. Both arguments
         * are cast to MyKeyColumnInfo, so any other ColumnInfo subclass throws ClassCastException.
         * Any index field added to the class must also be copied here, or dst keeps its old value
         * for that column.
         */
        @Override
        public final void a(ColumnInfo src, ColumnInfo dst) {
            final MyKeyColumnInfo src2 = (MyKeyColumnInfo) src;
            final MyKeyColumnInfo dst2 = (MyKeyColumnInfo) dst;
            dst2.macIndex = src2.macIndex;
            dst2.deviceNameIndex = src2.deviceNameIndex;
            dst2.nickNameIndex = src2.nickNameIndex;
            dst2.keyNameIndex = src2.keyNameIndex;
            dst2.tokenIndex = src2.tokenIndex;
            dst2.keyDataIndex = src2.keyDataIndex;
            dst2.aesIndex = src2.aesIndex;
            dst2.typeIndex = src2.typeIndex;
            dst2.countIndex = src2.countIndex;
            dst2.keyIdIndex = src2.keyIdIndex;
            dst2.keyCloudIdIndex = src2.keyCloudIdIndex;
            dst2.tmpFingerPrintIndex = src2.tmpFingerPrintIndex;
            dst2.isBindIndex = src2.isBindIndex;
            dst2.isMyKeyIndex = src2.isMyKeyIndex;
            dst2.userLevelIndex = src2.userLevelIndex;
            dst2.isUsedIndex = src2.isUsedIndex;
            dst2.shareKeyTypeIndex = src2.shareKeyTypeIndex;
            dst2.startIndex = src2.startIndex;
            dst2.endIndex = src2.endIndex;
            dst2.alldayIndex = src2.alldayIndex;
            dst2.timezoneIndex = src2.timezoneIndex;
            dst2.repeatIndex = src2.repeatIndex;
            dst2.repeatDataIndex = src2.repeatDataIndex;
            dst2.columnCount = src2.columnCount;
        }
    }

    /**
     * Assigned only in b(), from the context's column info; every accessor takes its column index
     * from here.
     */
    public MyKeyColumnInfo columnInfo;
    /**
     * Stays null until b() runs. Its e holds the realm and its c holds the row taken from the
     * context, and every accessor goes through it.
     */
    public ProxyState<MyKey> proxyState;

    /**
     * proxyState has no initializer, so b() must already have set it when this body runs;
     * otherwise the call below throws NullPointerException.
     */
    public MyKeyProxy() {
        proxyState.b();
    }

    /**
     * Copies the context's realm (a), row (b), column info (c), its flag d into f and its list e
     * into g. The early return when proxyState is already set means that a second call never
     * rebinds a proxy to another row. copyOrUpdate fills exactly these context fields right before
     * each new MyKeyProxy(), and that is how a new proxy learns which row it stands for.
     */
    @Override
    public void b() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.i.get();
        // The cast requires the context's column info to be a MyKeyColumnInfo. copyOrUpdate
        // supplies either its columnInfo parameter or the entry that the schema returns for
        // MyKey.class.
        this.columnInfo = (MyKeyColumnInfo) context.c;
        this.proxyState = new ProxyState<MyKey>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Calls b() on the bound realm before touching the row. Every getter and the unflagged path of
     * every setter take this same first step. The mac column is then read from the row and cast to
     * String, and a null stored key comes back as null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$mac() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.macIndex);
    }

    /**
     * Never writes anything. When proxyState.b is set, the call is silently ignored. Otherwise it
     * runs the realm's b() check and throws RealmException, because mac identifies the row that
     * copyOrUpdate, insert and insertOrUpdate search for.
     */
    @Override
    public void realmSet$mac(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            return;
        }
        proxyState.e.b();
        throw new RealmException("Primary key field 'mac' cannot be changed after object was created.");
    }

    /**
     * Reads device_name from the bound row. The column is nullable, so null is a normal result and
     * no default is substituted.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$device_name() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.deviceNameIndex);
    }

    /**
     * The path is chosen by proxyState.b. With the flag set, nothing is written unless f is true;
     * the write then goes through the row's c() at position d(), using the three-argument overload
     * for null and the four-argument overload for a value, each with a trailing true. Without the
     * flag, the realm's b() runs first, then null goes to h() and any other value to a(index,
     * value). Both paths in copyOrUpdate put false into context.d, so proxies created there have f
     * false and skip writes when the flag is set.
     */
    @Override
    public void realmSet$device_name(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.deviceNameIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.deviceNameIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.deviceNameIndex);
        } else {
            proxyState.c.a(columnInfo.deviceNameIndex, value);
        }
    }

    /**
     * Same read path as realmGet$device_name, but against nickNameIndex; it returns null when
     * nothing is stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$nick_name() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.nickNameIndex);
    }

    /**
     * Follows the device_name setter step for step, against nickNameIndex. Every one of the four
     * calls must use the same index field, or a write silently lands in another column.
     */
    @Override
    public void realmSet$nick_name(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.nickNameIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.nickNameIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.nickNameIndex);
        } else {
            proxyState.c.a(columnInfo.nickNameIndex, value);
        }
    }

    /**
     * Returns the stored key_name, or null; like the other string getters, it performs no trimming
     * and no defaulting.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$key_name() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.keyNameIndex);
    }

    /**
     * Same two-path write as the device_name setter, but for key_name. A null argument is sent to
     * the null-specific call in both paths rather than being skipped.
     */
    @Override
    public void realmSet$key_name(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.keyNameIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.keyNameIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.keyNameIndex);
        } else {
            proxyState.c.a(columnInfo.keyNameIndex, value);
        }
    }

    /**
     * The column holds a long, and the (byte) cast keeps only its low 8 bits, so a stored 300
     * reads back as 44 and a stored 255 as -1. Every writer in this class takes its value from a
     * byte, so values written here always come back unchanged.
     */
    @Override
    public byte realmGet$token() {
        proxyState.e.b();
        return (byte) proxyState.c.b(columnInfo.tokenIndex);
    }

    /**
     * The byte is widened to long with sign extension before it is written, so -1 is stored as the
     * long -1 rather than 255. Because the type is primitive, there is no null branch in either
     * path.
     */
    @Override
    public void realmSet$token(byte value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.tokenIndex, proxyRow.d(), (long) value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.tokenIndex, (long) value);
    }

    /**
     * Reads the BINARY column and casts it to byte[]; null means that no data is stored for this
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$keyData() {
        proxyState.e.b();
        return (byte[]) proxyState.c.i(columnInfo.keyDataIndex);
    }

    /**
     * Same two-path write as the string setters, with byte[] values. Null goes to the
     * null-specific calls and any array, including an empty one, goes to the value calls.
     */
    @Override
    public void realmSet$keyData(byte[] value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.keyDataIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.keyDataIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.keyDataIndex);
        } else {
            proxyState.c.a(columnInfo.keyDataIndex, value);
        }
    }

    /**
     * Reads the aes BINARY column as byte[]; the result may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$aes() {
        proxyState.e.b();
        return (byte[]) proxyState.c.i(columnInfo.aesIndex);
    }

    /**
     * Writes aes through the same flag and f checks as keyData, with null and non-null sent to
     * different calls.
     */
    @Override
    public void realmSet$aes(byte[] value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.aesIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.aesIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.aesIndex);
        } else {
            proxyState.c.a(columnInfo.aesIndex, value);
        }
    }

    /**
     * Narrows the stored long to int. A stored 2147483648 would read back as -2147483648, while
     * values written through realmSet$type round-trip unchanged.
     */
    @Override
    public int realmGet$type() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.typeIndex);
    }

    /**
     * Widens the int to long for storage. When the flag is set and f is false, the value is
     * dropped without any error.
     */
    @Override
    public void realmSet$type(int value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.typeIndex, proxyRow.d(), (long) value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.typeIndex, (long) value);
    }

    /**
     * Reads count with the same long-to-int narrowing as realmGet$type; the column is primitive,
     * so the result is never null.
     */
    @Override
    public int realmGet$count() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.countIndex);
    }

    /**
     * Stores count as a widened long; a negative int keeps its sign, for example -3 is stored as
     * -3.
     */
    @Override
    public void realmSet$count(int value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.countIndex, proxyRow.d(), (long) value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.countIndex, (long) value);
    }

    /**
     * Reads key_id as an int narrowed from the stored long.
     */
    @Override
    public int realmGet$key_id() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.keyIdIndex);
    }

    /**
     * Writes key_id as a long, using the same two-path structure as the other int setters.
     */
    @Override
    public void realmSet$key_id(int value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.keyIdIndex, proxyRow.d(), (long) value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.keyIdIndex, (long) value);
    }

    /**
     * Reads key_cloud_id as a String that may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$key_cloud_id() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.keyCloudIdIndex);
    }

    /**
     * Writes key_cloud_id, sending null to the null-specific calls in both paths.
     */
    @Override
    public void realmSet$key_cloud_id(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.keyCloudIdIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.keyCloudIdIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.keyCloudIdIndex);
        } else {
            proxyState.c.a(columnInfo.keyCloudIdIndex, value);
        }
    }

    /**
     * Reads the BOOLEAN tmp_finger_print column; the column is primitive-backed, so the result
     * cannot be null.
     */
    @Override
    public boolean realmGet$tmp_finger_print() {
        proxyState.e.b();
        return (boolean) proxyState.c.m(columnInfo.tmpFingerPrintIndex);
    }

    /**
     * Booleans need no widening and have no null case, so both paths pass value straight to the
     * row call.
     */
    @Override
    public void realmSet$tmp_finger_print(boolean value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.tmpFingerPrintIndex, proxyRow.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.tmpFingerPrintIndex, value);
    }

    /**
     * Reads the isBind flag from the bound row after the realm's b() check.
     */
    @Override
    public boolean realmGet$isBind() {
        proxyState.e.b();
        return (boolean) proxyState.c.m(columnInfo.isBindIndex);
    }

    /**
     * Writes isBind through the same flag-then-f check that every setter uses.
     */
    @Override
    public void realmSet$isBind(boolean value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.isBindIndex, proxyRow.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.isBindIndex, value);
    }

    /**
     * Reads the isMyKey flag from the bound row.
     */
    @Override
    public boolean realmGet$isMyKey() {
        proxyState.e.b();
        return (boolean) proxyState.c.m(columnInfo.isMyKeyIndex);
    }

    /**
     * Writes isMyKey; when the flag is set and f is false, the new value is discarded.
     */
    @Override
    public void realmSet$isMyKey(boolean value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.isMyKeyIndex, proxyRow.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.isMyKeyIndex, value);
    }

    /**
     * Reads userLevel as an int narrowed from the stored long.
     */
    @Override
    public int realmGet$userLevel() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.userLevelIndex);
    }

    /**
     * Stores userLevel widened to long, using the same two paths as the other int setters.
     */
    @Override
    public void realmSet$userLevel(int value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.userLevelIndex, proxyRow.d(), (long) value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.userLevelIndex, (long) value);
    }

    /**
     * Reads the isUsed flag from the bound row.
     */
    @Override
    public boolean realmGet$isUsed() {
        proxyState.e.b();
        return (boolean) proxyState.c.m(columnInfo.isUsedIndex);
    }

    /**
     * Writes isUsed; boolean values are passed to the row call unchanged.
     */
    @Override
    public void realmSet$isUsed(boolean value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.isUsedIndex, proxyRow.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.isUsedIndex, value);
    }

    /**
     * Reads shareKeyType as a String that may be null; the column is nullable STRING.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$shareKeyType() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.shareKeyTypeIndex);
    }

    /**
     * Writes shareKeyType, with null routed to the null-specific calls in both paths.
     */
    @Override
    public void realmSet$shareKeyType(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.shareKeyTypeIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.shareKeyTypeIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.shareKeyTypeIndex);
        } else {
            proxyState.c.a(columnInfo.shareKeyTypeIndex, value);
        }
    }

    /**
     * The (long) cast leaves the value unchanged, so start is returned exactly as stored.
     */
    @Override
    public long realmGet$start() {
        proxyState.e.b();
        return (long) proxyState.c.b(columnInfo.startIndex);
    }

    /**
     * Writes start with no conversion, because the parameter is already long.
     */
    @Override
    public void realmSet$start(long value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.startIndex, proxyRow.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.startIndex, value);
    }

    /**
     * Returns end exactly as stored; like start, it needs no narrowing.
     */
    @Override
    public long realmGet$end() {
        proxyState.e.b();
        return (long) proxyState.c.b(columnInfo.endIndex);
    }

    /**
     * Writes end unconverted, using the same two-path structure as realmSet$start.
     */
    @Override
    public void realmSet$end(long value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.endIndex, proxyRow.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.endIndex, value);
    }

    /**
     * Reads the allday flag from the bound row.
     */
    @Override
    public boolean realmGet$allday() {
        proxyState.e.b();
        return (boolean) proxyState.c.m(columnInfo.alldayIndex);
    }

    /**
     * Writes allday; with no null case, both paths pass value directly.
     */
    @Override
    public void realmSet$allday(boolean value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            proxyRow.c().a(columnInfo.alldayIndex, proxyRow.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.alldayIndex, value);
    }

    /**
     * Reads timezone as a String that may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$timezone() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.timezoneIndex);
    }

    /**
     * Writes timezone, with null routed to the null-specific calls in both paths.
     */
    @Override
    public void realmSet$timezone(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.timezoneIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.timezoneIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.timezoneIndex);
        } else {
            proxyState.c.a(columnInfo.timezoneIndex, value);
        }
    }

    /**
     * Reads repeat as a String that may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$repeat() {
        proxyState.e.b();
        return (java.lang.String) proxyState.c.c(columnInfo.repeatIndex);
    }

    /**
     * Writes repeat using the same flag and f checks as the other string setters.
     */
    @Override
    public void realmSet$repeat(String value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.repeatIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.repeatIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.repeatIndex);
        } else {
            proxyState.c.a(columnInfo.repeatIndex, value);
        }
    }

    /**
     * Reads repeat_data as byte[]; the result may be null.
     */
    @Override
    @SuppressWarnings("cast")
    public byte[] realmGet$repeat_data() {
        proxyState.e.b();
        return (byte[]) proxyState.c.i(columnInfo.repeatDataIndex);
    }

    /**
     * Writes repeat_data, with null and non-null arrays sent to different calls in each path.
     */
    @Override
    public void realmSet$repeat_data(byte[] value) {
        ProxyState<MyKey> proxyState = this.proxyState;
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row proxyRow = proxyState.c;
            if (value == null) {
                proxyRow.c().a(columnInfo.repeatDataIndex, proxyRow.d(), true);
            } else {
                proxyRow.c().a(columnInfo.repeatDataIndex, proxyRow.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.repeatDataIndex);
        } else {
            proxyState.c.a(columnInfo.repeatDataIndex, value);
        }
    }

    /**
     * Exposes the ProxyState to any holder of a RealmObjectProxy. copyOrUpdate, insert, insertList
     * and insertOrUpdate read its e and c through this call to recognise objects that are already
     * bound to a realm.
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Identity here is the row, not the field values. Two proxies are equal when both are exactly
     * MyKeyProxy, their realms have the same b.c (the value that copyOrUpdate and insert compare
     * against the target realm), their tables have the same name, and their rows return the same
     * d(). Two separately built proxies on one row are therefore equal, while a plain MyKey with
     * identical fields never is.
     */
    @Override
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so an instance of a subclass of MyKeyProxy is never
        // equal to one.
        if (MyKeyProxy.class != o.getClass()) return false;

        final MyKeyProxy object = (MyKeyProxy)o;
        final String path = proxyState.e.b.c;
        final String otherPath = object.proxyState.e.b.c;
        // Null-safe comparison: two null paths count as the same, while one null and one non-null
        // path count as different; the table names are compared the same way below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        final String tableName = proxyState.c.c().c();
        final String otherTableName = object.proxyState.c.c().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.c.d() != object.proxyState.c.d()) {
            return false;
        }

        return true;
    }

    /**
     * Mixes the same three values that equals compares, so equal proxies produce the same hash. In
     * the last step, rowIndex 5 contributes (int)(5 ^ 0) = 5, while rowIndex 4294967299 (2^32 + 3)
     * contributes (int)(4294967299 ^ 1) = 2, because the high word is folded into the low word
     * before truncation.
     */
    @Override
    public int hashCode() {
        final String realmName = proxyState.e.b.c;
        final String tableName = proxyState.c.c().c();
        final long rowIndex = proxyState.c.d();

        // Starts from 17 and multiplies by 31 before each term, so the order of realm name, table
        // name and row matters; a null name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Builds a new MyKeyColumnInfo that resolves every column index from the "MyKey" entry of the
     * given schema.
     */
    public static MyKeyColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MyKeyColumnInfo(schemaInfo);
    }

    // Copies the object into the realm; with update set, an existing row with the same primary key is overwritten.
    public static MyKey copyOrUpdate(Realm realm, MyKeyColumnInfo columnInfo, MyKey object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects already bound to a realm are handled first. If that realm's a differs from the
        // target's, the copy is refused with IllegalArgumentException. If its b.c equals the
        // target's, the same instance is returned untouched. A proxy whose realm matches on a but
        // differs on b.c falls through and is copied like a plain object.
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.a().e != null) {
                final BaseRealm otherRealm = proxy.a().e;
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.b.c.equals(realm.b.c)) {
                    return object;
                }
            }
        }
        // Fetched once here and filled in the update branch, so the fields set there are the ones
        // that b() reads when the new proxy is constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.i.get();
        // The cache maps each source object to the proxy already made for it during this copy, so
        // an object that is reached twice yields one row and one proxy.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MyKey) cachedRealmObject;
        }
        MyKey realmObject = null;
        // canUpdate starts as update and is turned off when no row with this mac exists, which
        // sends control to the create path below.
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.j.b(MyKey.class);
            final long macIndex = columnInfo.macIndex;
            final String macPrimaryKeyValue = object.realmGet$mac();
            final long rowIndex;
            // A null mac is searched with the one-argument table.a and a non-null mac with the
            // two-argument form; a result of -1 means that no row matched.
            if (macPrimaryKeyValue == null) {
                rowIndex = table.a(macIndex);
            } else {
                rowIndex = table.a(macIndex, macPrimaryKeyValue);
            }
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                // The context is filled immediately before new MyKeyProxy(), so b() binds the
                // proxy to the found row, with the caller's columnInfo, d false and an empty
                // exclude list. The finally block runs objectContext.a() even if construction
                // throws. The proxy is cached at once, so later references to the same source
                // object reuse it.
                try {
                    final UncheckedRow row = table.e(rowIndex);
                    final List<String> excludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new MyKeyProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // Update path: all 23 columns, mac included, are written from the source object through
        // one OsObjectBuilder that is finished with b(). Primitive values are boxed with valueOf
        // before they are handed over. The proxy returned is the one bound to the existing row in
        // the step above.
        if (canUpdate) {
            final Table table = realm.j.b(MyKey.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);
            builder.a(columnInfo.macIndex, object.realmGet$mac());
            builder.a(columnInfo.deviceNameIndex, object.realmGet$device_name());
            builder.a(columnInfo.nickNameIndex, object.realmGet$nick_name());
            builder.a(columnInfo.keyNameIndex, object.realmGet$key_name());
            builder.a(columnInfo.tokenIndex, Byte.valueOf(object.realmGet$token()));
            builder.a(columnInfo.keyDataIndex, object.realmGet$keyData());
            builder.a(columnInfo.aesIndex, object.realmGet$aes());
            builder.a(columnInfo.typeIndex, Integer.valueOf(object.realmGet$type()));
            builder.a(columnInfo.countIndex, Integer.valueOf(object.realmGet$count()));
            builder.a(columnInfo.keyIdIndex, Integer.valueOf(object.realmGet$key_id()));
            builder.a(columnInfo.keyCloudIdIndex, object.realmGet$key_cloud_id());
            builder.a(columnInfo.tmpFingerPrintIndex, Boolean.valueOf(object.realmGet$tmp_finger_print()));
            builder.a(columnInfo.isBindIndex, Boolean.valueOf(object.realmGet$isBind()));
            builder.a(columnInfo.isMyKeyIndex, Boolean.valueOf(object.realmGet$isMyKey()));
            builder.a(columnInfo.userLevelIndex, Integer.valueOf(object.realmGet$userLevel()));
            builder.a(columnInfo.isUsedIndex, Boolean.valueOf(object.realmGet$isUsed()));
            builder.a(columnInfo.shareKeyTypeIndex, object.realmGet$shareKeyType());
            builder.a(columnInfo.startIndex, Long.valueOf(object.realmGet$start()));
            builder.a(columnInfo.endIndex, Long.valueOf(object.realmGet$end()));
            builder.a(columnInfo.alldayIndex, Boolean.valueOf(object.realmGet$allday()));
            builder.a(columnInfo.timezoneIndex, object.realmGet$timezone());
            builder.a(columnInfo.repeatIndex, object.realmGet$repeat());
            builder.a(columnInfo.repeatDataIndex, object.realmGet$repeat_data());
            builder.b();
        } else {
            final RealmObjectProxy cachedObject = cache.get(object);
            if (cachedObject != null) {
                realmObject = (MyKey) cachedObject;
            } else {
                final Table table = realm.j.b(MyKey.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.columnCount, flags);
                builder.a(columnInfo.macIndex, object.realmGet$mac());
                builder.a(columnInfo.deviceNameIndex, object.realmGet$device_name());
                builder.a(columnInfo.nickNameIndex, object.realmGet$nick_name());
                builder.a(columnInfo.keyNameIndex, object.realmGet$key_name());
                builder.a(columnInfo.tokenIndex, Byte.valueOf(object.realmGet$token()));
                builder.a(columnInfo.keyDataIndex, object.realmGet$keyData());
                builder.a(columnInfo.aesIndex, object.realmGet$aes());
                builder.a(columnInfo.typeIndex, Integer.valueOf(object.realmGet$type()));
                builder.a(columnInfo.countIndex, Integer.valueOf(object.realmGet$count()));
                builder.a(columnInfo.keyIdIndex, Integer.valueOf(object.realmGet$key_id()));
                builder.a(columnInfo.keyCloudIdIndex, object.realmGet$key_cloud_id());
                builder.a(columnInfo.tmpFingerPrintIndex, Boolean.valueOf(object.realmGet$tmp_finger_print()));
                builder.a(columnInfo.isBindIndex, Boolean.valueOf(object.realmGet$isBind()));
                builder.a(columnInfo.isMyKeyIndex, Boolean.valueOf(object.realmGet$isMyKey()));
                builder.a(columnInfo.userLevelIndex, Integer.valueOf(object.realmGet$userLevel()));
                builder.a(columnInfo.isUsedIndex, Boolean.valueOf(object.realmGet$isUsed()));
                builder.a(columnInfo.shareKeyTypeIndex, object.realmGet$shareKeyType());
                builder.a(columnInfo.startIndex, Long.valueOf(object.realmGet$start()));
                builder.a(columnInfo.endIndex, Long.valueOf(object.realmGet$end()));
                builder.a(columnInfo.alldayIndex, Boolean.valueOf(object.realmGet$allday()));
                builder.a(columnInfo.timezoneIndex, object.realmGet$timezone());
                builder.a(columnInfo.repeatIndex, object.realmGet$repeat());
                builder.a(columnInfo.repeatDataIndex, object.realmGet$repeat_data());
                // Here builder.a() returns the UncheckedRow of the newly built object, unlike the
                // update path, which calls b() and keeps no result.
                final UncheckedRow row = builder.a();
                // The proxy for the new row takes its column info from the realm's schema, through
                // realm.o(), then a(), then f.a(MyKey.class), rather than from the columnInfo
                // parameter. newObjectContext.a() runs right after construction.
                final BaseRealm.RealmObjectContext newObjectContext = BaseRealm.i.get();
                final RealmSchema schema = realm.o();
                schema.a();
                final ColumnInfo rowColumnInfo = schema.f.a(MyKey.class);
                final List<String> excludeFields = Collections.emptyList();
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = rowColumnInfo;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                final MyKeyProxy proxyObject = new MyKeyProxy();
                newObjectContext.a();
                // The object is cached only after its row exists, so a later reference to the same
                // source object in this copy maps to this proxy instead of creating a second row.
                cache.put(object, proxyObject);
                realmObject = proxyObject;
            }
        }
        // The result is the proxy on an existing row (update path), a proxy taken from the cache,
        // or the proxy on a newly created row.
        return realmObject;
    }

    // Writes the object into the row with its primary key and fails when that key already exists; null fields are skipped.
    public static long insert(Realm realm, MyKey object, Map<RealmModel, Long> cache) {
        // An object already bound to this realm (same b.c) is not written: its own row index d()
        // is returned and nothing is added to the cache. Otherwise the row is found or created by
        // mac, and each column is written by its native setter. Primitive columns are always
        // written, so on a new row any skipped string or binary column keeps whatever
        // createRowWithPrimaryKey gave it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().e != null && ((RealmObjectProxy) object).a().e.b.c.equals(realm.b.c)) {
            return ((RealmObjectProxy) object).a().c.d();
        }
        final Table table = realm.j.b(MyKey.class);
        // tableNativePtr is read once and passed to every native call below, each of which also
        // takes a column index and rowIndex.
        final long tableNativePtr = table.a;
        final RealmSchema realmSchema = realm.j;
        // a() is called on the schema before its f is read for the column info; insertList and
        // insertOrUpdate follow the same order.
        realmSchema.a();
        final MyKeyColumnInfo columnInfo = (MyKeyColumnInfo) realmSchema.f.a(MyKey.class);
        final long macIndex = columnInfo.macIndex;
        final String macPrimaryKeyValue = object.realmGet$mac();
        // A null key is a searchable value here: it is matched with nativeFindFirstNull instead of
        // being rejected, and -1 from either search means the key is not present yet.
        long rowIndex = macPrimaryKeyValue == null
                ? Table.nativeFindFirstNull(tableNativePtr, macIndex)
                : Table.nativeFindFirstString(tableNativePtr, macIndex, macPrimaryKeyValue);
        // createRowWithPrimaryKey receives the mac value, so the key column is set when the row is
        // created and is not among the columns written below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, macIndex, macPrimaryKeyValue);
        } else {
            // duplicate primary key
            Table.a((Object) macPrimaryKeyValue);
        }
        // The cache entry is added before the field writes and maps the source object to its row
        // index for the caller.
        cache.put(object, rowIndex);
        final String realmGet$device_name = object.realmGet$device_name();
        if (realmGet$device_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$device_name, false);
        }
        final String realmGet$nick_name = object.realmGet$nick_name();
        if (realmGet$nick_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nick_name, false);
        }
        final String realmGet$key_name = object.realmGet$key_name();
        if (realmGet$key_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyNameIndex, rowIndex, realmGet$key_name, false);
        }
        // The byte from realmGet$token is widened with its sign kept, so -1 is stored as -1; the
        // int, boolean and long columns below are likewise written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.tokenIndex, rowIndex, object.realmGet$token(), false);
        final byte[] realmGet$keyData = object.realmGet$keyData();
        if (realmGet$keyData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.keyDataIndex, rowIndex, realmGet$keyData, false);
        }
        final byte[] realmGet$aes = object.realmGet$aes();
        if (realmGet$aes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.aesIndex, rowIndex, realmGet$aes, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, object.realmGet$count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.keyIdIndex, rowIndex, object.realmGet$key_id(), false);
        final String realmGet$key_cloud_id = object.realmGet$key_cloud_id();
        if (realmGet$key_cloud_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyCloudIdIndex, rowIndex, realmGet$key_cloud_id, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.tmpFingerPrintIndex, rowIndex, object.realmGet$tmp_finger_print(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindIndex, rowIndex, object.realmGet$isBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyKeyIndex, rowIndex, object.realmGet$isMyKey(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userLevelIndex, rowIndex, object.realmGet$userLevel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsedIndex, rowIndex, object.realmGet$isUsed(), false);
        final String realmGet$shareKeyType = object.realmGet$shareKeyType();
        if (realmGet$shareKeyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareKeyTypeIndex, rowIndex, realmGet$shareKeyType, false);
        }
        // start and end pass through nativeSetLong unchanged, because they are the only fields
        // that are already long.
        Table.nativeSetLong(tableNativePtr, columnInfo.startIndex, rowIndex, object.realmGet$start(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endIndex, rowIndex, object.realmGet$end(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alldayIndex, rowIndex, object.realmGet$allday(), false);
        final String realmGet$timezone = object.realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
        }
        final String realmGet$repeat = object.realmGet$repeat();
        if (realmGet$repeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repeatIndex, rowIndex, realmGet$repeat, false);
        }
        final byte[] realmGet$repeatData = object.realmGet$repeat_data();
        if (realmGet$repeatData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.repeatDataIndex, rowIndex, realmGet$repeatData, false);
        }
        // The returned index is the same value that was just placed in the cache.
        return rowIndex;
    }

    /**
     * Writes a batch using the same per-object steps as insert, but resolves the table, native
     * pointer, schema and column info once for the whole iterator. Nothing is returned; the caller
     * reads each object's row index from the cache. An empty iterator still performs the schema
     * setup and writes no rows.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        final Table table = realm.j.b(MyKey.class);
        final long tableNativePtr = table.a;
        final RealmSchema realmSchema = realm.j;
        realmSchema.a();
        final MyKeyColumnInfo columnInfo = (MyKeyColumnInfo) realmSchema.f.a(MyKey.class);
        final long macIndex = columnInfo.macIndex;
        MyKey object = null;
        while (objects.hasNext()) {
            object = (MyKey) objects.next();
            // Objects already in the cache are skipped, so an instance that appears twice in the
            // iterator, or that an earlier call sharing this cache already handled, is written
            // only once.
            if (!(cache.containsKey(object))) {
                // Unlike insert, an object already bound to this realm is recorded in the cache
                // with its own row index before it is skipped, so the cache covers every object in
                // the batch.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).a().e != null && ((RealmObjectProxy) object).a().e.b.c.equals(realm.b.c)) {
                    cache.put(object, ((RealmObjectProxy) object).a().c.d());
                    continue;
                }
                // Fields are read through the MyKeyProxyInterface cast; from here on, each object
                // follows insert's steps, including the duplicate-key branch and the null checks
                // on strings and arrays.
                final String macPrimaryKeyValue = ((MyKeyProxyInterface) object).realmGet$mac();
                long rowIndex = macPrimaryKeyValue == null
                        ? Table.nativeFindFirstNull(tableNativePtr, macIndex)
                        : Table.nativeFindFirstString(tableNativePtr, macIndex, macPrimaryKeyValue);
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, macIndex, macPrimaryKeyValue);
                } else {
                    // duplicate primary key
                    Table.a((Object) macPrimaryKeyValue);
                }
                // The object is cached before its fields are written, the same order that insert
                // uses.
                cache.put(object, rowIndex);
                final String realmGet$device_name = ((MyKeyProxyInterface) object).realmGet$device_name();
                if (realmGet$device_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$device_name, false);
                }
                final String realmGet$nick_name = ((MyKeyProxyInterface) object).realmGet$nick_name();
                if (realmGet$nick_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nick_name, false);
                }
                final String realmGet$key_name = ((MyKeyProxyInterface) object).realmGet$key_name();
                if (realmGet$key_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyNameIndex, rowIndex, realmGet$key_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.tokenIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$token(), false);
                final byte[] realmGet$keyData = ((MyKeyProxyInterface) object).realmGet$keyData();
                if (realmGet$keyData != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.keyDataIndex, rowIndex, realmGet$keyData, false);
                }
                final byte[] realmGet$aes = ((MyKeyProxyInterface) object).realmGet$aes();
                if (realmGet$aes != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.aesIndex, rowIndex, realmGet$aes, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.keyIdIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$key_id(), false);
                final String realmGet$key_cloud_id = ((MyKeyProxyInterface) object).realmGet$key_cloud_id();
                if (realmGet$key_cloud_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyCloudIdIndex, rowIndex, realmGet$key_cloud_id, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tmpFingerPrintIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$tmp_finger_print(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$isBind(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyKeyIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$isMyKey(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userLevelIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$userLevel(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsedIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$isUsed(), false);
                final String realmGet$shareKeyType = ((MyKeyProxyInterface) object).realmGet$shareKeyType();
                if (realmGet$shareKeyType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.shareKeyTypeIndex, rowIndex, realmGet$shareKeyType, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$start(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.endIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$end(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.alldayIndex, rowIndex, ((MyKeyProxyInterface) object).realmGet$allday(), false);
                final String realmGet$timezone = ((MyKeyProxyInterface) object).realmGet$timezone();
                if (realmGet$timezone != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
                }
                final String realmGet$repeat = ((MyKeyProxyInterface) object).realmGet$repeat();
                if (realmGet$repeat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.repeatIndex, rowIndex, realmGet$repeat, false);
                }
                final byte[] realmGet$repeatData = ((MyKeyProxyInterface) object).realmGet$repeat_data();
                if (realmGet$repeatData != null) {
                    Table.nativeSetByteArray(tableNativePtr, columnInfo.repeatDataIndex, rowIndex, realmGet$repeatData, false);
                }
            }
        }
    }

    // Writes every field into the row with the object's primary key, creating the row when missing; null fields are cleared.
    public static long insertOrUpdate(Realm realm, MyKey managedObject, Map<RealmModel, Long> cache) {
        // Like insert, this returns the row index of an object already bound to this realm without
        // writing it or caching it. A row found by mac is reused rather than treated as a
        // duplicate, and a new row is created only when the key is missing.
        if (managedObject instanceof RealmObjectProxy && ((RealmObjectProxy) managedObject).a().e != null && ((RealmObjectProxy) managedObject).a().e.b.c.equals(realm.b.c)) {
            return ((RealmObjectProxy) managedObject).a().c.d();
        }
        final Table table = realm.j.b(MyKey.class);
        final long tableNativePtr = table.a;
        final RealmSchema realmSchema = realm.j;
        realmSchema.a();
        final MyKeyColumnInfo columnInfo = (MyKeyColumnInfo) realmSchema.f.a(MyKey.class);
        final long macIndex = columnInfo.macIndex;
        final String macPrimaryKeyValue = managedObject.realmGet$mac();
        long rowIndex;
        if (macPrimaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, macIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, macIndex, macPrimaryKeyValue);
        }
        // There is no else branch: an existing row is simply overwritten field by field below.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, macIndex, macPrimaryKeyValue);
        }
        cache.put(managedObject, rowIndex);
        // Each nullable column gets either its value or nativeSetNull. For example, if the row
        // held device_name "A" and the object holds null, nativeSetNull is called for that column
        // and "A" is not kept, whereas insert never writes a column whose value is null.
        final String realmGet$device_name = managedObject.realmGet$device_name();
        if (realmGet$device_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$device_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
        }
        final String realmGet$nick_name = managedObject.realmGet$nick_name();
        if (realmGet$nick_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nick_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nickNameIndex, rowIndex, false);
        }
        final String realmGet$key_name = managedObject.realmGet$key_name();
        if (realmGet$key_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyNameIndex, rowIndex, realmGet$key_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyNameIndex, rowIndex, false);
        }
        // Primitive columns have no null case and are written unconditionally, the same as in
        // insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.tokenIndex, rowIndex, managedObject.realmGet$token(), false);
        final byte[] realmGet$keyData = managedObject.realmGet$keyData();
        if (realmGet$keyData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.keyDataIndex, rowIndex, realmGet$keyData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyDataIndex, rowIndex, false);
        }
        final byte[] realmGet$aes = managedObject.realmGet$aes();
        if (realmGet$aes != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.aesIndex, rowIndex, realmGet$aes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aesIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, managedObject.realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.countIndex, rowIndex, managedObject.realmGet$count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.keyIdIndex, rowIndex, managedObject.realmGet$key_id(), false);
        final String realmGet$key_cloud_id = managedObject.realmGet$key_cloud_id();
        if (realmGet$key_cloud_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyCloudIdIndex, rowIndex, realmGet$key_cloud_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyCloudIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.tmpFingerPrintIndex, rowIndex, managedObject.realmGet$tmp_finger_print(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isBindIndex, rowIndex, managedObject.realmGet$isBind(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMyKeyIndex, rowIndex, managedObject.realmGet$isMyKey(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userLevelIndex, rowIndex, managedObject.realmGet$userLevel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsedIndex, rowIndex, managedObject.realmGet$isUsed(), false);
        final String realmGet$shareKeyType = managedObject.realmGet$shareKeyType();
        if (realmGet$shareKeyType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shareKeyTypeIndex, rowIndex, realmGet$shareKeyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shareKeyTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.startIndex, rowIndex, managedObject.realmGet$start(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endIndex, rowIndex, managedObject.realmGet$end(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.alldayIndex, rowIndex, managedObject.realmGet$allday(), false);
        final String realmGet$timezone = managedObject.realmGet$timezone();
        if (realmGet$timezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timezoneIndex, rowIndex, realmGet$timezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timezoneIndex, rowIndex, false);
        }
        final String realmGet$repeat = managedObject.realmGet$repeat();
        if (realmGet$repeat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.repeatIndex, rowIndex, realmGet$repeat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repeatIndex, rowIndex, false);
        }
        final byte[] realmGet$repeatData = managedObject.realmGet$repeat_data();
        if (realmGet$repeatData != null) {
            Table.nativeSetByteArray(tableNativePtr, columnInfo.repeatDataIndex, rowIndex, realmGet$repeatData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.repeatDataIndex, rowIndex, false);
        }
        // Returns the found or created row index, which has also been stored in the cache.
        return rowIndex;
    }

    /**
     * Returns "Invalid object" before any getter runs when the proxy is not valid, because every
     * getter reads the row. Otherwise it builds "MyKey = proxy[" followed by {name:value} groups
     * separated by commas, such as {mac:null},{token:0}, and a closing bracket. Nullable fields
     * are read twice, once for the null test and once to append the value.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MyKey = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("mac:");
        stringBuilder.append(realmGet$mac() != null ? realmGet$mac() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("device_name:");
        stringBuilder.append(realmGet$device_name() != null ? realmGet$device_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("nick_name:");
        stringBuilder.append(realmGet$nick_name() != null ? realmGet$nick_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("key_name:");
        stringBuilder.append(realmGet$key_name() != null ? realmGet$key_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("token:");
        stringBuilder.append(realmGet$token());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("keyData:");
        // Appending a byte[] uses the array's Object.toString, which gives text of the form [B@
        // followed by a hash rather than the bytes; aes and repeat_data print the same way.
        stringBuilder.append(realmGet$keyData() != null ? realmGet$keyData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("aes:");
        stringBuilder.append(realmGet$aes() != null ? realmGet$aes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("count:");
        stringBuilder.append(realmGet$count());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("key_id:");
        stringBuilder.append(realmGet$key_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("key_cloud_id:");
        stringBuilder.append(realmGet$key_cloud_id() != null ? realmGet$key_cloud_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("tmp_finger_print:");
        stringBuilder.append(realmGet$tmp_finger_print());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isBind:");
        stringBuilder.append(realmGet$isBind());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isMyKey:");
        stringBuilder.append(realmGet$isMyKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("userLevel:");
        stringBuilder.append(realmGet$userLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isUsed:");
        stringBuilder.append(realmGet$isUsed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("shareKeyType:");
        stringBuilder.append(realmGet$shareKeyType() != null ? realmGet$shareKeyType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("start:");
        stringBuilder.append(realmGet$start());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("end:");
        stringBuilder.append(realmGet$end());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("allday:");
        stringBuilder.append(realmGet$allday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timezone:");
        stringBuilder.append(realmGet$timezone() != null ? realmGet$timezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("repeat:");
        stringBuilder.append(realmGet$repeat() != null ? realmGet$repeat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("repeat_data:");
        stringBuilder.append(realmGet$repeat_data() != null ? realmGet$repeat_data() : "null");
        stringBuilder.append("}");
        // This bracket closes the "proxy[" that the StringBuilder was created with.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
