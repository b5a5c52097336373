/*
 * Maps KeyShareLog objects onto rows of a Realm table named "KeyShareLog" that has seventeen
 * columns. The nested KeyShareLogColumnInfo looks up each column's index by name in the schema.
 * The realmGet$ and realmSet$ overrides read and write the row held in proxyState at those indexes
 * instead of using Java fields. The static copy, copyOrUpdate, insert and insertOrUpdate methods
 * move values from another KeyShareLog into a new row, and use a caller-supplied cache so that one
 * source object maps to one result. copy fills BaseRealm.objectContext before it constructs a
 * proxy, and b() reads that same context when proxyState is still null, so the context must be
 * filled before b() runs.
 */
package app.db.proxy;

import com.meldatro.meldatro.db.model.KeyShareLog;

import io.realm.BaseRealm;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmSchema;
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
 * Model subclass whose accessor overrides route every field to a stored row; an instance is usable
 * only once proxyState and columnInfo have been set by b().
 */
public class KeyShareLogRealmProxy extends KeyShareLog
 implements
  RealmObjectProxy,
  KeyShareLogRealmInterface {

// 클래스의 컬럼 정보를 저장한다.
public static final class KeyShareLogColumnInfo extends ColumnInfo {
 /**
  * Each of these fields holds the index that addColumnDetails returned for the column with the
  * matching name; the accessors, copy and the insert methods pass these indexes to the row,
  * builder and native table calls.
  */
 public long macIndex;
 public long shareTypeIndex;
 public long keyIdIndex;
 public long wechat_urlIndex;
 public long accessCodeIndex;
 public long createdTimeIndex;
 public long createLocalTimeZoneIndex;
 public long doorManTimeZoneIndex;
 public long key_nameIndex;
 public long usage_countIndex;
 public long startIndex;
 public long endIndex;
 public long alldayIndex;
 public long repeatIndex;
 public long repeat_dataIndex;
 public long share_key_typeIndex;
 public long key_statusIndex;
 /**
  * Set from objectSchemaInfo.a() only after all seventeen columns are registered, and passed to
  * the OsObjectBuilder constructor in copy.
  */
 public long maxColumnIndex;

 public KeyShareLogColumnInfo(OsSchemaInfo schemaInfo) {
  // The count 17 must match the number of addColumnDetails calls below and the count given to the
  // builder in createExpectedObjectSchemaInfo, so adding a field means changing all three places.
  super(17, true);
  // Uses the same object name, "KeyShareLog", that createExpectedObjectSchemaInfo declares.
  OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("KeyShareLog");
  // Every call passes the same string twice, once as the field name and once as the stored column
  // name, so these two names never differ here.
  this.macIndex = addColumnDetails("mac", "mac", objectSchemaInfo);
  this.shareTypeIndex = addColumnDetails("shareType", "shareType", objectSchemaInfo);
  // The column is named key_id, but its index is kept in keyIdIndex rather than in a field that
  // follows the column name.
  this.keyIdIndex = addColumnDetails("key_id", "key_id", objectSchemaInfo);
  this.wechat_urlIndex = addColumnDetails("wechat_url", "wechat_url", objectSchemaInfo);
  this.accessCodeIndex = addColumnDetails("accessCode", "accessCode", objectSchemaInfo);
  this.createdTimeIndex = addColumnDetails("createdTime", "createdTime", objectSchemaInfo);
  this.createLocalTimeZoneIndex = addColumnDetails("createLocalTimeZone", "createLocalTimeZone", objectSchemaInfo);
  this.doorManTimeZoneIndex = addColumnDetails("doorManTimeZone", "doorManTimeZone", objectSchemaInfo);
  this.key_nameIndex = addColumnDetails("key_name", "key_name", objectSchemaInfo);
  this.usage_countIndex = addColumnDetails("usage_count", "usage_count", objectSchemaInfo);
  this.startIndex = addColumnDetails("start", "start", objectSchemaInfo);
  this.endIndex = addColumnDetails("end", "end", objectSchemaInfo);
  this.alldayIndex = addColumnDetails("allday", "allday", objectSchemaInfo);
  this.repeatIndex = addColumnDetails("repeat", "repeat", objectSchemaInfo);
  this.repeat_dataIndex = addColumnDetails("repeat_data", "repeat_data", objectSchemaInfo);
  this.share_key_typeIndex = addColumnDetails("share_key_type", "share_key_type", objectSchemaInfo);
  this.key_statusIndex = addColumnDetails("key_status", "key_status", objectSchemaInfo);
  // Read after the lookups so that it reflects the full column set.
  this.maxColumnIndex = objectSchemaInfo.a();
 }

 @Override
 public final void a(ColumnInfo src, ColumnInfo dst) {
  final KeyShareLogColumnInfo srcInfo = (KeyShareLogColumnInfo) src;
  final KeyShareLogColumnInfo dstInfo = (KeyShareLogColumnInfo) dst;
  dstInfo.macIndex = srcInfo.macIndex;
  dstInfo.shareTypeIndex = srcInfo.shareTypeIndex;
  dstInfo.keyIdIndex = srcInfo.keyIdIndex;
  dstInfo.wechat_urlIndex = srcInfo.wechat_urlIndex;
  dstInfo.accessCodeIndex = srcInfo.accessCodeIndex;
  dstInfo.createdTimeIndex = srcInfo.createdTimeIndex;
  dstInfo.createLocalTimeZoneIndex = srcInfo.createLocalTimeZoneIndex;
  dstInfo.doorManTimeZoneIndex = srcInfo.doorManTimeZoneIndex;
  dstInfo.key_nameIndex = srcInfo.key_nameIndex;
  dstInfo.usage_countIndex = srcInfo.usage_countIndex;
  dstInfo.startIndex = srcInfo.startIndex;
  dstInfo.endIndex = srcInfo.endIndex;
  dstInfo.alldayIndex = srcInfo.alldayIndex;
  dstInfo.repeatIndex = srcInfo.repeatIndex;
  dstInfo.repeat_dataIndex = srcInfo.repeat_dataIndex;
  dstInfo.share_key_typeIndex = srcInfo.share_key_typeIndex;
  dstInfo.key_statusIndex = srcInfo.key_statusIndex;
  dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
 }
}

/**
 * Built once when the class loads; it declares the column names, types and flags that this proxy
 * expects.
 */
public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

/**
 * Assigned in b() from context.c, which copy fills with the ColumnInfo that the schema holds for
 * KeyShareLog.
 */
public KeyShareLogColumnInfo columnInfo;
/**
 * Stays null until b() runs; b() uses null as its sign that setup is still needed.
 */
public ProxyState<KeyShareLog> proxyState;

public KeyShareLogRealmProxy() {
  proxyState.b();
}

/**
 * Returns at once once proxyState exists, so later calls keep the realm and row from the first
 * setup.
 */
@Override
public void b() {
 if (proxyState != null) {
  return; // nothing to do
 }
 // copy fills this context just before it constructs a proxy, so the values read here are the ones
 // from that call.
 final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
 // The cast throws ClassCastException if the context holds column info for another model.
 columnInfo = (KeyShareLogColumnInfo) context.c;

 // Copies the four context values into proxyState: in copy, a is the realm, b the new row, d the
 // flag that copy sets to false, and e the empty excluded-field list.
 proxyState = new ProxyState<KeyShareLog>(this);
 proxyState.e = context.a;
 proxyState.c = context.b;
 proxyState.f = context.d;
 proxyState.g = context.e;
}

@SuppressWarnings("cast")
@Override
public String realmGet$mac() {
 // Each getter calls b() on proxyState.e first and then reads the row in proxyState.c at this
 // field's index; string columns use c(), integer columns b() with a cast, the boolean column m(),
 // and the binary column i().
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.macIndex);
}

