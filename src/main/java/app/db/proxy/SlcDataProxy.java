/*
 * Maps SlcData objects onto rows of a Realm table named "SlcData", with one column per persisted
 * property and mac as the primary key. A static schema description and the SlcDataColumnInfo index
 * table tell every accessor which column to use. Each proxy keeps its Realm, row and column info
 * in proxyState, filled from a per-thread object context that callers set just before constructing
 * a proxy and clear right after. Getters and setters work on the bound row directly. The static
 * insert, insertList, insertOrUpdate and copyOrUpdate paths look each unmanaged object's mac up in
 * the table, then create a row, reuse one or report a duplicate. A managed proxy's identity is its
 * Realm path, table name and row index, which equals and hashCode both use.
 */
package app.db.proxy;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import com.meldatro.meldatro.db.model.SlcData;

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

/**
 * Realm proxy for {@link SlcData}.
 */
public class SlcDataProxy extends SlcData
        implements RealmObjectProxy, SlcDataRealmInterface {

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo, and describes the table
     * layout this proxy expects the Realm schema to hold.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the expected SlcData table, with each property's name, Realm type and flags given
     * exactly as the column info below looks them up.
     */
    static private OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 matches the number of addPersistedProperty calls that follow, and the 0 means no
        // computed properties.
        OsObjectSchemaInfo.Builder osBuilder_ = new OsObjectSchemaInfo.Builder("SlcData", 16, 0);
        // The three flags after the type mark a property as primary key, indexed and required. mac
        // is the only primary key and the only index, and it may be null like name. Every other
        // column is required and so never holds null.
        osBuilder_.addPersistedProperty("mac", RealmFieldType.STRING, true, true, false);
        osBuilder_.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        osBuilder_.addPersistedProperty("autoOpen", RealmFieldType.BOOLEAN, false, false, true);
        osBuilder_.addPersistedProperty("autoEnable", RealmFieldType.BOOLEAN, false, false, true);
        osBuilder_.addPersistedProperty("opportunity", RealmFieldType.BOOLEAN, false, false, true);
        osBuilder_.addPersistedProperty("longitude", RealmFieldType.DOUBLE, false, false, true);
        osBuilder_.addPersistedProperty("latitude", RealmFieldType.DOUBLE, false, false, true);
        // Java int and byte fields alike map to the INTEGER type, which rows store and return as
        // long.
        osBuilder_.addPersistedProperty("rssi", RealmFieldType.INTEGER, false, false, true);
        osBuilder_.addPersistedProperty("knockOpen", RealmFieldType.BOOLEAN, false, false, true);
        osBuilder_.addPersistedProperty("shakeOpen", RealmFieldType.BOOLEAN, false, false, true);
        osBuilder_.addPersistedProperty("lockType", RealmFieldType.INTEGER, false, false, true);
        osBuilder_.addPersistedProperty("installType", RealmFieldType.INTEGER, false, false, true);
        osBuilder_.addPersistedProperty("deviceType", RealmFieldType.INTEGER, false, false, true);
        osBuilder_.addPersistedProperty("mDeviceModel", RealmFieldType.INTEGER, false, false, true);
        osBuilder_.addPersistedProperty("profile", RealmFieldType.INTEGER, false, false, true);
        osBuilder_.addPersistedProperty("antiLost", RealmFieldType.BOOLEAN, false, false, true);
        return osBuilder_.build();
    }

    /**
     * Holds the live column index of each SlcData property. Each index is resolved by name from
     * the schema in use, so accessors follow the real table even if its column order differs from
     * the list above.
     */
    public static final class SlcDataColumnInfo extends ColumnInfo {

        
        public long macIndex;
        
        public long nameIndex;
        
        public long autoOpenIndex;
        
        public long autoEnableIndex;
        
        public long opportunityIndex;
        
        public long longitudeIndex;
        
        public long latitudeIndex;
        
        public long rssiIndex;
        
        public long knockOpenIndex;
        
        public long shakeOpenIndex;
        
        public long lockTypeIndex;
        
        public long installTypeIndex;
        
        public long deviceTypeIndex;
        
        public long mDeviceModelIndex;
        
        public long profileIndex;
        
        public long antiLostIndex;

        
        /**
         * Highest column index in the table, used to size each OsObjectBuilder in copy and update.
         */
        public long maxColumnIndex;

        
        /**
         * Looks up the "SlcData" object schema and records each property's column index. The two
         * name arguments are the Java field name and the stored name, which are identical here for
         * every field.
         */
        public SlcDataColumnInfo(OsSchemaInfo schemaInfo) {
            // 16 is the column count, and true marks this info as mutable so that copy can later
            // overwrite its indices in place.
            super(16, true);
            OsObjectSchemaInfo objectSchemaInfo_ = schemaInfo.getObjectSchemaInfo("SlcData");
            this.macIndex = addColumnDetails("mac", "mac", objectSchemaInfo_);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo_);
            this.autoOpenIndex = addColumnDetails("autoOpen", "autoOpen", objectSchemaInfo_);
            this.autoEnableIndex = addColumnDetails("autoEnable", "autoEnable", objectSchemaInfo_);
            this.opportunityIndex = addColumnDetails("opportunity", "opportunity", objectSchemaInfo_);
            this.longitudeIndex = addColumnDetails("longitude", "longitude", objectSchemaInfo_);
            this.latitudeIndex = addColumnDetails("latitude", "latitude", objectSchemaInfo_);
            this.rssiIndex = addColumnDetails("rssi", "rssi", objectSchemaInfo_);
            this.knockOpenIndex = addColumnDetails("knockOpen", "knockOpen", objectSchemaInfo_);
            this.shakeOpenIndex = addColumnDetails("shakeOpen", "shakeOpen", objectSchemaInfo_);
            this.lockTypeIndex = addColumnDetails("lockType", "lockType", objectSchemaInfo_);
            this.installTypeIndex = addColumnDetails("installType", "installType", objectSchemaInfo_);
            this.deviceTypeIndex = addColumnDetails("deviceType", "deviceType", objectSchemaInfo_);
            this.mDeviceModelIndex = addColumnDetails("mDeviceModel", "mDeviceModel", objectSchemaInfo_);
            this.profileIndex = addColumnDetails("profile", "profile", objectSchemaInfo_);
            this.antiLostIndex = addColumnDetails("antiLost", "antiLost", objectSchemaInfo_);
            this.maxColumnIndex = objectSchemaInfo_.getMaxColumnIndex();
        }

        /**
         * Overwrites every index in dst with the one from src, so a proxy holding dst sees
         * refreshed columns without being rebuilt. Both arguments must be SlcDataColumnInfo, or
         * the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst){
            final SlcDataColumnInfo src = (SlcDataColumnInfo) rawSrc;
            final SlcDataColumnInfo dst = (SlcDataColumnInfo) rawDst;
            dst.macIndex = src.macIndex;
            dst.nameIndex = src.nameIndex;
            dst.autoOpenIndex = src.autoOpenIndex;
            dst.autoEnableIndex = src.autoEnableIndex;
            dst.opportunityIndex = src.opportunityIndex;
            dst.longitudeIndex = src.longitudeIndex;
            dst.latitudeIndex = src.latitudeIndex;
            dst.rssiIndex = src.rssiIndex;
            dst.knockOpenIndex = src.knockOpenIndex;
            dst.shakeOpenIndex = src.shakeOpenIndex;
            dst.lockTypeIndex = src.lockTypeIndex;
            dst.installTypeIndex = src.installTypeIndex;
            dst.deviceTypeIndex = src.deviceTypeIndex;
            dst.mDeviceModelIndex = src.mDeviceModelIndex;
            dst.profileIndex = src.profileIndex;
            dst.antiLostIndex = src.antiLostIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }

    /**
     * Column indices for the row this proxy reads. They are set only by realm$injectObjectContext.
     */
    public SlcDataColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this instance. It is null until
     * realm$injectObjectContext runs, and every accessor below dereferences it.
     */
    public ProxyState<SlcData> proxyState;

    /**
     * Marks construction finished so the setters stop treating writes as construction-time writes.
     * proxyState has to be bound by this point, since it is dereferenced here.
     */
    public SlcDataProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Factory for the column index table of a given schema; each call returns a new instance.
     */
    public static SlcDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SlcDataColumnInfo(schemaInfo);
    }

    /**
     * Binds this proxy to the Realm, row and column info held by the current thread's object
     * context. copyOrUpdate and copy set that context immediately before constructing a proxy and
     * clear it right after.
     */
    @Override
    public void realm$injectObjectContext(){
        // A second call keeps the first binding, so a proxy is never moved to another row.
        if (this.proxyState != null) {
            return;
        }

        // objectContext is a per-thread holder, so only a context set on this thread is seen here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SlcDataColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<SlcData>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue decides whether setter calls made while underConstruction is still
        // true are written to the row. excludeFields is copied along unchanged.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Each getter first calls checkIfValid, so a closed Realm or a call from another thread fails
     * before the row is touched. It then reads its column through the index held in columnInfo.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$mac() {
        this.proxyState.realm.checkIfValid();
        // The result may be null, because the mac column is nullable.
        return (java.lang.String) this.proxyState.row.getString(columnInfo.macIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$name() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(columnInfo.nameIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$autoOpen() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(columnInfo.autoOpenIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$autoEnable() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(columnInfo.autoEnableIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$opportunity() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(columnInfo.opportunityIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public double realmGet$longitude() {
        this.proxyState.realm.checkIfValid();
        return (double) this.proxyState.row.getDouble(columnInfo.longitudeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public double realmGet$latitude() {
        this.proxyState.realm.checkIfValid();
        return (double) this.proxyState.row.getDouble(columnInfo.latitudeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$rssi() {
        this.proxyState.realm.checkIfValid();
        // The INTEGER column comes back as long and is narrowed to int. A value written through
        // realmSet$rssi started as an int, so it reads back exactly: -70 is stored as -70L and
        // returned as -70.
        return (int) this.proxyState.row.getLong(columnInfo.rssiIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$knockOpen() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(columnInfo.knockOpenIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$shakeOpen() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(columnInfo.shakeOpenIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public byte realmGet$lockType() {
        this.proxyState.realm.checkIfValid();
        // Narrowed to byte. A value set through realmSet$lockType was a byte widened to long, so
        // -3 is stored as -3L and comes back as -3.
        return (byte) this.proxyState.row.getLong(columnInfo.lockTypeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public byte realmGet$installType() {
        this.proxyState.realm.checkIfValid();
        return (byte) this.proxyState.row.getLong(columnInfo.installTypeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$deviceType() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(columnInfo.deviceTypeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$mDeviceModel() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(columnInfo.mDeviceModelIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int realmGet$profile() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(columnInfo.profileIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$antiLost() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(columnInfo.antiLostIndex);
    }

    /**
     * mac is the primary key, so outside construction this setter always throws RealmException,
     * after the validity check.
     */
    @Override
    public void realmSet$mac(String value) {
        if (this.proxyState.underConstruction) {
            // the primary key's default value is ignored
            return;
        }

        // The validity check runs first, so a closed Realm or a wrong-thread call reports that
        // error instead of the primary key error.
        this.proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'mac' cannot be changed after object was created.");
    }

    /**
     * Every setter has two modes. While underConstruction, it writes only if acceptDefaultValue is
     * set, and passes true as the last table argument to mark the value as a default. Afterwards,
     * it checks the Realm and writes through the row.
     */
    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.underConstruction) {
            // With acceptDefaultValue false, values assigned during construction are discarded and
            // the row keeps what is already stored there.
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // A null value clears the nullable name column instead of storing a string.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Outside construction the write needs a valid Realm on the right thread. Realm's row
        // setters also require an active write transaction.
        this.proxyState.realm.checkIfValid();
        if (value == null) {
            this.proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            this.proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Follows the same pattern as realmSet$name but has no null branch, since this column is a
     * required boolean.
     */
    @Override
    public void realmSet$autoOpen(boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setBoolean(columnInfo.autoOpenIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setBoolean(columnInfo.autoOpenIndex, value);
    }

    @Override
    public void realmSet$autoEnable(boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setBoolean(columnInfo.autoEnableIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setBoolean(columnInfo.autoEnableIndex, value);
    }

    @Override
    public void realmSet$opportunity(boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setBoolean(columnInfo.opportunityIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setBoolean(columnInfo.opportunityIndex, value);
    }

    @Override
    public void realmSet$longitude(double value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setDouble(columnInfo.longitudeIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setDouble(columnInfo.longitudeIndex, value);
    }

    @Override
    public void realmSet$latitude(double value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setDouble(columnInfo.latitudeIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setDouble(columnInfo.latitudeIndex, value);
    }

    /**
     * The int widens to long for the INTEGER column; any int fits, so no range check is needed.
     */
    @Override
    public void realmSet$rssi(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(columnInfo.rssiIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setLong(columnInfo.rssiIndex, value);
    }

    @Override
    public void realmSet$knockOpen(boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setBoolean(columnInfo.knockOpenIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setBoolean(columnInfo.knockOpenIndex, value);
    }

    @Override
    public void realmSet$shakeOpen(boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setBoolean(columnInfo.shakeOpenIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setBoolean(columnInfo.shakeOpenIndex, value);
    }

    /**
     * The byte is widened to long when stored, so 2 becomes 2L, and realmGet$lockType narrows it
     * back.
     */
    @Override
    public void realmSet$lockType(byte value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(columnInfo.lockTypeIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setLong(columnInfo.lockTypeIndex, value);
    }

    @Override
    public void realmSet$installType(byte value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(columnInfo.installTypeIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setLong(columnInfo.installTypeIndex, value);
    }

    @Override
    public void realmSet$deviceType(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(columnInfo.deviceTypeIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setLong(columnInfo.deviceTypeIndex, value);
    }

    @Override
    public void realmSet$mDeviceModel(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(columnInfo.mDeviceModelIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setLong(columnInfo.mDeviceModelIndex, value);
    }

    @Override
    public void realmSet$profile(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(columnInfo.profileIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setLong(columnInfo.profileIndex, value);
    }

    @Override
    public void realmSet$antiLost(boolean value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setBoolean(columnInfo.antiLostIndex, row.getIndex(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();

        this.proxyState.row.setBoolean(columnInfo.antiLostIndex, value);
    }


    /**
     * Writes one SlcData straight into the table through native calls and returns its row index,
     * recording object to index in cache. An object already managed by a Realm with the same file
     * path is not written again, and its existing row index is returned instead.
     */
    public static long insert(Realm realm, SlcData object, Map<RealmModel, Long> cache) {
        // Paths are compared rather than instances, so another Realm instance opened on the same
        // file counts as the same Realm.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SlcData.class);
        long tableNativePtr = table.getNativePtr();
        SlcDataColumnInfo columnInfo = (SlcDataColumnInfo) realm.getSchema().getColumnInfo(SlcData.class);
        long pkColumnIndex = columnInfo.macIndex;
        // The primary key is read first, because it decides whether a new row may be created.
        String primaryKeyValue = ((SlcDataRealmInterface) object).realmGet$mac();
        long rowIndex;
        // A null key is looked up with nativeFindFirstNull, since the mac column allows null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // NO_MATCH means the key is free, so a row is created already holding it. A match is
        // handed to throwDuplicatePrimaryKeyException instead of being overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((SlcDataRealmInterface) object).realmGet$name();
        // A null name is not written, so the new row's name column keeps whatever value row
        // creation gave it.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        // The final false on each native setter marks the value as explicit rather than a default.
        // Each column is addressed by its own index, so the order of these writes does not affect
        // the result.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$autoOpen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoEnableIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$autoEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.opportunityIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$opportunity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$latitude(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rssiIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$rssi(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.knockOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$knockOpen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shakeOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$shakeOpen(), false);
        // lockType and installType are bytes widened to long, so a byte -1 is stored as -1L.
        Table.nativeSetLong(tableNativePtr, columnInfo.lockTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$lockType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.installTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$installType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$deviceType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mDeviceModelIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$mDeviceModel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.profileIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$profile(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.antiLostIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$antiLost(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. It fetches the table, native pointer and column info once, then
     * handles each object not already in cache. A managed object just has its row recorded; any
     * other gets a new row, which is then filled. Nothing is returned, so callers read the row
     * indices from cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SlcData.class);
        long tableNativePtr = table.getNativePtr();
        SlcDataColumnInfo columnInfo = (SlcDataColumnInfo) realm.getSchema().getColumnInfo(SlcData.class);
        long pkColumnIndex = columnInfo.macIndex;
        SlcData object = null;
        while (objects.hasNext()) {
            object = (SlcData) objects.next();
            // Objects already in cache are skipped entirely, so the same instance listed twice in
            // one batch is written once and never reaches the duplicate key check.
            if(!cache.containsKey(object)) {
                // A managed object in the same Realm file is cached with its current row index,
                // and its row is left untouched.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((SlcDataRealmInterface) object).realmGet$mac();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                // If two distinct objects in one batch share a mac, the first creates the row and
                // the second finds it and goes to throwDuplicatePrimaryKeyException.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The index is cached as soon as the row exists, so a later occurrence of this
                // object in the same batch is skipped at the containsKey check.
                cache.put(object, rowIndex);
                String realmGet$name = ((SlcDataRealmInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.autoOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$autoOpen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.autoEnableIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$autoEnable(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.opportunityIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$opportunity(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$longitude(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$latitude(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.rssiIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$rssi(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.knockOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$knockOpen(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.shakeOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$shakeOpen(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.lockTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$lockType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.installTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$installType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$deviceType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.mDeviceModelIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$mDeviceModel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.profileIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$profile(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.antiLostIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$antiLost(), false);
            }
        }
    }

    /**
     * Works like insert, except that an existing row with the same mac is reused and overwritten
     * instead of rejected. Calling it twice with one key therefore leaves a single row holding the
     * latest values. The row index is returned and cached.
     */
    public static long insertOrUpdate(Realm realm, SlcData object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(SlcData.class);
        long tableNativePtr = table.getNativePtr();
        SlcDataColumnInfo columnInfo = (SlcDataColumnInfo) realm.getSchema().getColumnInfo(SlcData.class);
        long pkColumnIndex = columnInfo.macIndex;
        String primaryKeyValue = ((SlcDataRealmInterface) object).realmGet$mac();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // There is no else branch: a found row keeps its index, and every column below is
        // rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((SlcDataRealmInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // A null name must be written explicitly here, because a reused row may still hold an
            // older name that would otherwise survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$autoOpen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.autoEnableIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$autoEnable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.opportunityIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$opportunity(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$longitude(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$latitude(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.rssiIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$rssi(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.knockOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$knockOpen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shakeOpenIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$shakeOpen(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lockTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$lockType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.installTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$installType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$deviceType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.mDeviceModelIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$mDeviceModel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.profileIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$profile(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.antiLostIndex, rowIndex, ((SlcDataRealmInterface) object).realmGet$antiLost(), false);
        return rowIndex;
    }

    /**
     * Returns a managed SlcData for newObject. A managed object from another thread is rejected,
     * and one already in this Realm file is returned unchanged. An object already in cache returns
     * the proxy made for it earlier. With update true and a row found by mac, a proxy is bound to
     * that row and every column is overwritten; otherwise the object is copied into a new row.
     */
    public static SlcData copyOrUpdate(Realm realm, SlcDataColumnInfo columnInfo, SlcData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy) {
            final ProxyState<?> proxyState = ((RealmObjectProxy) newObject).realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                final BaseRealm otherRealm = proxyState.getRealm$realm();
                // The thread check comes before the path check, so an object from the same file
                // but another thread still throws IllegalArgumentException.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to proxies already produced with it, so the same source object
        // passed again returns the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SlcData) cachedRealmObject;
        }

        SlcData realmObject = null;
        // Only the update path searches for an existing row; copy leaves row creation to the
        // builder.
        if (update) {
            Table table = realm.getTable(SlcData.class);
            long pkColumnIndex = columnInfo.macIndex;
            String value = ((SlcDataRealmInterface) newObject).realmGet$mac();
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context is filled just long enough for the SlcDataProxy constructor to
                    // bind itself to the found row. acceptDefaultValue false keeps
                    // construction-time assignments from overwriting stored data.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new SlcDataProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    // Clearing in finally leaves no stale context on this thread, even if
                    // construction throws.
                    objectContext.clear();
                }
            } else {
                // With no existing row the call falls through to copy, so update true with an
                // unknown mac behaves like a plain copy.
                update = false;
            }
        }

        // update is still true here only when a matching row was found and realmObject was bound
        // to it.
        if (update) {
            realmObject = update(realm, columnInfo, realmObject, newObject, cache, flags);
        } else {
            return copy(realm, columnInfo, newObject, update, cache, flags);
        }
        return realmObject;
    }

    /**
     * Creates a new row from every field of newObject in a single builder call, then binds a fresh
     * proxy to it and caches that proxy. A cache hit returns the earlier proxy without touching
     * the table.
     */
    private static SlcData copy(Realm realm, SlcDataColumnInfo columnInfo, SlcData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SlcData) cachedRealmObject;
        }

        Table table = realm.getTable(SlcData.class);
        // maxColumnIndex sizes the builder so that every column index added below has a slot.
        // flags is passed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);

        
        // mac is added with the other fields, so the row is created with its primary key already
        // set.
        builder.addString(columnInfo.macIndex, ((SlcDataRealmInterface) newObject).realmGet$mac());

        
        builder.addString(columnInfo.nameIndex, ((SlcDataRealmInterface) newObject).realmGet$name());

        
        builder.addBoolean(columnInfo.autoOpenIndex, ((SlcDataRealmInterface) newObject).realmGet$autoOpen());

        
        builder.addBoolean(columnInfo.autoEnableIndex, ((SlcDataRealmInterface) newObject).realmGet$autoEnable());

        
        builder.addBoolean(columnInfo.opportunityIndex, ((SlcDataRealmInterface) newObject).realmGet$opportunity());

        
        builder.addDouble(columnInfo.longitudeIndex, ((SlcDataRealmInterface) newObject).realmGet$longitude());

        
        builder.addDouble(columnInfo.latitudeIndex, ((SlcDataRealmInterface) newObject).realmGet$latitude());

        
        builder.addInteger(columnInfo.rssiIndex, ((SlcDataRealmInterface) newObject).realmGet$rssi());

        
        builder.addBoolean(columnInfo.knockOpenIndex, ((SlcDataRealmInterface) newObject).realmGet$knockOpen());

        
        builder.addBoolean(columnInfo.shakeOpenIndex, ((SlcDataRealmInterface) newObject).realmGet$shakeOpen());

        
        builder.addInteger(columnInfo.lockTypeIndex, ((SlcDataRealmInterface) newObject).realmGet$lockType());

        
        builder.addInteger(columnInfo.installTypeIndex, ((SlcDataRealmInterface) newObject).realmGet$installType());

        
        builder.addInteger(columnInfo.deviceTypeIndex, ((SlcDataRealmInterface) newObject).realmGet$deviceType());

        
        builder.addInteger(columnInfo.mDeviceModelIndex, ((SlcDataRealmInterface) newObject).realmGet$mDeviceModel());

        
        builder.addInteger(columnInfo.profileIndex, ((SlcDataRealmInterface) newObject).realmGet$profile());

        
        builder.addBoolean(columnInfo.antiLostIndex, ((SlcDataRealmInterface) newObject).realmGet$antiLost());

        // Writes all the values added above at once, as one new row.
        UncheckedRow row = builder.createNewObject();
        // bind a new proxy to the freshly created row
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        ColumnInfo proxyColumnInfo = realm.getSchema().getColumnInfo(SlcData.class);
        // This column info comes from the Realm's schema rather than from the columnInfo
        // parameter. acceptDefaultValue false keeps construction from touching the row's values.
        objectContext.set(realm, row, proxyColumnInfo, false, Collections.<String> emptyList());
        SlcDataProxy realmObjectCopy = new SlcDataProxy();
        // Cleared right after construction so that a later proxy built on this thread cannot pick
        // up this row.
        objectContext.clear();
        // Cached so a later call using the same cache returns this proxy instead of creating
        // another row.
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Overwrites the stored row whose mac matches newObject's, which copyOrUpdate has already
     * found and bound realmObject to, and returns that same proxy. Every column, mac included, is
     * taken from newObject.
     */
    private static SlcData update(Realm realm, SlcDataColumnInfo columnInfo, SlcData realmObject, SlcData newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SlcData.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
        
        // The key sent is the same mac that located the row, so the primary key value does not
        // change.
        builder.addString(columnInfo.macIndex, ((SlcDataRealmInterface) newObject).realmGet$mac());

        
        builder.addString(columnInfo.nameIndex, ((SlcDataRealmInterface) newObject).realmGet$name());

        
        builder.addBoolean(columnInfo.autoOpenIndex, ((SlcDataRealmInterface) newObject).realmGet$autoOpen());

        
        builder.addBoolean(columnInfo.autoEnableIndex, ((SlcDataRealmInterface) newObject).realmGet$autoEnable());

        
        builder.addBoolean(columnInfo.opportunityIndex, ((SlcDataRealmInterface) newObject).realmGet$opportunity());

        
        builder.addDouble(columnInfo.longitudeIndex, ((SlcDataRealmInterface) newObject).realmGet$longitude());

        
        builder.addDouble(columnInfo.latitudeIndex, ((SlcDataRealmInterface) newObject).realmGet$latitude());

        
        builder.addInteger(columnInfo.rssiIndex, ((SlcDataRealmInterface) newObject).realmGet$rssi());

        
        builder.addBoolean(columnInfo.knockOpenIndex, ((SlcDataRealmInterface) newObject).realmGet$knockOpen());

        
        builder.addBoolean(columnInfo.shakeOpenIndex, ((SlcDataRealmInterface) newObject).realmGet$shakeOpen());

        
        builder.addInteger(columnInfo.lockTypeIndex, ((SlcDataRealmInterface) newObject).realmGet$lockType());

        
        builder.addInteger(columnInfo.installTypeIndex, ((SlcDataRealmInterface) newObject).realmGet$installType());

        
        builder.addInteger(columnInfo.deviceTypeIndex, ((SlcDataRealmInterface) newObject).realmGet$deviceType());

        
        builder.addInteger(columnInfo.mDeviceModelIndex, ((SlcDataRealmInterface) newObject).realmGet$mDeviceModel());

        
        builder.addInteger(columnInfo.profileIndex, ((SlcDataRealmInterface) newObject).realmGet$profile());

        
        builder.addBoolean(columnInfo.antiLostIndex, ((SlcDataRealmInterface) newObject).realmGet$antiLost());

        // Applies all the values added above to the existing row with the same mac.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Exposes the binding so the static helpers can compare an object's Realm path and read its
     * row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds the hash from the same three values that equals compares: Realm path, table name and
     * row index. It requires a bound proxyState, since it dereferences the Realm and the row.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starting at 17 and multiplying by 31 before each addition makes the result depend on the
        // order of path, table name and row index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XORing the high half into the low. Index 5 gives
        // 5 ^ 0 = 5, and index 2^32 + 1 gives 2^32, which the int cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so anything that is not an SlcDataProxy, including a
        // plain SlcData, is never equal.
        if (o == null || SlcDataProxy.class != o.getClass()) return false;
        SlcDataProxy aSlcData = (SlcDataProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSlcData.proxyState.getRealm$realm().getPath();
        // Two null paths count as equal; otherwise the path strings must match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSlcData.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same file and table with a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aSlcData.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
