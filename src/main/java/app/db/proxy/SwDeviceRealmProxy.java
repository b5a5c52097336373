/*
 * Maps SwDevice objects onto rows of the Realm table "SwDevice", whose sixteen columns are
 * declared in a static schema with cloudId as primary key and switches as a link list to Switch
 * rows. SwDeviceColumnInfo resolves every property to a column index once per schema. Each proxy
 * then works on one row: b() copies the realm, row and column info out of the thread-local
 * BaseRealm.i context, and the realmGet$/realmSet$ accessors read and write that row. The static
 * copyOrUpdate, insert, insertList and insertOrUpdate write objects into the table, call into
 * SwitchRealmProxy for linked switches, and record each object in a caller-supplied cache before
 * following links.
 */
package app.db.proxy;

import com.meldatro.meldatro.db.model.SwDevice;
import com.meldatro.meldatro.db.model.Switch;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Realm proxy for {@link SwDevice}: reads and writes its fields through the "SwDevice" table.
 */
public class SwDeviceRealmProxy extends SwDevice
        implements RealmObjectProxy, SwDeviceRealmInterface {

    /**
     * Holds one column index per SwDevice property, resolved against a concrete schema. Every
     * proxy and static writer here addresses cells only through these indexes, so a property added
     * to the schema block below also needs a field here, a line in the constructor and a line in
     * the copy method.
     */
    public static final class SwDeviceColumnInfo extends ColumnInfo {
        public long cloudIdIndex;
        public long macIndex;
        public long statusIndex;
        public long userLevelIndex;
        public long nameIndex;
        public long typeIndex;
        public long modelIndex;
        public long categoryIndex;
        public long switchesIndex;
        public long switchNumberIndex;
        public long devTimezoneIndex;
        public long devBgLightIndex;
        public long devBgColorIndex;
        public long devAmbientLightIndex;
        public long devBglReverseIndex;
        public long devStatusIndex;
        public long maxColumnIndexValue;

        /**
         * The 16 passed to super equals the number of properties declared in the static schema
         * block, one index field per property. Each index is obtained by passing the property name
         * twice, together with the "SwDevice" object schema.
         */
        public SwDeviceColumnInfo(OsSchemaInfo schemaInfo) {
            super(16, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SwDevice");
            this.cloudIdIndex = a("cloudId", "cloudId", objectSchemaInfo);
            this.macIndex = a("mac", "mac", objectSchemaInfo);
            this.statusIndex = a("status", "status", objectSchemaInfo);
            this.userLevelIndex = a("userLevel", "userLevel", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.typeIndex = a("type", "type", objectSchemaInfo);
            this.modelIndex = a("model", "model", objectSchemaInfo);
            this.categoryIndex = a("category", "category", objectSchemaInfo);
            this.switchesIndex = a("switches", "switches", objectSchemaInfo);
            this.switchNumberIndex = a("switchNumber", "switchNumber", objectSchemaInfo);
            this.devTimezoneIndex = a("devTimezone", "devTimezone", objectSchemaInfo);
            this.devBgLightIndex = a("devBgLight", "devBgLight", objectSchemaInfo);
            this.devBgColorIndex = a("devBgColor", "devBgColor", objectSchemaInfo);
            this.devAmbientLightIndex = a("devAmbientLight", "devAmbientLight", objectSchemaInfo);
            this.devBglReverseIndex = a("devBglReverse", "devBglReverse", objectSchemaInfo);
            this.devStatusIndex = a("devStatus", "devStatus", objectSchemaInfo);
            // Stored after all sixteen indexes and passed as the size argument to every
            // OsObjectBuilder that copyOrUpdate creates for this table.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies every index, including maxColumnIndexValue, from one column info to another. Both
         * arguments are cast to SwDeviceColumnInfo, so passing any other ColumnInfo subclass
         * throws ClassCastException. A new index field that is left out here keeps its old value
         * in the destination.
         */
        @Override
        public final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SwDeviceColumnInfo src = (SwDeviceColumnInfo) rawSrc;
            final SwDeviceColumnInfo dst = (SwDeviceColumnInfo) rawDst;
            dst.cloudIdIndex = src.cloudIdIndex;
            dst.macIndex = src.macIndex;
            dst.statusIndex = src.statusIndex;
            dst.userLevelIndex = src.userLevelIndex;
            dst.nameIndex = src.nameIndex;
            dst.typeIndex = src.typeIndex;
            dst.modelIndex = src.modelIndex;
            dst.categoryIndex = src.categoryIndex;
            dst.switchesIndex = src.switchesIndex;
            dst.switchNumberIndex = src.switchNumberIndex;
            dst.devTimezoneIndex = src.devTimezoneIndex;
            dst.devBgLightIndex = src.devBgLightIndex;
            dst.devBgColorIndex = src.devBgColorIndex;
            dst.devAmbientLightIndex = src.devAmbientLightIndex;
            dst.devBglReverseIndex = src.devBglReverseIndex;
            dst.devStatusIndex = src.devStatusIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * The schema this class expects the "SwDevice" table to have, built once when the class is
     * loaded.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // Sixteen properties are added in a fixed order: eight scalars, the switches link list as
        // the ninth, then seven more scalars. This is the same order the column info constructor
        // resolves them in.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SwDevice", 16, 0);
        // cloudId is the only property that passes true for all three flags; copyOrUpdate, insert
        // and insertOrUpdate use its column as the primary-key column.
        builder.a("cloudId", RealmFieldType.INTEGER, true, true, true);
        // Every STRING property here passes false as its last flag and every INTEGER property
        // passes true. The string setters accordingly have a null branch, while the int setters
        // take primitives.
        builder.a("mac", RealmFieldType.STRING, false, false, false);
        builder.a("status", RealmFieldType.INTEGER, false, false, true);
        builder.a("userLevel", RealmFieldType.INTEGER, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        // model is declared INTEGER, but its accessors use byte, so only values in the byte range
        // come back unchanged.
        builder.a("model", RealmFieldType.INTEGER, false, false, true);
        builder.a("category", RealmFieldType.INTEGER, false, false, true);
        // the "switches" link list is stored straight into the builder's property array
        long switchesProperty = Property.nativeCreatePersistedLinkProperty("switches",
                Property.a(RealmFieldType.LIST, false), "Switch");
        // The link property is written into the builder's own arrays instead of going through
        // builder.a: its pointer goes into builder.b at slot builder.c, which is the ninth slot
        // here (index 8) after eight earlier properties.
        long[] propertyPointers = builder.b;
        int propertyCount = builder.c;
        propertyPointers[propertyCount] = switchesProperty;
        // Advancing builder.c by hand is what makes switchNumber land in the next slot (index 9)
        // and not overwrite the link; without it the schema would lose switches and contain only
        // fifteen properties.
        builder.c = propertyCount + 1;
        builder.a("switchNumber", RealmFieldType.INTEGER, false, false, true);
        builder.a("devTimezone", RealmFieldType.STRING, false, false, false);
        builder.a("devBgLight", RealmFieldType.STRING, false, false, false);
        builder.a("devBgColor", RealmFieldType.STRING, false, false, false);
        builder.a("devAmbientLight", RealmFieldType.INTEGER, false, false, true);
        builder.a("devBglReverse", RealmFieldType.STRING, false, false, false);
        builder.a("devStatus", RealmFieldType.INTEGER, false, false, true);
        expectedObjectSchemaInfo = builder.a();
    }

    /**
     * Assigned in b() from the context's column info. Every accessor reads its column index from
     * here.
     */
    public SwDeviceColumnInfo columnInfo;
    /**
     * Stays null until b() runs; b() uses that null to tell whether the proxy has already been
     * initialised.
     */
    public ProxyState<SwDevice> proxyState;
    /**
     * Lazily built wrapper around this row's switches link list; once realmGet$switches creates
     * it, it is reused for every later call.
     */
    public RealmList<Switch> switchesList;

    public SwDeviceRealmProxy() {
        proxyState.b();
    }

    /**
     * Builds a fresh SwDeviceColumnInfo for the given schema; no caching happens here.
     */
    public static SwDeviceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SwDeviceColumnInfo(schemaInfo);
    }

    /**
     * Initialises the proxy from the thread-local BaseRealm.i context. The caller must fill that
     * context before this runs, which is why copyOrUpdate sets all five context slots before
     * constructing a proxy.
     */
    @Override
    public void b() {
        // A second call is a no-op, so the values captured the first time are never replaced by a
        // context filled later for another object.
        if (proxyState != null) {
            return;
        }

        // context.c must be a SwDeviceColumnInfo; a column info for another class in that slot
        // fails here with ClassCastException.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        columnInfo = (SwDeviceColumnInfo) context.c;

        // Slots are copied one to one: e gets the realm (context.a), c the row (context.b), f the
        // flag context.d and g the exclude list context.e. In copyOrUpdate these are the target
        // realm, the found or created row, false and an empty list.
        proxyState = new ProxyState<>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    /**
     * Like every accessor here, calls proxyState.e.b() on the realm before reading the row at the
     * cloudId column.
     */
    @Override
    public long realmGet$cloudId() {
        proxyState.e.b();
        return proxyState.c.b(columnInfo.cloudIdIndex);
    }

    /**
     * The new value is never stored. When proxyState.b is set the call silently does nothing;
     * otherwise it calls proxyState.e.b() and then throws RealmException.
     */
    @Override
    public void realmSet$cloudId(long value) {
        if (proxyState.b) {
            // Primary Key
            // primary key field 'cloudId' cannot be changed after object was created.
        } else {
            proxyState.e.b();
            throw new RealmException("Primary key field 'cloudId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the mac cell through row.c(index). A null comes back as null, because the column is
     * declared with false for its last flag.
     */
    @Override
    public String realmGet$mac() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.macIndex);
    }

    /**
     * Both branches follow the pattern every setter here uses. When proxyState.b is set, writing
     * depends on proxyState.f and goes through the table returned by row.c(), passing the row's
     * own index from row.d(). Otherwise proxyState.e.b() is called first and the row is written
     * directly.
     */
    @Override
    public void realmSet$mac(String value) {
        if (proxyState.b) {
            // proxyState.f comes from context.d, which copyOrUpdate always sets to false, so
            // proxies made there drop writes in this branch without raising any error.
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            // Null needs its own table call with no value argument, because passing null to the
            // value overload would be ambiguous among the typed overloads.
            if (value == null) {
                row$realm.c().a(columnInfo.macIndex, row$realm.d(), true);
            } else {
                row$realm.c().a(columnInfo.macIndex, row$realm.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        // A null is written through row.h(index) and the method returns, so the string overload of
        // row.a is reached only with a non-null value.
        if (value == null) {
            proxyState.c.h(columnInfo.macIndex);
            return;
        }
        proxyState.c.a(columnInfo.macIndex, value);
    }

    /**
     * The stored value is a long, and the (int) cast keeps only its low 32 bits.
     */
    @Override
    public int realmGet$status() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.statusIndex);
    }

    /**
     * Same pattern as realmSet$mac, without a null case because int cannot be null.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.statusIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.statusIndex, value);
    }

    /**
     * Reads userLevel the same way as status: a long narrowed to int.
     */
    @Override
    public int realmGet$userLevel() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.userLevelIndex);
    }

    /**
     * Both paths store the int widened to the column's integer type.
     */
    @Override
    public void realmSet$userLevel(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.userLevelIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.userLevelIndex, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.nameIndex);
    }

    /**
     * Same null handling as realmSet$mac, applied to the name column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            if (value == null) {
                row$realm.c().a(columnInfo.nameIndex, row$realm.d(), true);
            } else {
                row$realm.c().a(columnInfo.nameIndex, row$realm.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.nameIndex);
            return;
        }
        proxyState.c.a(columnInfo.nameIndex, value);
    }

    /**
     * type is read as a long and narrowed to int.
     */
    @Override
    public int realmGet$type() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.typeIndex);
    }

    /**
     * Same two-branch write as the other int setters.
     */
    @Override
    public void realmSet$type(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.typeIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.typeIndex, value);
    }

    /**
     * The (byte) cast keeps only the low 8 bits: a stored 300 reads back as 44 (300 − 256), and a
     * stored 200 reads back as −56.
     */
    @Override
    public byte realmGet$model() {
        proxyState.e.b();
        return (byte) proxyState.c.b(columnInfo.modelIndex);
    }

    /**
     * The byte is widened with sign before it is stored, so −1 is stored as −1 and not as 255.
     */
    @Override
    public void realmSet$model(byte value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.modelIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.modelIndex, value);
    }

    /**
     * Same long-to-int narrowing as the other int getters.
     */
    @Override
    public int realmGet$category() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.categoryIndex);
    }

    @Override
    public void realmSet$category(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.categoryIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.categoryIndex, value);
    }

    /**
     * The first call wraps the row's link list for the switches column in a RealmList bound to
     * this proxy's realm. Later calls return that same instance, so changes made through it act on
     * the stored links.
     */
    @Override
    public RealmList<Switch> realmGet$switches() {
        proxyState.e.b();
        // use the cached value if available
        if (switchesList != null) {
            return switchesList;
        } else {
            OsList osList = proxyState.c.d(columnInfo.switchesIndex);
            switchesList = new RealmList<Switch>(Switch.class, osList, proxyState.e);
            return switchesList;
        }
    }

    /**
     * Replaces this row's links with the Switch rows behind value. A list of the same length
     * overwrites the links slot by slot; any other length clears the links and appends them again.
     * A null value leaves the link list empty.
     */
    @Override
    public void realmSet$switches(RealmList<Switch> value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            // When proxyState.g, the exclude list taken from context.e, names "switches", the
            // assignment is ignored without any error.
            if (proxyState.g.contains("switches")) {
                return;
            }
            // Builds a new list, so the caller's list is only read. Null items and managed items
            // are kept as they are, and every other item is replaced by the result of
            // realm.a(item).
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.e;
                RealmList<Switch> original = value;
                value = new RealmList<Switch>();
                for (Switch item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add((Switch) realm.a(item));
                    }
                }
            }
        }

        proxyState.e.b();
        OsList links = proxyState.c.d(columnInfo.switchesIndex);
        // Example: the row holds 3 links and value has 3 items, so slots 0, 1 and 2 are
        // overwritten in place. If value had 2 items, the else branch would clear the list and add
        // 2.
        if (value != null && value.size() == links.a()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Switch linkedObject = value.get(i);
                // Each item goes through proxyState.a before use. Its row index is then read from
                // its own proxy state with c.d(), the same call insert uses to return a managed
                // object's row index.
                proxyState.a(linkedObject);
                links.a(i, ((RealmObjectProxy) linkedObject).a().c.d());
            }
        } else {
            // Clearing comes before the null check, so setting null removes every existing link.
            OsList.nativeRemoveAll(links.a);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Switch linkedObject = value.get(i);
                proxyState.a(linkedObject);
                OsList.nativeAddRow(links.a, ((RealmObjectProxy) linkedObject).a().c.d());
            }
        }
    }

    /**
     * switchNumber is read as a long and narrowed to int.
     */
    @Override
    public int realmGet$switchNumber() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.switchNumberIndex);
    }

    /**
     * Same two-branch write as the other int setters.
     */
    @Override
    public void realmSet$switchNumber(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.switchNumberIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.switchNumberIndex, value);
    }

    @Override
    public String realmGet$devTimezone() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.devTimezoneIndex);
    }

    /**
     * Same null handling as realmSet$mac, applied to the devTimezone column.
     */
    @Override
    public void realmSet$devTimezone(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            if (value == null) {
                row$realm.c().a(columnInfo.devTimezoneIndex, row$realm.d(), true);
            } else {
                row$realm.c().a(columnInfo.devTimezoneIndex, row$realm.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.devTimezoneIndex);
            return;
        }
        proxyState.c.a(columnInfo.devTimezoneIndex, value);
    }

    @Override
    public String realmGet$devBgLight() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.devBgLightIndex);
    }

    /**
     * Same null handling as realmSet$mac, applied to the devBgLight column.
     */
    @Override
    public void realmSet$devBgLight(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            if (value == null) {
                row$realm.c().a(columnInfo.devBgLightIndex, row$realm.d(), true);
            } else {
                row$realm.c().a(columnInfo.devBgLightIndex, row$realm.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.devBgLightIndex);
            return;
        }
        proxyState.c.a(columnInfo.devBgLightIndex, value);
    }

    @Override
    public String realmGet$devBgColor() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.devBgColorIndex);
    }

    /**
     * Same null handling as realmSet$mac, applied to the devBgColor column.
     */
    @Override
    public void realmSet$devBgColor(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            if (value == null) {
                row$realm.c().a(columnInfo.devBgColorIndex, row$realm.d(), true);
            } else {
                row$realm.c().a(columnInfo.devBgColorIndex, row$realm.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.devBgColorIndex);
            return;
        }
        proxyState.c.a(columnInfo.devBgColorIndex, value);
    }

    /**
     * devAmbientLight is read as a long and narrowed to int.
     */
    @Override
    public int realmGet$devAmbientLight() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.devAmbientLightIndex);
    }

    @Override
    public void realmSet$devAmbientLight(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.devAmbientLightIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.devAmbientLightIndex, value);
    }

    @Override
    public String realmGet$devBglReverse() {
        proxyState.e.b();
        return proxyState.c.c(columnInfo.devBglReverseIndex);
    }

    /**
     * Same null handling as realmSet$mac, applied to the devBglReverse column.
     */
    @Override
    public void realmSet$devBglReverse(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            if (value == null) {
                row$realm.c().a(columnInfo.devBglReverseIndex, row$realm.d(), true);
            } else {
                row$realm.c().a(columnInfo.devBglReverseIndex, row$realm.d(), value, true);
            }
            return;
        }
        proxyState.e.b();
        if (value == null) {
            proxyState.c.h(columnInfo.devBglReverseIndex);
            return;
        }
        proxyState.c.a(columnInfo.devBglReverseIndex, value);
    }

    /**
     * devStatus is read as a long and narrowed to int.
     */
    @Override
    public int realmGet$devStatus() {
        proxyState.e.b();
        return (int) proxyState.c.b(columnInfo.devStatusIndex);
    }

    @Override
    public void realmSet$devStatus(int value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row$realm = this.proxyState.c;
            row$realm.c().a(columnInfo.devStatusIndex, row$realm.d(), value, true);
            return;
        }
        proxyState.e.b();
        proxyState.c.a(columnInfo.devStatusIndex, value);
    }

    /**
     * Exposes the proxy state. The static methods below call a() on other proxies to read their
     * realm (e) and row index (c.d()).
     */
    @Override
    public ProxyState<?> a() {
        return proxyState;
    }

    /**
     * Returns a managed SwDevice for object: the object itself, a proxy found in cache, a proxy
     * over the existing row with the same cloudId (when update is true and such a row exists), or
     * a proxy over a newly created row. Linked switches are routed through
     * SwitchRealmProxy.copyOrUpdate and share the same cache.
     */
    public static SwDevice copyOrUpdate(Realm realm, SwDeviceColumnInfo columnInfo, SwDevice object,
                                        boolean update, Map<RealmModel, RealmObjectProxy> cache,
                                        Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            BaseRealm otherRealm = cachedRealmObject.a().e;
            if (otherRealm != null) {
                // A proxy bound to a realm whose a field differs from the target's is rejected
                // with IllegalArgumentException before anything is written.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A proxy whose realm has the same b.c string as the target is already stored
                // there, so it is returned unchanged and nothing is copied.
                if (otherRealm.b.c.equals(realm.b.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        // The cache maps source objects to proxies already produced in this copy run; a hit skips
        // all writes, which also stops reference cycles from copying the same device twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SwDevice) cachedRealmObject;
        }

        SwDevice realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.j.b(SwDevice.class);
            long pkColumnIndex = columnInfo.cloudIdIndex;
            // Looks up the row whose cloudId equals the object's. A result of −1 means no such row
            // exists, so the method falls through to creating a new row, just as if update had
            // been false.
            long rowIndex = table.a(pkColumnIndex, object.realmGet$cloudId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.e(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The five context slots must be set before the proxy is constructed, because
                    // b() reads them from this same thread-local context.
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new SwDeviceRealmProxy();
                    // The proxy is cached before any switch is copied, so a Switch that links back
                    // to this device resolves to this proxy instead of starting another copy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Running objectContext.a() in finally means it runs even if construction
                    // throws.
                    objectContext.a();
                }
            }
        }

        // Writes every column of the existing row from object, including nulls and the full
        // switches list, and returns the proxy created above.
        if (canUpdate) {
            // update the existing row with every field of the given object
            Table table = realm.j.b(SwDevice.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.a(columnInfo.cloudIdIndex, Long.valueOf(object.realmGet$cloudId()));
            builder.a(columnInfo.macIndex, object.realmGet$mac());
            builder.a(columnInfo.statusIndex, Integer.valueOf(object.realmGet$status()));
            builder.a(columnInfo.userLevelIndex, Integer.valueOf(object.realmGet$userLevel()));
            builder.a(columnInfo.nameIndex, object.realmGet$name());
            builder.a(columnInfo.typeIndex, Integer.valueOf(object.realmGet$type()));
            builder.a(columnInfo.modelIndex, Byte.valueOf(object.realmGet$model()));
            builder.a(columnInfo.categoryIndex, Integer.valueOf(object.realmGet$category()));

            RealmList<Switch> switchesList = object.realmGet$switches();
            if (switchesList != null) {
                RealmList<Switch> managedSwitchesList = new RealmList<Switch>();
                for (int i = 0; i < switchesList.size(); i++) {
                    Switch switchesItem = switchesList.get(i);
                    // A Switch already copied during this run is reused; otherwise it is copied
                    // with update forced to true, whatever flag the caller passed.
                    Switch cacheSwitches = (Switch) cache.get(switchesItem);
                    if (cacheSwitches == null) {
                        realm.j.a();
                        cacheSwitches = SwitchRealmProxy.copyOrUpdate(realm,
                                (SwitchRealmProxy.SwitchColumnInfo) realm.j.f.a(Switch.class), switchesItem, true, cache, flags);
                    }
                    managedSwitchesList.add(cacheSwitches);
                }
                builder.a(columnInfo.switchesIndex, managedSwitchesList);
            } else {
                // A null list on the source is written as an empty list, so the row's existing
                // links are removed and not kept.
                builder.a(columnInfo.switchesIndex, new RealmList<Switch>());
            }

            builder.a(columnInfo.switchNumberIndex, Integer.valueOf(object.realmGet$switchNumber()));
            builder.a(columnInfo.devTimezoneIndex, object.realmGet$devTimezone());
            builder.a(columnInfo.devBgLightIndex, object.realmGet$devBgLight());
            builder.a(columnInfo.devBgColorIndex, object.realmGet$devBgColor());
            builder.a(columnInfo.devAmbientLightIndex, Integer.valueOf(object.realmGet$devAmbientLight()));
            builder.a(columnInfo.devBglReverseIndex, object.realmGet$devBglReverse());
            builder.a(columnInfo.devStatusIndex, Integer.valueOf(object.realmGet$devStatus()));
            // builder.b() is the call that applies every value queued above to the found row;
            // until it runs, none of them reaches the table.
            builder.b();
            return realmObject;
        }

        // Checked again before a new row is created; if the cache already maps object, that proxy
        // is returned and nothing is inserted.
        RealmObjectProxy cachedCopy = cache.get(object);
        if (cachedCopy != null) {
            return (SwDevice) cachedCopy;
        }

        // create a new row; the switches list is filled in once the proxy exists
        Table table = realm.j.b(SwDevice.class);
        // The switches column gets no value on this builder. The list is filled after the proxy
        // exists, because adding links goes through the proxy's own RealmList.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.a(columnInfo.cloudIdIndex, Long.valueOf(object.realmGet$cloudId()));
        builder.a(columnInfo.macIndex, object.realmGet$mac());
        builder.a(columnInfo.statusIndex, Integer.valueOf(object.realmGet$status()));
        builder.a(columnInfo.userLevelIndex, Integer.valueOf(object.realmGet$userLevel()));
        builder.a(columnInfo.nameIndex, object.realmGet$name());
        builder.a(columnInfo.typeIndex, Integer.valueOf(object.realmGet$type()));
        builder.a(columnInfo.modelIndex, Byte.valueOf(object.realmGet$model()));
        builder.a(columnInfo.categoryIndex, Integer.valueOf(object.realmGet$category()));
        builder.a(columnInfo.switchNumberIndex, Integer.valueOf(object.realmGet$switchNumber()));
        builder.a(columnInfo.devTimezoneIndex, object.realmGet$devTimezone());
        builder.a(columnInfo.devBgLightIndex, object.realmGet$devBgLight());
        builder.a(columnInfo.devBgColorIndex, object.realmGet$devBgColor());
        builder.a(columnInfo.devAmbientLightIndex, Integer.valueOf(object.realmGet$devAmbientLight()));
        builder.a(columnInfo.devBglReverseIndex, object.realmGet$devBglReverse());
        builder.a(columnInfo.devStatusIndex, Integer.valueOf(object.realmGet$devStatus()));
        // builder.a() returns the UncheckedRow that the new proxy is bound to.
        UncheckedRow row = builder.a();

        BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.i.get();
        // The column info is read from realm.o(), after calling schema.a(), and is not taken from
        // the columnInfo argument, although both describe SwDevice.
        RealmSchema schema = realm.o();
        schema.a();
        ColumnInfo newColumnInfo = schema.f.a(SwDevice.class);
        List<String> excludeFields = Collections.emptyList();
        newObjectContext.a = realm;
        newObjectContext.b = row;
        newObjectContext.c = newColumnInfo;
        newObjectContext.d = false;
        newObjectContext.e = excludeFields;
        SwDeviceRealmProxy realmObjectCopy = new SwDeviceRealmProxy();
        // Here newObjectContext.a() runs right after construction and is not in a finally block,
        // so it is skipped if the constructor throws.
        newObjectContext.a();
        // Cached before the switches are copied, for the same reason as in the update path: a link
        // back to this device finds the new proxy.
        cache.put(object, realmObjectCopy);

        RealmList<Switch> switchesList = object.realmGet$switches();
        if (switchesList != null) {
            RealmList<Switch> switchesRealmList = realmObjectCopy.realmGet$switches();
            // The new row's list is cleared before items are added, so it holds exactly the
            // source's switches in source order.
            switchesRealmList.clear();
            for (int i = 0; i < switchesList.size(); i++) {
                Switch item = switchesList.get(i);
                Switch cacheItem = (Switch) cache.get(item);
                if (cacheItem == null) {
                    realm.j.a();
                    cacheItem = SwitchRealmProxy.copyOrUpdate(realm,
                            (SwitchRealmProxy.SwitchColumnInfo) realm.j.f.a(Switch.class), item, update, cache, flags);
                }
                switchesRealmList.add(cacheItem);
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes object into the table through direct native calls and returns its row index, without
     * creating a proxy. A managed object from the same realm (same b.c string) is not written; its
     * existing row index is returned.
     */
    public static long insert(Realm realm, SwDevice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().e != null && ((RealmObjectProxy)object).a().e.b.c.equals(realm.b.c)) {
            return ((RealmObjectProxy)object).a().c.d();
        }
        Table table = realm.j.b(SwDevice.class);
        long tableNativePtr = table.a;
        realm.j.a();
        SwDeviceColumnInfo columnInfo = (SwDeviceColumnInfo) realm.j.f.a(SwDevice.class);
        long pkColumnIndex = columnInfo.cloudIdIndex;
        Long primaryKeyValue = object.realmGet$cloudId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            // The key is looked up with nativeFindFirstInt; −1 means no row holds it yet, so a new
            // row is created with that key.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$cloudId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$cloudId());
        } else {
            Table.a(primaryKeyValue);
        }
        // Caching the row index before following links means a Switch that leads back to this
        // device gets this row index instead of a second insert.
        cache.put(object, rowIndex);

        String realmGet$mac = object.realmGet$mac();
        // Null strings are skipped, not written as null, so the cell keeps whatever the row
        // already held.
        if (realmGet$mac != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.macIndex, rowIndex, realmGet$mac, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, object.realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userLevelIndex, rowIndex, object.realmGet$userLevel(), false);

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
        // model is widened from byte to long with sign before it is stored.
        Table.nativeSetLong(tableNativePtr, columnInfo.modelIndex, rowIndex, object.realmGet$model(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIndex, rowIndex, object.realmGet$category(), false);

        RealmList<Switch> switchesList = object.realmGet$switches();
        if (switchesList != null) {
            // Links are appended with nativeAddRow and the list is never cleared first, so any
            // links the row already held are kept and the new ones follow them.
            OsList switchesOsList = new OsList(table.e(rowIndex), columnInfo.switchesIndex);
            for (Switch switchesItem : switchesList) {
                Long cacheItemIndexSwitches = cache.get(switchesItem);
                if (cacheItemIndexSwitches == null) {
                    // Switches not yet in the cache are inserted through SwitchRealmProxy.insert,
                    // which records them in the same cache.
                    cacheItemIndexSwitches = SwitchRealmProxy.insert(realm, switchesItem, cache);
                }
                OsList.nativeAddRow(switchesOsList.a, cacheItemIndexSwitches);
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.switchNumberIndex, rowIndex, object.realmGet$switchNumber(), false);
        String realmGet$devTimezone = object.realmGet$devTimezone();
        if (realmGet$devTimezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devTimezoneIndex, rowIndex, realmGet$devTimezone, false);
        }
        String realmGet$devBgLight = object.realmGet$devBgLight();
        if (realmGet$devBgLight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devBgLightIndex, rowIndex, realmGet$devBgLight, false);
        }
        String realmGet$devBgColor = object.realmGet$devBgColor();
        if (realmGet$devBgColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devBgColorIndex, rowIndex, realmGet$devBgColor, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.devAmbientLightIndex, rowIndex, object.realmGet$devAmbientLight(), false);
        String realmGet$devBglReverse = object.realmGet$devBglReverse();
        if (realmGet$devBglReverse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devBglReverseIndex, rowIndex, realmGet$devBglReverse, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.devStatusIndex, rowIndex, object.realmGet$devStatus(), false);
        return rowIndex;
    }

    /**
     * Runs the same per-object writes as insert for every SwDevice produced by iterator, resolving
     * the table, column info and key column once for the whole batch.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> iterator, Map<RealmModel, Long> cache) {
        Table table = realm.j.b(SwDevice.class);
        long tableNativePtr = table.a;
        realm.j.a();
        SwDeviceColumnInfo columnInfo = (SwDeviceColumnInfo) realm.j.f.a(SwDevice.class);
        long pkColumnIndex = columnInfo.cloudIdIndex;
        SwDevice object = null;
        while (iterator.hasNext()) {
            // object is fetched only when null. Every path through the loop body resets it to
            // null, so each iteration handles the next element.
            if (object == null) {
                object = (SwDevice) iterator.next();
            }
            // Objects already in the cache are skipped, so the same instance appearing twice in
            // the iterator is written once.
            if (cache.containsKey(object)) {
                object = null;
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().e != null && ((RealmObjectProxy)object).a().e.b.c.equals(realm.b.c)) {
                // A managed object from the same realm is not written; its row index goes into the
                // cache so later links to it resolve to that row.
                cache.put(object, ((RealmObjectProxy)object).a().c.d());
                object = null;
                continue;
            }
            Long primaryKeyValue = object.realmGet$cloudId();
            long rowIndex = -1L;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$cloudId());
            }
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$cloudId());
            } else {
                Table.a(primaryKeyValue);
            }
            cache.put(object, rowIndex);

            String realmGet$mac = object.realmGet$mac();
            if (realmGet$mac != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.macIndex, rowIndex, realmGet$mac, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, object.realmGet$status(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.userLevelIndex, rowIndex, object.realmGet$userLevel(), false);

            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.modelIndex, rowIndex, object.realmGet$model(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.categoryIndex, rowIndex, object.realmGet$category(), false);

            // As in insert, links are appended without clearing, and uncached switches go through
            // SwitchRealmProxy.insert.
            RealmList<Switch> switchesList = object.realmGet$switches();
            if (switchesList != null) {
                OsList switchesOsList = new OsList(table.e(rowIndex), columnInfo.switchesIndex);
                for (Switch switchesItem : switchesList) {
                    Long cacheItemIndexSwitches = cache.get(switchesItem);
                    if (cacheItemIndexSwitches == null) {
                        cacheItemIndexSwitches = SwitchRealmProxy.insert(realm, switchesItem, cache);
                    }
                    OsList.nativeAddRow(switchesOsList.a, cacheItemIndexSwitches);
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.switchNumberIndex, rowIndex, object.realmGet$switchNumber(), false);
            String realmGet$devTimezone = object.realmGet$devTimezone();
            if (realmGet$devTimezone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.devTimezoneIndex, rowIndex, realmGet$devTimezone, false);
            }
            String realmGet$devBgLight = object.realmGet$devBgLight();
            if (realmGet$devBgLight != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.devBgLightIndex, rowIndex, realmGet$devBgLight, false);
            }
            String realmGet$devBgColor = object.realmGet$devBgColor();
            if (realmGet$devBgColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.devBgColorIndex, rowIndex, realmGet$devBgColor, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.devAmbientLightIndex, rowIndex, object.realmGet$devAmbientLight(), false);
            String realmGet$devBglReverse = object.realmGet$devBglReverse();
            if (realmGet$devBglReverse != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.devBglReverseIndex, rowIndex, realmGet$devBglReverse, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.devStatusIndex, rowIndex, object.realmGet$devStatus(), false);
            // Clearing object here lets the check at the top of the loop fetch the next element.
            object = null;
        }
    }

    /**
     * Like insert, but it overwrites an existing row completely: null strings are written as null,
     * and the switches list is replaced, not appended to. A managed object from the same realm
     * returns its row index untouched.
     */
    public static long insertOrUpdate(Realm realm, SwDevice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).a().e != null && ((RealmObjectProxy)object).a().e.b.c.equals(realm.b.c)) {
            return ((RealmObjectProxy)object).a().c.d();
        }
        Table table = realm.j.b(SwDevice.class);
        long tableNativePtr = table.a;
        realm.j.a();
        SwDeviceColumnInfo columnInfo = (SwDeviceColumnInfo) realm.j.f.a(SwDevice.class);
        long pkColumnIndex = columnInfo.cloudIdIndex;
        long rowIndex = -1L;
        Long primaryKeyValue = object.realmGet$cloudId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$cloudId());
        }
        // An existing row is reused as it is; only a missing key leads to a new row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$cloudId());
        }
        cache.put(object, rowIndex);

        String realmGet$mac = object.realmGet$mac();
        if (realmGet$mac != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.macIndex, rowIndex, realmGet$mac, false);
        } else {
            // Writing null explicitly clears a value left by an earlier write; insert would keep
            // it.
            Table.nativeSetNull(tableNativePtr, columnInfo.macIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, object.realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userLevelIndex, rowIndex, object.realmGet$userLevel(), false);

        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, object.realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.modelIndex, rowIndex, object.realmGet$model(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIndex, rowIndex, object.realmGet$category(), false);

        OsList switchesOsList = new OsList(table.e(rowIndex), columnInfo.switchesIndex);
        RealmList<Switch> switchesList = object.realmGet$switches();
        // If the stored list and the new list have the same length, links are overwritten slot by
        // slot. Example: 3 stored links and 3 new switches set slots 0 to 2; 3 stored and 4 new
        // clears the list and appends 4.
        if (switchesList != null && switchesList.size() == switchesOsList.a()) {
            int objectCount = switchesList.size();
            for (int i = 0; i < objectCount; i++) {
                Switch switchesItem = switchesList.get(i);
                Long cacheItemIndexSwitches = cache.get(switchesItem);
                if (cacheItemIndexSwitches == null) {
                    // Linked switches use SwitchRealmProxy.insertOrUpdate, so their own rows are
                    // overwritten in the same way.
                    cacheItemIndexSwitches = SwitchRealmProxy.insertOrUpdate(realm, switchesItem, cache);
                }
                switchesOsList.a(i, cacheItemIndexSwitches);
            }
        } else {
            // Clearing happens before the null check, so a null list leaves the row with no links.
            OsList.nativeRemoveAll(switchesOsList.a);
            if (switchesList != null) {
                for (Switch switchesItem : switchesList) {
                    Long cacheItemIndexSwitches = cache.get(switchesItem);
                    if (cacheItemIndexSwitches == null) {
                        cacheItemIndexSwitches = SwitchRealmProxy.insertOrUpdate(realm, switchesItem, cache);
                    }
                    OsList.nativeAddRow(switchesOsList.a, cacheItemIndexSwitches);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.switchNumberIndex, rowIndex, object.realmGet$switchNumber(), false);
        String realmGet$devTimezone = object.realmGet$devTimezone();
        if (realmGet$devTimezone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devTimezoneIndex, rowIndex, realmGet$devTimezone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devTimezoneIndex, rowIndex, false);
        }
        String realmGet$devBgLight = object.realmGet$devBgLight();
        if (realmGet$devBgLight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devBgLightIndex, rowIndex, realmGet$devBgLight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devBgLightIndex, rowIndex, false);
        }
        String realmGet$devBgColor = object.realmGet$devBgColor();
        if (realmGet$devBgColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devBgColorIndex, rowIndex, realmGet$devBgColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devBgColorIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.devAmbientLightIndex, rowIndex, object.realmGet$devAmbientLight(), false);
        String realmGet$devBglReverse = object.realmGet$devBglReverse();
        if (realmGet$devBglReverse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.devBglReverseIndex, rowIndex, realmGet$devBglReverse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.devBglReverseIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.devStatusIndex, rowIndex, object.realmGet$devStatus(), false);
        return rowIndex;
    }

    /**
     * Builds a one-line dump of every field in schema order. An object for which
     * RealmObject.isValid is false prints only "Invalid object", and no accessor is called.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SwDevice = proxy[");
        stringBuilder.append("{cloudId:");
        stringBuilder.append(realmGet$cloudId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mac:");
        // A null string prints as the text null, so the output cannot tell a null cell from the
        // string "null".
        stringBuilder.append(realmGet$mac() != null ? realmGet$mac() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userLevel:");
        stringBuilder.append(realmGet$userLevel());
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
        stringBuilder.append("{model:");
        stringBuilder.append(realmGet$model());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{switches:");
        // The switches list is shown only by its size, for example
        // "{switches:RealmList<Switch>[3]}", and linked objects are not expanded.
        stringBuilder.append("RealmList<Switch>[").append(realmGet$switches().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{switchNumber:");
        stringBuilder.append(realmGet$switchNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devTimezone:");
        stringBuilder.append(realmGet$devTimezone() != null ? realmGet$devTimezone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devBgLight:");
        stringBuilder.append(realmGet$devBgLight() != null ? realmGet$devBgLight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devBgColor:");
        stringBuilder.append(realmGet$devBgColor() != null ? realmGet$devBgColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devAmbientLight:");
        stringBuilder.append(realmGet$devAmbientLight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devBglReverse:");
        stringBuilder.append(realmGet$devBglReverse() != null ? realmGet$devBglReverse() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{devStatus:");
        stringBuilder.append(realmGet$devStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm name, table name and row index, the same three values equals compares, so
     * equal proxies get equal hashes. Example: with both names null and row index 5, the result is
     * 31 × (31 × 17) = 16337 for the names, then 31 × 16337 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.b.c;
        String tableName = proxyState.c.c().c();
        long rowIndex = proxyState.c.d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folding the high 32 bits into the low 32 lets row indexes above the int range still
        // affect the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they have the same realm name, the same table name and the same
     * row index. Field values are never compared, so two proxies over one row are equal even if
     * they were created separately.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact proxy class, so a plain unmanaged SwDevice is never equal to a proxy.
        if (SwDeviceRealmProxy.class != o.getClass()) return false;

        SwDeviceRealmProxy aSwDevice = (SwDeviceRealmProxy)o;

        String realmName = proxyState.e.b.c;
        String otherRealmName = aSwDevice.proxyState.e.b.c;
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = proxyState.c.c().c();
        String otherTableName = aSwDevice.proxyState.c.c().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.d() != aSwDevice.proxyState.c.d()) return false;

        return true;
    }
}