@Override
public void realmSet$mac(String value) {
 // proxyState.b chooses between two write paths. When it is true, the value is written through
 // row.c() at row.d() with a trailing true, and only while proxyState.f is set; if f is false, the
 // value is dropped and no error is raised.
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  // A null string uses the form of a() that takes no value, which is the null write on this path.
  if (value == null) {
   row.c().a(columnInfo.macIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.macIndex, row.d(), value, true);
  return;
 }

 // Direct path: b() is called on proxyState.e, and then the row is written; a null goes through
 // h(), while any other value goes through a().
 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.macIndex);
 } else {
  proxyState.c.a(columnInfo.macIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public int realmGet$shareType() {
 proxyState.e.b();
 // The result is narrowed to int with a cast, so the row value is truncated to the Java field's
 // type.
 return (int) proxyState.c.b(columnInfo.shareTypeIndex);
}

@Override
public void realmSet$shareType(int value) {
 // An int has no null case, so both paths pass the value straight through.
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  row.c().a(columnInfo.shareTypeIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 proxyState.c.a(columnInfo.shareTypeIndex, value);
}

@SuppressWarnings("cast")
@Override
public String realmGet$key_id() {
 proxyState.e.b();
 // The key_id column is read through keyIdIndex.
 return (java.lang.String) proxyState.c.c(columnInfo.keyIdIndex);
}

@Override
public void realmSet$key_id(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.keyIdIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.keyIdIndex, row.d(), value, true);
  return;
 }

 // Null and non-null values take the same two branches as the mac setter, here for key_id.
 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.keyIdIndex);
 } else {
  proxyState.c.a(columnInfo.keyIdIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public String realmGet$wechat_url() {
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.wechat_urlIndex);
}

@Override
public void realmSet$wechat_url(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.wechat_urlIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.wechat_urlIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.wechat_urlIndex);
 } else {
  proxyState.c.a(columnInfo.wechat_urlIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public String realmGet$accessCode() {
 proxyState.e.b();
 // Returns null when the column holds null, because the setters store a Java null in this string
 // column.
 return (java.lang.String) proxyState.c.c(columnInfo.accessCodeIndex);
}

@Override
public void realmSet$accessCode(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.accessCodeIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.accessCodeIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.accessCodeIndex);
 } else {
  proxyState.c.a(columnInfo.accessCodeIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public long realmGet$createdTime() {
 proxyState.e.b();
 // createdTime is read as a long without narrowing.
 return (long) proxyState.c.b(columnInfo.createdTimeIndex);
}

@Override
public void realmSet$createdTime(long value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  // A long field, so the deferred write needs no null branch.
  row.c().a(columnInfo.createdTimeIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 proxyState.c.a(columnInfo.createdTimeIndex, value);
}

@SuppressWarnings("cast")
@Override
public String realmGet$createLocalTimeZone() {
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.createLocalTimeZoneIndex);
}

@Override
public void realmSet$createLocalTimeZone(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.createLocalTimeZoneIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.createLocalTimeZoneIndex, row.d(), value, true);
  return;
 }

 // The same null-or-value split applies to createLocalTimeZone.
 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.createLocalTimeZoneIndex);
 } else {
  proxyState.c.a(columnInfo.createLocalTimeZoneIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public String realmGet$doorManTimeZone() {
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.doorManTimeZoneIndex);
}

@Override
public void realmSet$doorManTimeZone(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.doorManTimeZoneIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.doorManTimeZoneIndex, row.d(), value, true);
  return;
 }

 // The same null-or-value split applies to doorManTimeZone.
 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.doorManTimeZoneIndex);
 } else {
  proxyState.c.a(columnInfo.doorManTimeZoneIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public String realmGet$key_name() {
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.key_nameIndex);
}

@Override
public void realmSet$key_name(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.key_nameIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.key_nameIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.key_nameIndex);
 } else {
  proxyState.c.a(columnInfo.key_nameIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public int realmGet$usage_count() {
 proxyState.e.b();
 // usage_count is narrowed to int in the same way as shareType.
 return (int) proxyState.c.b(columnInfo.usage_countIndex);
}

@Override
public void realmSet$usage_count(int value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  row.c().a(columnInfo.usage_countIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 // Writes the new count without reading the old one; any increment has to be computed by the
 // caller.
 proxyState.c.a(columnInfo.usage_countIndex, value);
}

@SuppressWarnings("cast")
@Override
public long realmGet$start() {
 proxyState.e.b();
 // start and end are independent long columns; no code here checks their order.
 return (long) proxyState.c.b(columnInfo.startIndex);
}

@Override
public void realmSet$start(long value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  row.c().a(columnInfo.startIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 proxyState.c.a(columnInfo.startIndex, value);
}

@SuppressWarnings("cast")
@Override
public long realmGet$end() {
 proxyState.e.b();
 return (long) proxyState.c.b(columnInfo.endIndex);
}

@Override
public void realmSet$end(long value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  row.c().a(columnInfo.endIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 proxyState.c.a(columnInfo.endIndex, value);
}

@SuppressWarnings("cast")
@Override
public boolean realmGet$allday() {
 proxyState.e.b();
 // Read with m(), the only boolean column of the model.
 return (boolean) proxyState.c.m(columnInfo.alldayIndex);
}

@Override
public void realmSet$allday(boolean value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  row.c().a(columnInfo.alldayIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 // Written with the boolean overload of a() on the row.
 proxyState.c.a(columnInfo.alldayIndex, value);
}

@SuppressWarnings("cast")
@Override
public String realmGet$repeat() {
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.repeatIndex);
}

@Override
public void realmSet$repeat(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.repeatIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.repeatIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.repeatIndex);
 } else {
  proxyState.c.a(columnInfo.repeatIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public byte[] realmGet$repeat_data() {
 proxyState.e.b();
 // Returns the stored bytes cast to byte[]; null comes back when the column was set through h().
 return (byte[]) proxyState.c.i(columnInfo.repeat_dataIndex);
}

@Override
public void realmSet$repeat_data(byte[] value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.repeat_dataIndex, row.d(), true);
   return;
  }
  // Byte arrays take the same null-or-value split as strings, through the byte[] overload of a().
  row.c().a(columnInfo.repeat_dataIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.repeat_dataIndex);
 } else {
  proxyState.c.a(columnInfo.repeat_dataIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public String realmGet$share_key_type() {
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.share_key_typeIndex);
}

@Override
public void realmSet$share_key_type(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.share_key_typeIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.share_key_typeIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.share_key_typeIndex);
 } else {
  // The same null-or-value split applies to share_key_type.
  proxyState.c.a(columnInfo.share_key_typeIndex, value);
 }
}

@SuppressWarnings("cast")
@Override
public String realmGet$key_status() {
 proxyState.e.b();
 return (java.lang.String) proxyState.c.c(columnInfo.key_statusIndex);
}

@Override
public void realmSet$key_status(String value) {
 if (proxyState.b) {
  if (!proxyState.f) {
   return;
  }
  final Row row = proxyState.c;
  if (value == null) {
   row.c().a(columnInfo.key_statusIndex, row.d(), true);
   return;
  }
  row.c().a(columnInfo.key_statusIndex, row.d(), value, true);
  return;
 }

 proxyState.e.b();
 if (value == null) {
  proxyState.c.h(columnInfo.key_statusIndex);
 } else {
  // The same null-or-value split applies to key_status.
  proxyState.c.a(columnInfo.key_statusIndex, value);
 }
}

/**
 * Declares the seventeen columns in the same order as the KeyShareLogColumnInfo constructor. The
 * last flag is true for exactly the six primitive fields (shareType, createdTime, usage_count,
 * start, end, allday) and false for the eleven reference fields, whose setters accept null.
 */
private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
 // The second argument, 17, must equal the number of a() calls that follow.
 OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("KeyShareLog", 17, 0);
 builder.a("mac", RealmFieldType.STRING, false, false, false);
 builder.a("shareType", RealmFieldType.INTEGER, false, false, true);
 builder.a("key_id", RealmFieldType.STRING, false, false, false);
 builder.a("wechat_url", RealmFieldType.STRING, false, false, false);
 builder.a("accessCode", RealmFieldType.STRING, false, false, false);
 builder.a("createdTime", RealmFieldType.INTEGER, false, false, true);
 builder.a("createLocalTimeZone", RealmFieldType.STRING, false, false, false);
 builder.a("doorManTimeZone", RealmFieldType.STRING, false, false, false);
 builder.a("key_name", RealmFieldType.STRING, false, false, false);
 builder.a("usage_count", RealmFieldType.INTEGER, false, false, true);
 builder.a("start", RealmFieldType.INTEGER, false, false, true);
 builder.a("end", RealmFieldType.INTEGER, false, false, true);
 builder.a("allday", RealmFieldType.BOOLEAN, false, false, true);
 builder.a("repeat", RealmFieldType.STRING, false, false, false);
 // repeat_data is the only BINARY column; its accessors use byte[].
 builder.a("repeat_data", RealmFieldType.BINARY, false, false, false);
 builder.a("share_key_type", RealmFieldType.STRING, false, false, false);
 builder.a("key_status", RealmFieldType.STRING, false, false, false);
 return builder.a();
}

/**
 * Builds the index table for a given OsSchemaInfo by running the nested constructor.
 */
public static KeyShareLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
 return new KeyShareLogColumnInfo(schemaInfo);
}

/**
 * Returns object unchanged when it is a proxy already bound to a realm whose b.c string equals
 * this realm's. Otherwise it returns a cached result if one exists, and only then creates a new
 * row through copy, passing update, cache and flags along unchanged.
 */
public static KeyShareLog copyOrUpdate(Realm realm, KeyShareLogColumnInfo columnInfo, KeyShareLog object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
 if (object instanceof RealmObjectProxy) {
  final RealmObjectProxy objProxy = (RealmObjectProxy) object;
  final BaseRealm otherRealm = objProxy.a().e;
  if (otherRealm != null) {
   // This check runs before the b.c comparison, so a proxy whose realm has a different a value
   // throws even when the strings would match.
   if (otherRealm.a != realm.a) {
    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
        " threads cannot be copied into this Realm instance.");
   }
   if (otherRealm.b.c.equals(realm.b.c)) {
    return object;
   }
  }
 }
 final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
 // The cache is keyed by the source object, so a source copied earlier in the same operation
 // yields the same proxy.
 RealmObjectProxy cachedRealmObject = cache.get(object);
 if (cachedRealmObject != null) {
  return (KeyShareLog) cachedRealmObject;
 }

 return copy(realm, columnInfo, object, update, cache, flags);
}

/**
 * Reads all seventeen values through the source's getters, builds one new row with
 * OsObjectBuilder, wraps that row in a fresh proxy through objectContext, and records the pair in
 * cache.
 */
public static KeyShareLog copy(Realm realm, KeyShareLogColumnInfo columnInfo, KeyShareLog newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
 RealmObjectProxy cachedRealmObject = cache.get(newObject);
 if (cachedRealmObject != null) {
  return (KeyShareLog) cachedRealmObject;
 }

 // Throws ClassCastException if newObject does not implement KeyShareLogRealmInterface.
 KeyShareLogRealmInterface realmObjectSource = (KeyShareLogRealmInterface) newObject;
 Table table = realm.j.b(KeyShareLog.class);
 // The builder receives maxColumnIndex from the given columnInfo and the caller's flags unchanged.
 OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

 // Add all non-"object reference" fields
 builder.a(columnInfo.macIndex, realmObjectSource.realmGet$mac());
 // Primitive getters are boxed here; they cannot yield null, so only the string and byte[] fields
 // can carry null into the builder.
 builder.a(columnInfo.shareTypeIndex, realmObjectSource.realmGet$shareType());
 builder.a(columnInfo.keyIdIndex, realmObjectSource.realmGet$key_id());
 builder.a(columnInfo.wechat_urlIndex, realmObjectSource.realmGet$wechat_url());
 builder.a(columnInfo.accessCodeIndex, realmObjectSource.realmGet$accessCode());
 builder.a(columnInfo.createdTimeIndex, realmObjectSource.realmGet$createdTime());
 builder.a(columnInfo.createLocalTimeZoneIndex, realmObjectSource.realmGet$createLocalTimeZone());
 builder.a(columnInfo.doorManTimeZoneIndex, realmObjectSource.realmGet$doorManTimeZone());
 builder.a(columnInfo.key_nameIndex, realmObjectSource.realmGet$key_name());
 builder.a(columnInfo.usage_countIndex, realmObjectSource.realmGet$usage_count());
 builder.a(columnInfo.startIndex, realmObjectSource.realmGet$start());
 builder.a(columnInfo.endIndex, realmObjectSource.realmGet$end());
 builder.a(columnInfo.alldayIndex, realmObjectSource.realmGet$allday());
 builder.a(columnInfo.repeatIndex, realmObjectSource.realmGet$repeat());
 builder.a(columnInfo.repeat_dataIndex, realmObjectSource.realmGet$repeat_data());
 builder.a(columnInfo.share_key_typeIndex, realmObjectSource.realmGet$share_key_type());
 builder.a(columnInfo.key_statusIndex, realmObjectSource.realmGet$key_status());

 // builder.a() produces the UncheckedRow that the new proxy will wrap.
 UncheckedRow row = builder.a();
 BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
 RealmSchema realmSchema = realm.o();
 realmSchema.a();
 // The proxy gets the ColumnInfo from the realm's schema, not the columnInfo parameter that was
 // used to build the row.
 final ColumnInfo columnInfo1 = realmSchema.f.a(KeyShareLog.class);
 final List<String> excludeFields = Collections.<String> emptyList();
 // These five assignments must come before the constructor, because b() reads them when proxyState
 // is null; d = false becomes proxyState.f, which makes later deferred-path setters drop their
 // values.
 objectContext.a = realm;
 objectContext.b = row;
 objectContext.c = columnInfo1;
 objectContext.d = false;
 objectContext.e = excludeFields;
 KeyShareLogRealmProxy realmObjectCopy = new KeyShareLogRealmProxy();
 // objectContext.a() runs only after the proxy has been constructed.
 objectContext.a();
 // After this line, a second copy of the same source finds the proxy through the check at the top
 // of this method.
 cache.put(newObject, realmObjectCopy);
 return realmObjectCopy;
}

/**
 * Returns the existing row index for a proxy that already belongs to a realm with an equal b.c
 * string. Otherwise it creates a row, records the row index in cache before filling any columns,
 * and writes each field with the static native setters.
 */
public static long insert(Realm realm, KeyShareLog object, Map<RealmModel, Long> cache) {
 if (object instanceof RealmObjectProxy) {
  RealmObjectProxy proxy = (RealmObjectProxy) object;
  if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
   return proxy.a().c.d();
  }
 }
  Table table = realm.j.b(KeyShareLog.class);
  // table.a is what every static native setter below receives as the table handle.
  long tableNativePtr = table.a;
  RealmSchema schema = realm.j;
  // schema.a() is called before schema.f is read, in the same order that copy and the other insert
  // methods use.
  schema.a();
  KeyShareLogColumnInfo columnInfo = (KeyShareLogColumnInfo) schema.f.a(KeyShareLog.class);
  // A row is created even when every field is null or zero.
  long rowIndex = OsObject.createRow(table);
  cache.put(object, rowIndex);
  String realmGet$mac = ((KeyShareLogRealmInterface) object).realmGet$mac();
  // Null strings and byte arrays are skipped, not written, so those columns keep whatever value
  // the new row started with.
  if (realmGet$mac != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.macIndex, rowIndex, realmGet$mac, false);
  }
  // Primitive fields are written in every case; every native setter here passes false as its last
  // argument.
  Table.nativeSetLong(tableNativePtr, columnInfo.shareTypeIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$shareType(), false);
  String realmGet$key_id = ((KeyShareLogRealmInterface) object).realmGet$key_id();
  if (realmGet$key_id != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.keyIdIndex, rowIndex, realmGet$key_id, false);
  }
  String realmGet$wechat_url = ((KeyShareLogRealmInterface) object).realmGet$wechat_url();
  if (realmGet$wechat_url != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.wechat_urlIndex, rowIndex, realmGet$wechat_url, false);
  }
  String realmGet$accessCode = ((KeyShareLogRealmInterface) object).realmGet$accessCode();
  if (realmGet$accessCode != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.accessCodeIndex, rowIndex, realmGet$accessCode, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$createdTime(), false);
  String realmGet$createLocalTimeZone = ((KeyShareLogRealmInterface) object).realmGet$createLocalTimeZone();
  if (realmGet$createLocalTimeZone != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.createLocalTimeZoneIndex, rowIndex, realmGet$createLocalTimeZone, false);
  }
  String realmGet$doorManTimeZone = ((KeyShareLogRealmInterface) object).realmGet$doorManTimeZone();
  if (realmGet$doorManTimeZone != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.doorManTimeZoneIndex, rowIndex, realmGet$doorManTimeZone, false);
  }
  String realmGet$key_name = ((KeyShareLogRealmInterface) object).realmGet$key_name();
  if (realmGet$key_name != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.key_nameIndex, rowIndex, realmGet$key_name, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.usage_countIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$usage_count(), false);
  Table.nativeSetLong(tableNativePtr, columnInfo.startIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$start(), false);
  Table.nativeSetLong(tableNativePtr, columnInfo.endIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$end(), false);
  Table.nativeSetBoolean(tableNativePtr, columnInfo.alldayIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$allday(), false);
  String realmGet$repeat = ((KeyShareLogRealmInterface) object).realmGet$repeat();
  if (realmGet$repeat != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.repeatIndex, rowIndex, realmGet$repeat, false);
  }
  byte[] realmGet$repeat_data = ((KeyShareLogRealmInterface) object).realmGet$repeat_data();
  if (realmGet$repeat_data != null) {
   Table.nativeSetByteArray(tableNativePtr, columnInfo.repeat_dataIndex, rowIndex, realmGet$repeat_data, false);
  }
  String realmGet$share_key_type = ((KeyShareLogRealmInterface) object).realmGet$share_key_type();
  if (realmGet$share_key_type != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.share_key_typeIndex, rowIndex, realmGet$share_key_type, false);
  }
  String realmGet$key_status = ((KeyShareLogRealmInterface) object).realmGet$key_status();
  if (realmGet$key_status != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.key_statusIndex, rowIndex, realmGet$key_status, false);
  }
 return rowIndex;
}

/**
 * Resolves the table and column info once for the whole batch, then handles each object in the
 * same way as the single-object insert, with two extra skip cases.
 */
public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
 Table table = realm.j.b(KeyShareLog.class);
 long tableNativePtr = table.a;
 RealmSchema schema = realm.j;
 schema.a();
 KeyShareLogColumnInfo columnInfo = (KeyShareLogColumnInfo) schema.f.a(KeyShareLog.class);
 RealmModel object = null;
 while (objects.hasNext()) {
  // Each element is cast to KeyShareLog, so an element of any other model type throws
  // ClassCastException.
  object = (KeyShareLog) objects.next();
  // Objects already in cache are skipped, which removes duplicates: for an iterator yielding x, y,
  // x, only two rows are created.
  if(cache.containsKey(object)) {
   continue;
  }
  if (object instanceof RealmObjectProxy) {
   RealmObjectProxy proxy = (RealmObjectProxy) object;
   // A proxy from a realm with an equal b.c string is recorded with its existing row index, and no
   // row is written for it.
   if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
    cache.put(object, proxy.a().c.d());
    continue;
   }
  }
  // Here too the row index is cached before the fields are filled.
  long rowIndex = OsObject.createRow(table);
  cache.put(object, rowIndex);
  String realmGet$mac = ((KeyShareLogRealmInterface) object).realmGet$mac();
  if (realmGet$mac != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.macIndex, rowIndex, realmGet$mac, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.shareTypeIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$shareType(), false);
  String realmGet$key_id = ((KeyShareLogRealmInterface) object).realmGet$key_id();
  if (realmGet$key_id != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.keyIdIndex, rowIndex, realmGet$key_id, false);
  }
  String realmGet$wechat_url = ((KeyShareLogRealmInterface) object).realmGet$wechat_url();
  if (realmGet$wechat_url != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.wechat_urlIndex, rowIndex, realmGet$wechat_url, false);
  }
  String realmGet$accessCode = ((KeyShareLogRealmInterface) object).realmGet$accessCode();
  if (realmGet$accessCode != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.accessCodeIndex, rowIndex, realmGet$accessCode, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$createdTime(), false);
  String realmGet$createLocalTimeZone = ((KeyShareLogRealmInterface) object).realmGet$createLocalTimeZone();
  if (realmGet$createLocalTimeZone != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.createLocalTimeZoneIndex, rowIndex, realmGet$createLocalTimeZone, false);
  }
  String realmGet$doorManTimeZone = ((KeyShareLogRealmInterface) object).realmGet$doorManTimeZone();
  if (realmGet$doorManTimeZone != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.doorManTimeZoneIndex, rowIndex, realmGet$doorManTimeZone, false);
  }
  String realmGet$key_name = ((KeyShareLogRealmInterface) object).realmGet$key_name();
  if (realmGet$key_name != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.key_nameIndex, rowIndex, realmGet$key_name, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.usage_countIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$usage_count(), false);
  Table.nativeSetLong(tableNativePtr, columnInfo.startIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$start(), false);
  Table.nativeSetLong(tableNativePtr, columnInfo.endIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$end(), false);
  Table.nativeSetBoolean(tableNativePtr, columnInfo.alldayIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$allday(), false);
  String realmGet$repeat = ((KeyShareLogRealmInterface) object).realmGet$repeat();
  if (realmGet$repeat != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.repeatIndex, rowIndex, realmGet$repeat, false);
  }
  byte[] realmGet$repeat_data = ((KeyShareLogRealmInterface) object).realmGet$repeat_data();
  // As in the single insert, a null byte array leaves the column untouched.
  if (realmGet$repeat_data != null) {
   Table.nativeSetByteArray(tableNativePtr, columnInfo.repeat_dataIndex, rowIndex, realmGet$repeat_data, false);
  }
  String realmGet$share_key_type = ((KeyShareLogRealmInterface) object).realmGet$share_key_type();
  if (realmGet$share_key_type != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.share_key_typeIndex, rowIndex, realmGet$share_key_type, false);
  }
  String realmGet$key_status = ((KeyShareLogRealmInterface) object).realmGet$key_status();
  if (realmGet$key_status != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.key_statusIndex, rowIndex, realmGet$key_status, false);
  }
 }
}

/**
 * Follows the same steps as the single-object insert, including creating a new row with
 * OsObject.createRow. The difference is that null reference fields are written explicitly with
 * nativeSetNull instead of being skipped.
 */
public static long insertOrUpdate(Realm realm, KeyShareLog object, Map<RealmModel, Long> cache) {
 if (object instanceof RealmObjectProxy) {
  RealmObjectProxy proxy = (RealmObjectProxy) object;
  if (proxy.a().e != null && proxy.a().e.b.c.equals(realm.b.c)) {
   return proxy.a().c.d();
  }
 }
  Table table = realm.j.b(KeyShareLog.class);
  long tableNativePtr = table.a;
  RealmSchema schema = realm.j;
  schema.a();
  KeyShareLogColumnInfo columnInfo = (KeyShareLogColumnInfo) schema.f.a(KeyShareLog.class);
  long rowIndex = OsObject.createRow(table);
  cache.put(object, rowIndex);
  String realmGet$mac = ((KeyShareLogRealmInterface) object).realmGet$mac();
  if (realmGet$mac != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.macIndex, rowIndex, realmGet$mac, false);
  } else {
   // For example, a null mac gives nativeSetNull on macIndex, where insert would make no call at
   // all.
   Table.nativeSetNull(tableNativePtr, columnInfo.macIndex, rowIndex, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.shareTypeIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$shareType(), false);
  String realmGet$key_id = ((KeyShareLogRealmInterface) object).realmGet$key_id();
  if (realmGet$key_id != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.keyIdIndex, rowIndex, realmGet$key_id, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.keyIdIndex, rowIndex, false);
  }
  String realmGet$wechat_url = ((KeyShareLogRealmInterface) object).realmGet$wechat_url();
  if (realmGet$wechat_url != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.wechat_urlIndex, rowIndex, realmGet$wechat_url, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.wechat_urlIndex, rowIndex, false);
  }
  String realmGet$accessCode = ((KeyShareLogRealmInterface) object).realmGet$accessCode();
  if (realmGet$accessCode != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.accessCodeIndex, rowIndex, realmGet$accessCode, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.accessCodeIndex, rowIndex, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.createdTimeIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$createdTime(), false);
  String realmGet$createLocalTimeZone = ((KeyShareLogRealmInterface) object).realmGet$createLocalTimeZone();
  if (realmGet$createLocalTimeZone != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.createLocalTimeZoneIndex, rowIndex, realmGet$createLocalTimeZone, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.createLocalTimeZoneIndex, rowIndex, false);
  }
  String realmGet$doorManTimeZone = ((KeyShareLogRealmInterface) object).realmGet$doorManTimeZone();
  if (realmGet$doorManTimeZone != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.doorManTimeZoneIndex, rowIndex, realmGet$doorManTimeZone, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.doorManTimeZoneIndex, rowIndex, false);
  }
  String realmGet$key_name = ((KeyShareLogRealmInterface) object).realmGet$key_name();
  if (realmGet$key_name != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.key_nameIndex, rowIndex, realmGet$key_name, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.key_nameIndex, rowIndex, false);
  }
  Table.nativeSetLong(tableNativePtr, columnInfo.usage_countIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$usage_count(), false);
  Table.nativeSetLong(tableNativePtr, columnInfo.startIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$start(), false);
  Table.nativeSetLong(tableNativePtr, columnInfo.endIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$end(), false);
  // Primitive fields are written in the same way as in insert.
  Table.nativeSetBoolean(tableNativePtr, columnInfo.alldayIndex, rowIndex, ((KeyShareLogRealmInterface) object).realmGet$allday(), false);
  String realmGet$repeat = ((KeyShareLogRealmInterface) object).realmGet$repeat();
  if (realmGet$repeat != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.repeatIndex, rowIndex, realmGet$repeat, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.repeatIndex, rowIndex, false);
  }
  byte[] realmGet$repeat_data = ((KeyShareLogRealmInterface) object).realmGet$repeat_data();
  if (realmGet$repeat_data != null) {
   Table.nativeSetByteArray(tableNativePtr, columnInfo.repeat_dataIndex, rowIndex, realmGet$repeat_data, false);
  } else {
   // The binary column is nulled in the same way as the string columns.
   Table.nativeSetNull(tableNativePtr, columnInfo.repeat_dataIndex, rowIndex, false);
  }
  String realmGet$share_key_type = ((KeyShareLogRealmInterface) object).realmGet$share_key_type();
  if (realmGet$share_key_type != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.share_key_typeIndex, rowIndex, realmGet$share_key_type, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.share_key_typeIndex, rowIndex, false);
  }
  String realmGet$key_status = ((KeyShareLogRealmInterface) object).realmGet$key_status();
  if (realmGet$key_status != null) {
   Table.nativeSetString(tableNativePtr, columnInfo.key_statusIndex, rowIndex, realmGet$key_status, false);
  } else {
   Table.nativeSetNull(tableNativePtr, columnInfo.key_statusIndex, rowIndex, false);
  }
 // Returns the index of the newly created row, which is also the value stored in cache for this
 // object.
 return rowIndex;
}

@Override
public ProxyState<?> a() {
 return proxyState;
}

@Override
public int hashCode() {
 // Combines three parts that equals also compares: the proxy realm's b.c string, the name the code
 // takes as the table name, and the row index.
 String realmName = proxyState.e.b.c;
 String tableName = proxyState.c.c().c();
 long rowIndex = proxyState.c.d();

 // Standard 17/31 mixing; a null string adds 0 for its part.
 int result = 17;
 result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
 result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
 // Folds the 64-bit index into an int: for rowIndex 4294967299, shifting right by 32 gives 1, the
 // XOR gives 4294967298, and the int cast keeps 2.
 result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
 return result;
}

@Override
public boolean equals(Object o) {
 // Two proxies are equal when they share the realm string, the table name and the row index, which
 // keeps equals in step with hashCode.
 if (this == o) return true;
 // Requires the exact proxy class, so a plain KeyShareLog or a subclass is never equal to a proxy.
 if (o == null || KeyShareLogRealmProxy.class != o.getClass()) return false;

 KeyShareLogRealmProxy aKeyShareLog = (KeyShareLogRealmProxy)o;

 String path = proxyState.e.b.c;
 String otherPath = aKeyShareLog.proxyState.e.b.c;
 // Null-aware comparison: two null strings count as equal, while one null and one non-null do not.
 if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

 String tableName = proxyState.c.c().c();
 String otherTableName = aKeyShareLog.proxyState.c.c().c();
 if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

 //noinspection RedundantIfStatement
 if (proxyState.c.d() != aKeyShareLog.proxyState.c.d()) return false;

 return true;
}

}
