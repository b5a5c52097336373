// Part of the stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): a plain simulated
// Meldatro lock that the stand-in BluetoothClient finds when it scans. It advertises like a lock
// (name, MAC, service data [flags, model] as com.meldatro.oitsmesdk.model.device.Device parses it),
// accepts a connection, answers the handshake, and answers each command frame the app writes
// (app.ble.command.*, protocol generation 3) with the frame the app's parser expects, computed from the
// request and the lock's state. Tests and tries add locks with SimulatedLock.add(...) and clear them
// with SimulatedLock.reset().
// A lock set to model 0x44 (setModel) is a Mokey key fob: older protocol (its UUID generation, the 79/116
// handshake), battery on request, the keys written to it kept and read back (characteristics 35 / 36).
// A mini lock of protocol 0 (model 0x02) takes its users on characteristics 35 / 32 and its name on 0x0D; one of
// protocol 2 (model 0x62) its user record in chunks on 35. Both answer the older tasks' raw frames: the bolt (26), the
// admin password (20), the clock (15), lock and unlock (31), the user list (36), deleting a user (0x21) and the
// history (17 / 18), kept in their own record formats.
package com.inuker.bluetooth.library.sim;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimulatedLock {

    // =====================================================================================
    // registry and radio (static)
    // =====================================================================================

    private static final List<SimulatedLock> LOCKS = new CopyOnWriteArrayList<>();
    private static final List<BluetoothStateListener> STATE_LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile boolean bluetoothEnabled = true;

    /** Default admin password of a new lock (the password of its keypad / app admin login). */
    public static final String DEFAULT_ADMIN_PASSWORD = "123456";
    /** Model byte of a protocol-3 smart lock (device type 7). */
    public static final byte MODEL_SMART_LOCK = (byte) 0x87;
    /** Model byte of a protocol-3 padlock (device type 10). */
    public static final byte MODEL_PADLOCK = (byte) 0x90;
    /** Model byte of a Mokey key fob (protocol 1). */
    public static final byte MODEL_KEY_FOB = 0x44;

    /** Adds a new (not yet set up) smart lock and returns it. */
    public static SimulatedLock add(String mac, String name) {
        return add(new SimulatedLock(mac, name));
    }

    /** Adds the lock (replacing one with the same MAC) and returns it. */
    public static SimulatedLock add(SimulatedLock lock) {
        remove(lock.mac);
        LOCKS.add(lock);
        return lock;
    }

    public static void remove(String mac) {
        SimulatedLock lock = find(mac);
        if (lock != null) {
            LOCKS.remove(lock);
            lock.dropAll();
        }
    }

    /** Removes every lock and turns the radio back on. */
    public static void reset() {
        for (SimulatedLock lock : LOCKS) {
            lock.dropAll();
        }
        LOCKS.clear();
        STATE_LISTENERS.clear();
        bluetoothEnabled = true;
    }

    public static List<SimulatedLock> all() {
        return new ArrayList<>(LOCKS);
    }

    public static SimulatedLock find(String mac) {
        if (mac == null) {
            return null;
        }
        for (SimulatedLock lock : LOCKS) {
            if (lock.mac.equalsIgnoreCase(mac)) {
                return lock;
            }
        }
        return null;
    }

    public static boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    /** Turns the phone's simulated radio on or off (dropping the connections when off). */
    public static void setBluetoothEnabled(final boolean enabled) {
        if (bluetoothEnabled == enabled) {
            return;
        }
        bluetoothEnabled = enabled;
        if (!enabled) {
            for (SimulatedLock lock : LOCKS) {
                lock.dropAll();
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothStateListener listener : STATE_LISTENERS) {
                    listener.onBluetoothStateChanged(enabled);
                }
            }
        });
    }

    public static void addStateListener(BluetoothStateListener listener) {
        STATE_LISTENERS.add(listener);
    }

    public static void removeStateListener(BluetoothStateListener listener) {
        STATE_LISTENERS.remove(listener);
    }

    /** The phone side of one connection; the lock sends its notifications through it. */
    public interface Link {
        void notify(UUID service, UUID character, byte[] value);

        /** the lock ends the connection */
        void drop();
    }

    // =====================================================================================
    // error codes (app.lock.curve.ExtendedErrorCodeParser maps them to app.lock.error.*)
    // =====================================================================================

    public static final byte OK = 0x0E;
    public static final byte FAILED = 0x0F;
    public static final byte CONTINUE = (byte) 0xC0;
    /** DeviceReadyException: the lock is set up already */
    public static final byte ERR_ALREADY_SET_UP = 7;
    /** KeyDisabledException */
    public static final byte ERR_KEY_DISABLED = 56;
    /** DeviceNotInstalledException: the lock is not set up yet */
    public static final byte ERR_NOT_SET_UP = 31;
    /** InvalidKeyException: unknown (or deleted) key */
    public static final byte ERR_INVALID_KEY = 33;
    /** InvalidKeyException: wrong admin password */
    public static final byte ERR_WRONG_PASSWORD = 34;
    /** InvalidTimeException: a shared key before its start */
    public static final byte ERR_NOT_YET_VALID = 118;
    /** TimeExpiredException: a shared key after its end */
    public static final byte ERR_EXPIRED = 119;
    /** DeviceFrozenException */
    public static final byte ERR_FROZEN = (byte) 0x81;

    // =====================================================================================
    // the lock
    // =====================================================================================

    /** One key the lock knows. */
    public static class Key {
        public final int id;
        public final byte[] bytes;
        public String name;
        public final boolean share;
        public boolean enabled = true;
        /** validity of a shared key, milliseconds (0 = unlimited) */
        public long start;
        public long end;
        /** remaining uses of a shared key (-1 = unlimited) */
        public int uses = -1;
        /** enrolled fingerprints, one bit per finger */
        public int fingerprints;
        /** the user whose key this share key came with at set-up (0: a user of its own) */
        public int owner;

        Key(int id, byte[] bytes, String name, boolean share) {
            this.id = id;
            this.bytes = Arrays.copyOf(bytes, 16);
            this.name = name == null ? "" : name;
            this.share = share;
        }
    }

    public final String mac;
    public String name;
    /** the cloud client id of its Wi-Fi module and the Wi-Fi it joined, written by the app (ProfileWriteTask); empty before */
    public String wifiClientId = "";
    public String wifiSsid = "";
    public byte model = MODEL_SMART_LOCK;
    public int rssi = -60;
    public boolean advertising = true;

    public boolean initialized;
    public boolean timeSynced;
    public boolean abnormal;
    /** Events an abnormal lock kept while it could not report them; fetched by the app on connecting (object 0x13). */
    public byte[] cachedEvents = new byte[0];
    /** A key fob (model 0x44): the keys written to it, as it hands them back: [id][flags 0x10, 0x18][kind, 0][name 18][lock MAC 6][lock name 15]. */
    public final List<byte[]> fobRecords = new CopyOnWriteArrayList<>();
    public boolean frozen;
    public String adminPassword = DEFAULT_ADMIN_PASSWORD;
    public boolean locked = true;
    public boolean holdOpen;
    public boolean holdOpenFunction = true;
    public boolean antiLock;
    public boolean antiLockFunction;
    public boolean monitor;
    public boolean antiLose;
    public boolean powerSave;
    public boolean calling;
    /** battery in millivolts */
    public int batteryMillivolts = 3950;
    public boolean charging;
    public String hardwareVersion = "MLD-H1.2";
    public String firmwareVersion = "2.3.1";
    public String softwareVersion = "3.0.7";
    /** difference between the lock's clock and the phone's, milliseconds */
    public long clockOffset;
    /** the setting flags (key-to-lock 0x1, sound 0x10, doorbell 0x20, tamper 0x40, ...) */
    public int settingFlags;
    /** unlock distance setting (object 0x1E): 3000 near, 6000 middle, 10000 far */
    public int unlockDistance = 6000;
    /** the keypad passwords: common (index = slot) and monitor */
    public final Map<Integer, String> commonPasswords = new LinkedHashMap<>();
    public String monitorPassword = "";
    /** the key whose one-time keypad passwords are on (0: off), and the passwords */
    public int oneTimeKeyId;
    public final List<String> oneTimePasswords = new ArrayList<>();
    /** the lock's history, as records of its own format (newest last) */
    public final List<byte[]> history = new ArrayList<>();

    private final Map<Integer, Key> keys = new LinkedHashMap<>();
    private int nextKeyId = 1;
    private final List<Session> sessions = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public SimulatedLock(String mac, String name) {
        this.mac = mac.toUpperCase(Locale.US);
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isAdvertising() {
        return advertising;
    }

    public synchronized boolean isLocked() {
        return locked;
    }

    /** Sets the model byte it advertises ({@link #MODEL_SMART_LOCK}, {@link #MODEL_PADLOCK}...). */
    public SimulatedLock setModel(byte model) {
        this.model = model;
        return this;
    }

    public SimulatedLock setAdminPassword(String password) {
        this.adminPassword = password;
        this.adminKey = null;
        return this;
    }

    /** the admin password as the app last set it (MD5 of the app's salt and the text); null: from adminPassword */
    public byte[] adminKey;

    byte[] adminKey() {
        return adminKey != null ? adminKey : passwordKey(adminPassword);
    }

    /** Whether the lock's admin password is this text. */
    public synchronized boolean isAdminPassword(String password) {
        return Arrays.equals(adminKey(), passwordKey(password));
    }

    /** What the app sends for a password text (app.util.ByteUtils.encrypt of the salt and the text). */
    public static byte[] passwordKey(String password) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(("PLACEHOLDER_SALT" + password).getBytes(UTF8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public SimulatedLock setBattery(int millivolts, boolean charging) {
        this.batteryMillivolts = millivolts;
        this.charging = charging;
        return this;
    }

    /** Sets the lock up with the owner's phone key (as the app's set-up does) and returns the key id. */
    public synchronized int initialize(byte[] ownerKey, String ownerName) {
        initialized = true;
        Key key = addKey(ownerKey, ownerName, false);
        return key.id;
    }

    /** Adds a key and returns it. */
    public synchronized Key addKey(byte[] bytes, String name, boolean share) {
        Key key = new Key(nextKeyId++, bytes, name, share);
        keys.put(key.id, key);
        return key;
    }

    /** Adds a shared key valid between the times (milliseconds, 0 = unlimited). */
    public synchronized Key addShareKey(byte[] bytes, String name, long start, long end) {
        Key key = addKey(bytes, name, true);
        key.start = start;
        key.end = end;
        return key;
    }

    public synchronized boolean removeKey(int id) {
        return removeUser(id) != null;
    }

    /** Deletes a user and the share key that came with its key. */
    private Key removeUser(int id) {
        keys.values().removeIf(key -> key.owner == id);
        return keys.remove(id);
    }

    public synchronized Key findKey(byte[] bytes) {
        for (Key key : keys.values()) {
            if (Arrays.equals(key.bytes, Arrays.copyOf(bytes, 16))) {
                return key;
            }
        }
        return null;
    }

    public synchronized Key getKey(int id) {
        return keys.get(id);
    }

    /** The users it lists (a share key that came with a user's key is not one). */
    public synchronized List<Key> getKeys() {
        List<Key> users = new ArrayList<>();
        for (Key key : keys.values()) {
            if (key.owner == 0) {
                users.add(key);
            }
        }
        return users;
    }

    /** Records an event of the lock itself (code = net.valroza.packet.EventRecord.EventType ordinal). */
    public synchronized void addEvent(int eventCode) {
        history.add(record(new byte[]{0x08, 0x08}, null, eventCode));
    }

    /** A bit set of the lock state as the status frames carry it (com.meldatro.oitsmesdk.profiles.Profile). */
    public synchronized int statusBits() {
        int bits = 0;
        if (!locked) {
            bits |= 0x0200;
        }
        if (holdOpen) {
            bits |= 0x0100;
        }
        if (holdOpenFunction) {
            bits |= 0x0800;
        }
        if (antiLock) {
            bits |= 0x0400;
        }
        if (antiLockFunction) {
            bits |= 0x1000;
        }
        if (monitor) {
            bits |= 0x2000;
        }
        if (antiLose) {
            bits |= 0x8000;
        }
        if (powerSave) {
            bits |= 0x0040;
        }
        return bits;
    }

    public int getDeviceType() {
        return model == (byte) 0x90 ? 10 : model & 0x0F;
    }

    // ---- advertising ----

    /** Advertising data: flags, complete local name, service data [status flags, model]. */
    public synchronized byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] nameBytes = name.getBytes(UTF8);
        int nameLength = Math.min(nameBytes.length, 20);
        out.write(nameLength + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameLength);
        int flags = 0;
        if (initialized) {
            flags |= 0x01 | 0x02;
        }
        if (timeSynced) {
            flags |= 0x04;
        }
        flags |= 0x08;
        if (abnormal) {
            flags |= 0x10;
        }
        out.write(3);
        out.write(0x16);
        out.write(flags);
        out.write(model);
        return out.toByteArray();
    }

    /** Its GATT services: handshake, device information, lock service. */
    public Map<UUID, List<UUID>> gattServices() {
        int version = protocol();
        Map<UUID, List<UUID>> services = new LinkedHashMap<>();
        services.put(Profile.getUUID(5, version), Collections.singletonList(Profile.getUUID(6, version)));
        List<UUID> info = new ArrayList<>();
        for (int c = 8; c <= 15; c++) {
            info.add(Profile.getUUID(c, version));
        }
        services.put(Profile.getUUID(7, version), info);
        List<UUID> lock = new ArrayList<>();
        for (int c = 17; c <= 39; c++) {
            lock.add(Profile.getUUID(c, version));
        }
        services.put(Profile.getUUID(16, version), lock);
        return services;
    }

    // =====================================================================================
    // connections
    // =====================================================================================

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** What the lock keeps for one connection. */
    private final class Session {
        final Link link;
        boolean handshakeDone;
        byte[] challenge;
        boolean adminLoggedIn;
        /** frames being reassembled, by characteristic */
        final Map<UUID, Assembly> assemblies = new HashMap<>();
        /** data waiting to be fetched with the "next" requests, by command byte */
        final Map<Integer, List<byte[]>> pending = new HashMap<>();
        int timeChallenge;
        int fingerprintKeyId;
        int fingerprintSteps;
        int rawExpected;
        int rawReceived;
        /** a key fob: the frame being written on char 35, the records being read on char 36 */
        final ByteArrayOutputStream rawFrame = new ByteArrayOutputStream();
        byte[] fobData = new byte[0];
        int fobOffset;
        /** protocol 0 set-up: the key record written on char 35, waiting for its name on char 32; the user it set up */
        byte[] pairRecord;
        int pairUser;

        Session(Link link) {
            this.link = link;
        }
    }

    private static final class Assembly {
        byte[] data;
        int length;
    }

    public synchronized boolean connect(Link link) {
        if (!advertising) {
            return false;
        }
        sessions.add(new Session(link));
        return true;
    }

    public synchronized void disconnect(Link link) {
        Session session = session(link);
        if (session != null) {
            sessions.remove(session);
        }
    }

    private synchronized void dropAll() {
        for (Session session : new ArrayList<>(sessions)) {
            session.link.drop();
        }
        sessions.clear();
    }

    private Session session(Link link) {
        for (Session session : sessions) {
            if (session.link == link) {
                return session;
            }
        }
        return null;
    }

    private UUID uuid(int type) {
        return Profile.getUUID(type, protocol());
    }

    /** Protocol generation of its model, as the app reads it (ByteUtils.getProtocolVersion): 3 for a lock, 1 for a key fob 0x44, 0 / 2 for mini locks 0x02 / 0x62. */
    private int protocol() {
        return model < 0 ? 3 : (model >> 4) == 6 ? 2 : (model >> 4) == 4 || (model >> 4) == 5 ? 1 : 0;
    }

    public synchronized byte[] onRead(Link link, UUID service, UUID character) {
        if (character.equals(uuid(8)) || character.equals(uuid(9))) {
            return softwareVersion.getBytes(UTF8);
        }
        if (character.equals(uuid(10))) {
            return hardwareVersion.getBytes(UTF8);
        }
        if (character.equals(uuid(11))) {
            return firmwareVersion.getBytes(UTF8);
        }
        if (character.equals(uuid(12))) {
            return new byte[]{(byte) batteryMillivolts, (byte) (batteryMillivolts >> 8)};
        }
        if (character.equals(uuid(15)) && protocol() == 2 && session(link) != null) {
            return timeChallenge(session(link));
        }
        if (character.equals(uuid(0x1a))) {
            int bits = statusBits();
            return new byte[]{(byte) (bits >> 8), (byte) bits};
        }
        return null;
    }

    public synchronized void onWrite(Link link, UUID service, UUID character, byte[] value) {
        Session session = session(link);
        if (session == null || value.length == 0) {
            return;
        }
        if (service.equals(uuid(5)) && character.equals(uuid(6))) {
            handshake(session, service, character, value);
            return;
        }
        if (service.equals(uuid(2))) {
            firmwareImage(session, service, character, value);
            return;
        }
        if (!session.handshakeDone) {
            session.link.notify(service, character, new byte[]{FAILED});
            return;
        }
        if (service.equals(uuid(16)) && character.equals(uuid(31)) && protocol() < 3) {
            olderLockAction(session, service, character, value);
            return;
        }
        if (service.equals(uuid(16)) && (character.equals(uuid(38)) || character.equals(uuid(31)))) {
            frame(session, service, character, value);
            return;
        }
        if (service.equals(uuid(16)) && character.equals(uuid(26)) && protocol() < 3) {
            // the bolt (app.ble.command.LockStatusTask): on protocol 0 [1] opened / [2] closed, else [1] closed / [2] opened
            boolean second = protocol() == 0 ? locked : !locked;
            session.link.notify(service, character, new byte[]{frozen ? ERR_FROZEN : (byte) (second ? 2 : 1)});
            return;
        }
        if (service.equals(uuid(16)) && character.equals(uuid(20)) && protocol() < 3) {
            // the admin password (app.ble.command.LoginCommand): on protocol 0 [1 login / 2 set][password 16][checksum],
            // else [1][1][5 login / 1 set / 3 change][password 16][checksum]
            int op = protocol() == 0 ? (value[0] == 1 ? 0x05 : 0x01) : value.length > 2 ? value[2] : 0;
            adminCommand(session, service, character, op, value, protocol() == 0 ? 1 : 3);
            return;
        }
        if (service.equals(uuid(7)) && character.equals(uuid(15)) && protocol() < 3) {
            olderClock(session, service, character, value);
            return;
        }
        if (service.equals(uuid(16)) && (character.equals(uuid(35)) || character.equals(uuid(32))) && protocol() == 0) {
            pairing(session, service, character, value);
            return;
        }
        if (service.equals(uuid(7)) && character.equals(uuid(0x0D)) && protocol() < 3) {
            // its name (app.ble.command.DeviceNameSession): 15 bytes
            name = sliceText(value, 0, 15);
            session.link.notify(service, character, new byte[]{OK});
            return;
        }
        if (service.equals(uuid(16)) && character.equals(uuid(35))) {
            rawChunks(session, service, character, value);
            return;
        }
        if (service.equals(uuid(16)) && character.equals(uuid(36))) {
            if (model == MODEL_KEY_FOB) {
                fobRead(session, service, character, value);
            } else {
                userList(session, service, character, value);
            }
            return;
        }
        if (service.equals(uuid(16)) && (character.equals(uuid(17)) || character.equals(uuid(18))) && protocol() < 3) {
            olderHistory(session, service, character, value);
            return;
        }
        if (service.equals(uuid(16)) && character.equals(uuid(0x21)) && protocol() < 3) {
            // deleting a user (app.ble.command.KeyExchangeSession): protocol 0 [04] then [04][id 2][01];
            // protocol 2 [20 02 02][id 2]..[checksum]
            int at = protocol() == 0 ? 1 : 3;
            boolean delete = protocol() == 0 ? value[0] == 4 && value[3] == 1 : value[0] == 0x20 && checked(value);
            Key key = delete ? removeUser(((value[at] & 0xFF) << 8) | (value[at + 1] & 0xFF)) : null;
            if (key != null) {
                history.add(adminRecord(2, key.name, 0, key.name));
            }
            session.link.notify(service, character, new byte[]{delete && key == null ? FAILED : OK});
            return;
        }
        if (service.equals(uuid(16)) && character.equals(uuid(21))) {
            // lock control channel: a single 1 opens the lock
            if (value[0] == 1) {
                setLockedState(false);
                session.link.notify(service, character, new byte[]{3});
            }
            session.link.notify(service, character, new byte[]{OK});
            return;
        }
        if (service.equals(uuid(7)) && character.equals(uuid(12)) && protocol() < 3) {
            // an older device (key fob) notifies its battery [high, low] when asked
            session.link.notify(service, character, new byte[]{(byte) (batteryMillivolts >> 8), (byte) batteryMillivolts});
            return;
        }
        if (character.equals(uuid(0x13)) && value[0] == (byte) 0xEF) {
            factoryReset();
        }
        if (service.equals(uuid(16)) && character.equals(uuid(0x1C)) && protocol() < 3) {
            // secure lock mode (app.ble.command.EncryptedLockSession): [2] lock / [1] unlock on protocol 0,
            // else [0][1][mode index][...][checksum]; the lock-mode code is 0x10 | index
            doAction(session, service, character, protocol() == 0 ? (value[0] == 2 ? 0x11 : 0x12)
                    : 0x10 | (value.length > 2 ? value[2] : 0), 0, RecordKeyKind.ADMIN, "");
            return;
        }
        // any other characteristic: acknowledge
        session.link.notify(service, character, new byte[]{OK});
    }

    // ---- firmware image on service 2 (app.ble.command.FirmwareUpdateTask, TI OAD) ----

    private ByteArrayOutputStream firmwareImage;
    private int firmwareBlocks;

    /**
     * The image header (characteristic 3) gives the length in 4-byte words; the lock asks for each 16-byte block
     * by its index on characteristic 4. With the last block it runs the new image: the text after "FW " in it is
     * its firmware version.
     */
    private void firmwareImage(Session session, UUID s, UUID c, byte[] v) {
        if (c.equals(uuid(3)) && v.length == 16) {
            firmwareBlocks = ((v[6] & 0xFF) | ((v[7] & 0xFF) << 8)) / 4;
            firmwareImage = new ByteArrayOutputStream();
            session.link.notify(s, uuid(4), new byte[]{0, 0});
        } else if (c.equals(uuid(4)) && firmwareImage != null && v.length == 18) {
            firmwareImage.write(v, 2, 16);
            int next = ((v[0] & 0xFF) | ((v[1] & 0xFF) << 8)) + 1;
            if (next < firmwareBlocks) {
                session.link.notify(s, uuid(4), new byte[]{(byte) next, (byte) (next >> 8)});
                return;
            }
            String text = new String(firmwareImage.toByteArray(), UTF8);
            int at = text.indexOf("FW ");
            if (at >= 0) {
                firmwareVersion = text.substring(at + 3).split("[^0-9A-Za-z.\\-]")[0];
            }
            firmwareImage = null;
        }
    }

    // ---- handshake on service 5 / characteristic 6 ----

    private void handshake(Session session, UUID service, UUID character, byte[] value) {
        if (protocol() < 2) {
            // older devices (key fob): [79] or [91] is answered 0x69, [116] 0x0F and the handshake is done
            if (value[0] == 79 || value[0] == 91) {
                session.link.notify(service, character, new byte[]{0x69});
            } else if (value[0] == 116) {
                session.handshakeDone = true;
                session.link.notify(service, character, new byte[]{0x0F});
            }
            return;
        }
        if (protocol() == 2) {
            // [model >> 2] is answered with a 2-byte challenge, then [Profile.checksum(challenge)] with OK
            // (the [1] the app writes once done is not a handshake)
            if (session.handshakeDone) {
                return;
            }
            if (session.challenge == null && value[0] == (byte) ((model & 0xFF) >> 2)) {
                session.challenge = new byte[2];
                random.nextBytes(session.challenge);
                session.link.notify(service, character, session.challenge.clone());
                return;
            }
            session.handshakeDone = session.challenge != null
                    && value[0] == Profile.checksum((char) (((session.challenge[0] & 0xFF) << 8) | (session.challenge[1] & 0xFF)));
            session.challenge = null;
            session.link.notify(service, character, new byte[]{session.handshakeDone ? OK : FAILED});
            return;
        }
        if (session.challenge == null) {
            byte[] expected = Profile.checksumNew((short) model, macBytes());
            if (!Arrays.equals(expected, value)) {
                session.link.notify(service, character, new byte[]{FAILED});
                return;
            }
            session.challenge = new byte[8];
            random.nextBytes(session.challenge);
            session.link.notify(service, character, session.challenge.clone());
            return;
        }
        byte[] expected = Profile.checksumNew2(session.challenge);
        boolean ok = value.length == expected.length && value[0] == 1;
        for (int i = 1; ok && i < expected.length; i++) {
            ok = expected[i] == value[i];
        }
        session.challenge = null;
        session.handshakeDone = ok;
        session.link.notify(service, character, new byte[]{ok ? OK : FAILED});
    }

    private byte[] macBytes() {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    // ---- framed messages on characteristics 38 / 31 ----

    /** 0x23 whole message; 0x24 first chunk with the total length; 0x25 middle chunk; 0x26 last chunk. */
    private void frame(Session session, UUID service, UUID character, byte[] value) {
        Assembly assembly = session.assemblies.get(character);
        switch (value[0]) {
            case 0x23: {
                int length = (value[1] & 0xFF) | ((value[2] & 0xFF) << 8);
                handle(session, service, character, Arrays.copyOfRange(value, 3, 3 + Math.min(length, 17)));
                return;
            }
            case 0x24: {
                assembly = new Assembly();
                int total = ((value[1] & 0xFF) << 24) | ((value[2] & 0xFF) << 16) | ((value[3] & 0xFF) << 8) | (value[4] & 0xFF);
                assembly.data = new byte[total];
                System.arraycopy(value, 5, assembly.data, 0, Math.min(14, total));
                assembly.length = Math.min(14, total);
                session.assemblies.put(character, assembly);
                session.link.notify(service, character, new byte[]{CONTINUE});
                return;
            }
            case 0x25: {
                if (assembly == null) {
                    return;
                }
                int count = Math.min(17, assembly.data.length - assembly.length);
                System.arraycopy(value, 2, assembly.data, assembly.length, count);
                assembly.length += count;
                session.link.notify(service, character, new byte[]{CONTINUE});
                return;
            }
            case 0x26: {
                if (assembly == null) {
                    return;
                }
                int count = Math.min((value[1] & 0xFF) | ((value[2] & 0xFF) << 8), assembly.data.length - assembly.length);
                System.arraycopy(value, 3, assembly.data, assembly.length, count);
                assembly.length += count;
                session.assemblies.remove(character);
                handle(session, service, character, assembly.data);
                return;
            }
            default:
        }
    }

    /** Sends one message: up to 16 bytes in a 0x23 frame, longer ones in 0x24 / 0x25 / 0x26 chunks (protocol 3). */
    private void send(Session session, UUID service, UUID character, byte[] payload) {
        if (protocol() < 3) {
            // older devices notify their answers as they are
            session.link.notify(service, character, payload);
            return;
        }
        if (payload.length <= 16) {
            byte[] frame = new byte[20];
            frame[19] = (byte) 0xF1;
            frame[0] = 0x23;
            frame[1] = (byte) payload.length;
            frame[2] = (byte) (payload.length >> 8);
            System.arraycopy(payload, 0, frame, 3, payload.length);
            session.link.notify(service, character, frame);
            return;
        }
        byte[] first = new byte[20];
        first[19] = (byte) 0xF1;
        first[0] = 0x24;
        first[1] = (byte) (payload.length >> 24);
        first[2] = (byte) (payload.length >> 16);
        first[3] = (byte) (payload.length >> 8);
        first[4] = (byte) payload.length;
        System.arraycopy(payload, 0, first, 5, 14);
        session.link.notify(service, character, first);
        int offset = 14;
        int index = 2;
        while (payload.length - offset > 17) {
            byte[] middle = new byte[20];
            middle[19] = (byte) 0xF1;
            middle[0] = 0x25;
            middle[1] = (byte) index++;
            System.arraycopy(payload, offset, middle, 2, 17);
            offset += 17;
            session.link.notify(service, character, middle);
        }
        byte[] last = new byte[20];
        last[19] = (byte) 0xF1;
        last[0] = 0x26;
        last[1] = (byte) (payload.length - offset);
        last[2] = (byte) ((payload.length - offset) >> 8);
        System.arraycopy(payload, offset, last, 3, payload.length - offset);
        session.link.notify(service, character, last);
    }

    /** Cached events: 0x04 asks, answered "##" + length (low, high) while some wait; 0x0E fetches them; else OK. */
    private void cachedEventsUpload(Session session, UUID s, UUID c, int op) {
        if (op == 0x04 && abnormal && cachedEvents.length > 0) {
            send(session, s, c, new byte[]{0x23, 0x23, (byte) cachedEvents.length, (byte) (cachedEvents.length >> 8)});
        } else if (op == 0x0E) {
            send(session, s, c, cachedEvents);
            cachedEvents = new byte[0];
            abnormal = false;
        } else {
            reply(session, s, c, OK);
        }
    }

    private void reply(Session session, UUID service, UUID character, int code) {
        send(session, service, character, new byte[]{(byte) code});
    }

    /**
     * A whole command: [object][operation][flag count][flag bytes][fields in flag-bit order]
     * (field sizes as app.util.ByteUtils.calcLength gives them).
     */
    private void handle(Session session, UUID s, UUID c, byte[] p) {
        if (p.length < 2) {
            reply(session, s, c, FAILED);
            return;
        }
        int object = p[0] & 0xFF;
        int op = p[1] & 0xFF;
        int fields = p.length > 2 ? 3 + (p[2] & 0xFF) : p.length;
        // a frozen lock still keeps its clock (0x0F); it answers the status query and the actions with ERR_FROZEN
        if (frozen && object != 0x0F && object != 0x14 && object != 0x16 && object != 0x17 && object != 0x18) {
            reply(session, s, c, ERR_FROZEN);
            return;
        }
        switch (object) {
            case 0x01:
                adminCommand(session, s, c, op, p, fields);
                return;
            case 0x02:
                keyCommand(session, s, c, op, p, fields);
                return;
            case 0x03:
                lockAction(session, s, c, op, Arrays.copyOfRange(p, fields, fields + 16), true);
                return;
            case 0x05:
            case 0x07:
                userCommand(session, s, c, object, op, p, fields);
                return;
            case 0x09:
                profileCommand(session, s, c, op, p);
                return;
            case 0x0B:
            case 0x0D:
                passwordCommand(session, s, c, object, op, p, fields);
                return;
            case 0x0C:
                listCommand(session, s, c, op, p, fields);
                return;
            case 0x0E:
                if (op == 0x04) {
                    // setting flags query (app.ble.command.HandshakeSession): low byte first
                    send(session, s, c, new byte[]{(byte) settingFlags, (byte) (settingFlags >> 8)});
                } else {
                    // setting flags write (app.ble.command.IntParamCommand): four bytes, high first
                    if (op == 0x03 && p.length >= fields + 4) {
                        settingFlags = readInt(p, fields);
                    }
                    reply(session, s, c, OK);
                }
                return;
            case 0x0F:
                timeCommand(session, s, c, op, p, fields);
                return;
            case 0x10:
                send(session, s, c, new byte[]{(byte) (locked ? 3 : 1)});
                return;
            case 0x11:
                if (op == 0x03 && p.length >= fields + 15) {
                    name = sliceText(p, fields, 15);
                    reply(session, s, c, OK);
                } else {
                    reply(session, s, c, FAILED);
                }
                return;
            case 0x12:
                historyCommand(session, s, c, op);
                return;
            case 0x13:
                cachedEventsUpload(session, s, c, op);
                return;
            case 0x14:
                send(session, s, c, hardwareVersion.getBytes(UTF8));
                return;
            case 0x16:
                send(session, s, c, firmwareVersion.getBytes(UTF8));
                return;
            case 0x17:
                send(session, s, c, softwareVersion.getBytes(UTF8));
                return;
            case 0x18:
                send(session, s, c, new byte[]{(byte) batteryMillivolts, (byte) (batteryMillivolts >> 8), (byte) (charging ? 1 : 0)});
                return;
            case 0x19:
                send(session, s, c, padded(name, Math.max(2, name.getBytes(UTF8).length)));
                return;
            case 0x1B:
            case 0x1C: {
                Key key = findKey(Arrays.copyOfRange(p, fields, fields + 16));
                if (key == null) {
                    reply(session, s, c, ERR_INVALID_KEY);
                    return;
                }
                boolean on = op == 0x12;
                if (object == 0x1B) {
                    antiLose = on;
                } else {
                    powerSave = on;
                }
                int bits = statusBits();
                send(session, s, c, new byte[]{(byte) (bits >> 8), (byte) bits});
                return;
            }
            case 0x1D: {
                Key key = findKey(Arrays.copyOfRange(p, fields, fields + 16));
                calling = key != null && key.enabled && op == 0x12; // a padlock sounds while called (AuthTask)
                reply(session, s, c, key == null ? ERR_INVALID_KEY : key.enabled ? OK : ERR_KEY_DISABLED);
                return;
            }
            case 0x1E:
                // unlock distance (app.ble.command.DeviceInfoTask reads it, TimeSyncTask writes it): four bytes, high first
                if (op == 0x04) {
                    send(session, s, c, new byte[]{(byte) (unlockDistance >> 24), (byte) (unlockDistance >> 16),
                            (byte) (unlockDistance >> 8), (byte) unlockDistance});
                } else {
                    if (p.length >= fields + 4) {
                        unlockDistance = readInt(p, fields);
                    }
                    reply(session, s, c, OK);
                }
                return;
            default:
                reply(session, s, c, FAILED);
        }
    }

    // ---- admin password, lock status ----

    /** A key fob forgets the keys written to it, a lock its own keys and admin password. */
    private void factoryReset() {
        fobRecords.clear();
        keys.clear();
        setAdminPassword(DEFAULT_ADMIN_PASSWORD);
        initialized = false;
    }

    private void adminCommand(Session session, UUID s, UUID c, int op, byte[] p, int fields) {
        if (op == 0x06) {
            // factory reset (app.ble.command.LockStatusQuerySession)
            factoryReset();
            reply(session, s, c, OK);
            return;
        }
        if (op >= 0x11) {
            // a lock action by the logged-in admin
            if (!session.adminLoggedIn) {
                reply(session, s, c, ERR_WRONG_PASSWORD);
                return;
            }
            doAction(session, s, c, op, 0, RecordKeyKind.ADMIN, "");
            return;
        }
        // the app sends the admin password as MD5 of its salt and the text (ByteUtils.encrypt)
        byte[] password = p.length >= fields + 16 ? Arrays.copyOfRange(p, fields, fields + 16) : new byte[0];
        switch (op) {
            case 0x05:
                // login
                if (Arrays.equals(password, adminKey())) {
                    session.adminLoggedIn = true;
                    history.add(adminRecord(5, "", 0, "", RecordKeyKind.ADMIN));
                    reply(session, s, c, OK);
                } else {
                    session.adminLoggedIn = false;
                    reply(session, s, c, ERR_WRONG_PASSWORD);
                }
                return;
            case 0x03:
                // new admin password, after a login
                if (!session.adminLoggedIn) {
                    reply(session, s, c, ERR_WRONG_PASSWORD);
                    return;
                }
                adminKey = password;
                history.add(adminRecord(3, "", 0, "", RecordKeyKind.ADMIN));
                reply(session, s, c, OK);
                return;
            case 0x01:
                // first admin password (a lock not set up yet takes it without a login)
                if (initialized && adminPassword != null && !adminPassword.isEmpty() && !session.adminLoggedIn) {
                    reply(session, s, c, ERR_WRONG_PASSWORD);
                    return;
                }
                adminKey = password;
                session.adminLoggedIn = true;
                history.add(adminRecord(1, "", 0, "", RecordKeyKind.ADMIN));
                reply(session, s, c, OK);
                return;
            default:
                reply(session, s, c, FAILED);
        }
    }

    // ---- keys ----

    private void keyCommand(Session session, UUID s, UUID c, int op, byte[] p, int fields) {
        if (op >= 0x11 && op <= 0x17 && op != 0x13) {
            lockAction(session, s, c, op, Arrays.copyOfRange(p, fields, fields + 16), false);
            return;
        }
        switch (op) {
            case 0x01:
                setUp(session, s, c, p, fields, fields + 34);
                return;
            case 0x02: {
                // delete the key with the id
                Key key = p.length >= fields + 2 ? removeUser(((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF)) : null;
                if (key == null) {
                    reply(session, s, c, ERR_INVALID_KEY);
                    return;
                }
                history.add(adminRecord(2, key.name, 0, key.name));
                reply(session, s, c, OK);
                return;
            }
            case 0x03: {
                // a key parameter: [id][flag]
                if (p.length < fields + 3) {
                    reply(session, s, c, FAILED);
                    return;
                }
                Key key = keys.get(((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF));
                if (key != null) {
                    key.enabled = p[fields + 2] == 1; // the user's lock flag (ParamCommand): 1 enabled, 2 disabled
                }
                reply(session, s, c, key == null ? ERR_INVALID_KEY : OK);
                return;
            }
            case 0x09:
            case 0x0A: {
                Key key = p.length >= fields + 2 ? keys.get(((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF)) : null;
                if (key == null) {
                    reply(session, s, c, ERR_INVALID_KEY);
                    return;
                }
                key.enabled = op == 0x09;
                history.add(adminRecord(3, key.name, op == 0x09 ? 2 : 1, key.name));
                reply(session, s, c, OK);
                return;
            }
            case 0x0D:
                session.pending.put(0x02, keyListMessages());
                next(session, s, c, 0x02);
                return;
            case 0x0E:
                next(session, s, c, 0x02);
                return;
            case 0x0F:
                send(session, s, c, new byte[]{(byte) getKeys().size(), 0});
                return;
            case 0x13: {
                int bits = statusBits();
                if (getDeviceType() == 3 || getDeviceType() == 7 || getDeviceType() == 10) {
                    send(session, s, c, new byte[]{(byte) (bits >> 8), (byte) bits});
                } else {
                    send(session, s, c, new byte[]{(byte) (locked ? 1 : 2)});
                }
                return;
            }
            default:
                reply(session, s, c, FAILED);
        }
    }

    /** Set-up: [flags][owner key][share key][0][0][name] (one 0 on protocols 1-2); answers [OK][owner key id]. */
    private void setUp(Session session, UUID s, UUID c, byte[] p, int fields, int nameAt) {
        if (initialized && !session.adminLoggedIn) { // a set-up lock adds the keys for its logged-in admin
            reply(session, s, c, ERR_ALREADY_SET_UP);
            return;
        }
        if (p.length < fields + 32) {
            reply(session, s, c, FAILED);
            return;
        }
        String owner = p.length > nameAt ? sliceText(p, nameAt, Math.min(18, p.length - nameAt)) : "";
        if (owner.startsWith("\u0001\u0001\u0001")) {
            owner = owner.substring(3);
        }
        Key ownerKey = addKey(Arrays.copyOfRange(p, fields, fields + 16), owner, false);
        addKey(Arrays.copyOfRange(p, fields + 16, fields + 32), "ShareKey", true).owner = ownerKey.id;
        initialized = true;
        history.add(adminRecord(1, owner, 0, owner));
        send(session, s, c, new byte[]{OK, (byte) (ownerKey.id >> 8), (byte) ownerKey.id});
    }

    /** Lock, unlock, hold open... with a phone key or a shared key. */
    private void lockAction(Session session, UUID s, UUID c, int mode, byte[] keyBytes, boolean share) {
        if (!initialized) {
            reply(session, s, c, ERR_NOT_SET_UP);
            return;
        }
        Key key = findKey(keyBytes);
        if (key == null) {
            reply(session, s, c, ERR_INVALID_KEY);
            return;
        }
        if (!key.enabled) {
            reply(session, s, c, ERR_KEY_DISABLED);
            return;
        }
        long now = System.currentTimeMillis() + clockOffset;
        if (key.share && key.start > 0 && now < key.start) {
            reply(session, s, c, ERR_NOT_YET_VALID);
            return;
        }
        if (key.share && key.end > 0 && now > key.end) {
            reply(session, s, c, ERR_EXPIRED);
            return;
        }
        if (key.share && key.uses == 0) {
            reply(session, s, c, ERR_KEY_DISABLED);
            return;
        }
        if (key.share && key.uses > 0) {
            key.uses--;
        }
        doAction(session, s, c, mode, key.id, key.share ? RecordKeyKind.SHARE : RecordKeyKind.PHONE, key.name);
    }

    private static final class RecordKeyKind {
        static final int ADMIN = 0;
        static final int PHONE = 1;
        static final int SHARE = 2;
        static final int FINGERPRINT = 3;
    }

    /** Does the action and answers: 0x03 "prepared", then 0x01 opened / 0x02 closed / OK. */
    private void doAction(Session session, UUID s, UUID c, int mode, int keyId, int keyKind, String keyName) {
        int answer;
        switch (mode) {
            case 0x12:
            case 0x14:
                setLockedState(false);
                answer = 0x01;
                break;
            case 0x11:
                holdOpen = false;
                setLockedState(true);
                answer = 0x02;
                break;
            case 0x16:
                holdOpen = true;
                setLockedState(false);
                answer = 0x01;
                break;
            case 0x15:
                holdOpen = false;
                notifyStatus();
                answer = OK;
                break;
            case 0x17:
                monitor = true;
                setLockedState(true);
                answer = 0x02;
                break;
            default:
                reply(session, s, c, FAILED);
                return;
        }
        history.add(lockRecord(keyKind, OK, mode, keyId, keyName));
        reply(session, s, c, 0x03);
        // on protocol 0 0x01 means closed, 0x02 opened
        reply(session, s, c, protocol() == 0 && answer != OK ? 3 - answer : answer);
    }

    private void setLockedState(boolean locked) {
        this.locked = locked;
        if (!locked) {
            monitor = false;
        }
        notifyStatus();
    }

    /** Status frame to every connection subscribed to the status characteristic (0x1a). */
    private void notifyStatus() {
        int bits = statusBits();
        byte[] frame = new byte[20];
        frame[19] = (byte) 0xF1;
        frame[0] = 0x23;
        frame[1] = 2;
        frame[3] = (byte) (bits >> 8);
        frame[4] = (byte) bits;
        for (Session session : sessions) {
            if (session.handshakeDone) {
                session.link.notify(uuid(16), uuid(0x1a), frame.clone());
            }
        }
    }

    /** Key list: per key a 16-byte and a 14-byte message, then OK. */
    private List<byte[]> keyListMessages() {
        List<byte[]> messages = new ArrayList<>();
        for (Key key : getKeys()) {
            byte[] name18 = padded(key.name, 18);
            byte[] head = new byte[16];
            head[0] = (byte) (key.id >> 8);
            head[1] = (byte) key.id;
            head[2] = (byte) (key.enabled ? 1 : 2); // the user's lock flag, as ParamCommand writes it
            head[3] = (byte) (key.enabled ? 1 : 2); // status: 0 (after -1) is a usable key
            head[4] = (byte) (key.fingerprints >> 8);
            head[5] = (byte) key.fingerprints;
            int temps = tempFingerprints.getOrDefault(key.id, new ArrayList<>()).size(); // the key's temporary fingerprints
            head[6] = (byte) temps;
            head[7] = (byte) (temps >> 8);
            head[8] = (byte) (key.enabled ? 1 : 0);
            System.arraycopy(name18, 0, head, 12, 4);
            messages.add(head);
            messages.add(Arrays.copyOfRange(name18, 4, 18));
        }
        messages.add(new byte[]{OK});
        return messages;
    }

    /** Sends the next waiting message of the command (OK when none is left). */
    private void next(Session session, UUID s, UUID c, int command) {
        List<byte[]> list = session.pending.get(command);
        if (list == null || list.isEmpty()) {
            reply(session, s, c, OK);
            return;
        }
        send(session, s, c, list.remove(0));
    }

    // ---- users and fingerprints (objects 5 and 7) ----

    private void userCommand(Session session, UUID s, UUID c, int object, int op, byte[] p, int fields) {
        int flagA = p.length > 3 ? p[3] & 0xFF : 0;
        switch (op) {
            case 0x01:
                if (flagA == 0x60) {
                    fingerprintStep(session, s, c, p, fields);
                } else {
                    fingerprintStart(session, s, c, object, p, fields);
                }
                return;
            case 0x02: {
                if (object == 0x05) {
                    // authentication of a session (AuthSession): [user id][0][the fingers the key keeps]
                    Key user = p.length >= fields + 5 ? keys.get(((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF)) : null;
                    if (user != null) {
                        user.fingerprints &= ((p[fields + 3] & 0xFF) << 8) | (p[fields + 4] & 0xFF);
                    }
                    reply(session, s, c, OK);
                    return;
                }
                int id = p.length >= fields + 2 ? ((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF) : -1;
                Key key = removeUser(id);
                if (key == null) {
                    reply(session, s, c, ERR_INVALID_KEY);
                    return;
                }
                history.add(adminRecord(2, key.name, 0, key.name));
                reply(session, s, c, OK);
                return;
            }
            case 0x04: {
                Key key = p.length >= fields + 16 ? findKey(Arrays.copyOfRange(p, fields, fields + 16)) : null;
                if (key == null) {
                    reply(session, s, c, ERR_INVALID_KEY);
                    return;
                }
                int value = key.fingerprints; // DeviceInfoCommand: the key's fingers (datamodels.FingerInfo masks)
                send(session, s, c, new byte[]{(byte) (value >> 8), (byte) value});
                return;
            }
            case 0x0D: {
                // temporary fingerprints of a key: [count, 0], then per fingerprint [id][10 time bytes][name 18] in 16 + 14
                List<byte[]> list = new ArrayList<>();
                int keyId = p.length >= fields + 2 ? ((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF) : -1;
                for (Integer id : tempFingerprints.getOrDefault(keyId, new ArrayList<>())) {
                    Key temp = keys.get(id);
                    if (temp != null) {
                        byte[] record = new byte[30];
                        record[0] = (byte) (id >> 8);
                        record[1] = (byte) (int) id;
                        System.arraycopy(padded(temp.name, 18), 0, record, 12, 18);
                        list.add(Arrays.copyOfRange(record, 0, 16));
                        list.add(Arrays.copyOfRange(record, 16, 30));
                    }
                }
                list.add(new byte[]{0, 0});
                session.pending.put(0x70D, list);
                send(session, s, c, new byte[]{(byte) (list.size() / 2), 0});
                return;
            }
            case 0x0E:
                next(session, s, c, 0x70D);
                return;
            default:
                reply(session, s, c, FAILED);
        }
    }

    /** First fingerprint frame: checks the key, then reports the first touch recorded and the finger lifted. */
    private void fingerprintStart(Session session, UUID s, UUID c, int object, byte[] p, int fields) {
        int keyOffset = fields;
        Key key = p.length >= keyOffset + 16 ? findKey(Arrays.copyOfRange(p, keyOffset, keyOffset + 16)) : null;
        if (key == null) {
            send(session, s, c, new byte[]{0, FAILED, 0});
            return;
        }
        session.fingerprintKeyId = key.id;
        session.fingerprintSteps = 1;
        if (fingerAbsent) { // no finger on the reader: the enrolment only starts
            send(session, s, c, new byte[]{(byte) object, 96});
            return;
        }
        send(session, s, c, new byte[]{(byte) object, 97, (byte) (key.id >> 8), (byte) key.id});
        send(session, s, c, new byte[]{(byte) object, 100});
    }

    /** Temporary fingerprints (users of their own, e.g. of a shared key) enrolled under a key: key id -> user ids. */
    public final Map<Integer, List<Integer>> tempFingerprints = new HashMap<>();

    public synchronized Key addTempFingerprint(int keyId, String name) {
        Key temp = addKey(Arrays.copyOf(("temp-" + name).getBytes(UTF8), 16), name, true);
        temp.fingerprints = 1;
        tempFingerprints.computeIfAbsent(keyId, k -> new ArrayList<>()).add(temp.id);
        return temp;
    }

    /** No finger comes to the reader during an enrolment. */
    public boolean fingerAbsent;

    /** Fingerprint step frame [key id][touch][sequence]: 0xFF finishes, 0xEE cancels, else one more touch. */
    private void fingerprintStep(Session session, UUID s, UUID c, byte[] p, int fields) {
        if (p.length < fields + 3) {
            reply(session, s, c, FAILED);
            return;
        }
        int keyId = ((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF);
        int touch = p[fields + 2] & 0xFF;
        Key key = keys.get(keyId != 0 ? keyId : session.fingerprintKeyId);
        if (key == null) {
            send(session, s, c, new byte[]{0, FAILED});
            return;
        }
        if (touch == 0xFF) {
            int finger = Integer.numberOfTrailingZeros(~key.fingerprints);
            key.fingerprints |= 1 << Math.min(finger, 15);
            history.add(adminRecord(1, key.name, 0, key.name, RecordKeyKind.FINGERPRINT));
            send(session, s, c, new byte[]{0, 98});
        } else if (touch == 0xEE) {
            send(session, s, c, new byte[]{0, (byte) (fingerAbsent ? 103 : 96)}); // 103: the enrolment timed out
        } else if (fingerAbsent) {
            send(session, s, c, new byte[]{0, 96});
        } else {
            session.fingerprintSteps++;
            send(session, s, c, new byte[]{0, 97, (byte) (key.id >> 8), (byte) key.id});
            send(session, s, c, new byte[]{0, 100});
        }
    }

    // ---- profile / status stream (object 9) ----

    private void profileCommand(Session session, UUID s, UUID c, int op, byte[] p) {
        switch (op) {
            case 0x04: {
                // data read: type, index, 32 bytes of text (the Wi-Fi its module joined)
                byte[] data = new byte[34];
                data[0] = 1;
                data[1] = 0;
                System.arraycopy(padded(wifiSsid, 32), 0, data, 2, 32);
                List<byte[]> pieces = pieces(data);
                pieces.add(new byte[]{OK});
                session.pending.put(0x09, pieces);
                next(session, s, c, 0x09);
                return;
            }
            case 0x0E:
                next(session, s, c, 0x09);
                return;
            case 0x03: { // the Wi-Fi module's settings (ProfileWriteTask): it joins the network and reports as below
                int at = 6;
                if (p.length >= 20 && p[5] == 3) { // login type 3 carries the client id (14 bytes)
                    wifiClientId = new String(p, 6, 14, UTF8).trim();
                    at = 20;
                }
                if (p.length > at && p.length > at + (p[at] & 0xFF)) { // then [length][SSID][length][password]
                    wifiSsid = new String(p, at + 1, p[at] & 0xFF, UTF8);
                }
            }
                // fall through
            case 0x1B:
                // status report: acknowledged, mode, level; the settings written end with OK
                send(session, s, c, new byte[]{(byte) 0xD2});
                send(session, s, c, new byte[]{(byte) 0xD1, (byte) (monitor ? 1 : 0)});
                send(session, s, c, new byte[]{(byte) 0xD0, (byte) Math.min(100, Math.max(0, (batteryMillivolts - 3600) / 5))});
                if (op == 0x03) {
                    reply(session, s, c, OK);
                }
                return;
            default:
                reply(session, s, c, OK);
        }
    }

    // ---- keypad passwords (objects 0x0B common, 0x0D monitor) ----

    private void passwordCommand(Session session, UUID s, UUID c, int object, int op, byte[] p, int fields) {
        boolean monitorPwd = object == 0x0D;
        switch (op) {
            case 0x04:
                if (monitorPwd) {
                    if (monitorPassword.isEmpty()) {
                        reply(session, s, c, 0x85);
                    } else {
                        send(session, s, c, monitorPassword.getBytes(UTF8));
                    }
                    return;
                }
                if (commonPasswords.isEmpty()) {
                    reply(session, s, c, 0x95);
                    return;
                }
                Map.Entry<Integer, String> first = commonPasswords.entrySet().iterator().next();
                Key owner = keys.values().isEmpty() ? null : keys.values().iterator().next();
                byte[] data = new byte[26];
                data[0] = (byte) (first.getKey() >> 8);
                data[1] = (byte) (int) first.getKey();
                System.arraycopy(padded(owner == null ? "" : owner.name, 18), 0, data, 2, 18);
                System.arraycopy(padded(first.getValue(), 6), 0, data, 20, 6);
                session.pending.put(object, pieces(data));
                next(session, s, c, object);
                return;
            case 0x0E:
                next(session, s, c, object);
                return;
            case 0x01:
            case 0x03:
            case 0x02: {
                // [index (2)][length][password]
                int count = p[2] & 0xFF;
                int index = count >= 1 && p.length >= fields + 2 ? ((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF) : 0;
                if (op == 0x02) {
                    if (monitorPwd) {
                        monitorPassword = "";
                    } else {
                        commonPasswords.remove(index);
                    }
                    reply(session, s, c, OK);
                    return;
                }
                String password = "";
                if (p.length > fields + 2) {
                    int length = p[fields + 2] & 0xFF;
                    password = new String(p, fields + 3, Math.min(length, p.length - fields - 3), UTF8);
                }
                if (monitorPwd) {
                    monitorPassword = password;
                } else {
                    commonPasswords.put(index, password);
                }
                reply(session, s, c, OK);
                return;
            }
            default:
                reply(session, s, c, FAILED);
        }
    }

    /**
     * One-time passwords (object 0x0C): add (with a key id) makes ten 6-digit passwords for that key and sends
     * [key id][owner name 18][10 x 6]; query sends the same while they are on, else refuses; delete turns them off.
     */
    private void listCommand(Session session, UUID s, UUID c, int op, byte[] p, int fields) {
        switch (op) {
            case 0x01:
                oneTimeKeyId = p.length >= fields + 2 ? ((p[fields] & 0xFF) << 8) | (p[fields + 1] & 0xFF) : 0;
                oneTimePasswords.clear();
                for (int i = 0; i < 10; i++) {
                    oneTimePasswords.add(String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                }
                // fall through: send them
            case 0x0D: {
                if (oneTimeKeyId == 0) {
                    reply(session, s, c, 0x95);
                    return;
                }
                Key owner = getKey(oneTimeKeyId);
                byte[] data = new byte[80];
                data[0] = (byte) (oneTimeKeyId >> 8);
                data[1] = (byte) oneTimeKeyId;
                System.arraycopy(padded(owner == null ? "" : owner.name, 18), 0, data, 2, 18);
                for (int i = 0; i < oneTimePasswords.size(); i++) {
                    System.arraycopy(padded(oneTimePasswords.get(i), 6), 0, data, 20 + i * 6, 6);
                }
                List<byte[]> pieces = pieces(data);
                pieces.add(new byte[]{OK});
                session.pending.put(0x0C, pieces);
                next(session, s, c, 0x0C);
                return;
            }
            case 0x0E:
                next(session, s, c, 0x0C);
                return;
            case 0x02:
            case 0x06:
                oneTimeKeyId = 0;
                oneTimePasswords.clear();
                reply(session, s, c, OK);
                return;
            default:
                reply(session, s, c, OK);
        }
    }

    // ---- time (object 0x0F) ----

    private void timeCommand(Session session, UUID s, UUID c, int op, byte[] p, int fields) {
        if (op == 0x04) {
            send(session, s, c, timeChallenge(session));
            return;
        }
        if (op == 0x03 && p.length >= fields + 6) {
            short expected = scramble(session.timeChallenge);
            short got = (short) ((p[fields] & 0xFF) | ((p[fields + 1] & 0xFF) << 8));
            if (expected != got) {
                reply(session, s, c, FAILED);
                return;
            }
            setClock(1000L * readInt(p, fields + 2));
            reply(session, s, c, OK);
            return;
        }
        reply(session, s, c, FAILED);
    }

    /** Six random bytes; the app answers bytes 2 and 4 scrambled with the time. */
    private byte[] timeChallenge(Session session) {
        byte[] challenge = new byte[6];
        random.nextBytes(challenge);
        session.timeChallenge = ((challenge[2] & 0xFF) + (challenge[4] << 8)) & 0xFFFF;
        return challenge;
    }

    /**
     * The clock on characteristic 15 of older devices (app.ble.command.TimeSyncTask2): protocol 2 answers the
     * challenge it read there [scrambled 2][time 4]; the others write the time in UTC [year 2][month][day][h][m][s].
     */
    private void olderClock(Session session, UUID s, UUID c, byte[] v) {
        if (protocol() == 2) {
            timeCommand(session, s, c, 0x03, v, 0);
            return;
        }
        if (v.length < 7) {
            reply(session, s, c, FAILED);
            return;
        }
        java.util.Calendar utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(((v[0] & 0xFF) << 8) | (v[1] & 0xFF), v[2] - 1, v[3], v[4], v[5], v[6]);
        setClock(utc.getTimeInMillis());
        reply(session, s, c, OK);
    }

    /** The answer the app computes for a time challenge (app.ble.command.TimeSyncTask2). */
    private static short scramble(int value) {
        int half = value >> 1;
        return (short) ((value << 2 | (half | 0x8a)) ^ (~half | (value << 6 | 0x6c) | 0x34));
    }

    private void setClock(long phoneTime) {
        clockOffset = phoneTime - System.currentTimeMillis();
        if (Math.abs(clockOffset) < 2000) {
            clockOffset = 0;
        }
        timeSynced = true;
    }

    // ---- history (object 0x12) ----

    private void historyCommand(Session session, UUID s, UUID c, int op) {
        if (op == 0x0D) {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            for (byte[] record : history) {
                data.write(record, 0, record.length);
                data.write(0x23);
                data.write(0x23);
            }
            byte[] body = data.toByteArray();
            byte[] stream = new byte[6 + body.length];
            stream[0] = (byte) (body.length >> 24);
            stream[1] = (byte) (body.length >> 16);
            stream[2] = (byte) (body.length >> 8);
            stream[3] = (byte) body.length;
            stream[4] = (byte) (history.size() >> 8);
            stream[5] = (byte) history.size();
            System.arraycopy(body, 0, stream, 6, body.length);
            List<byte[]> list = pieces(stream);
            session.pending.put(0x12, list);
        }
        List<byte[]> list = session.pending.get(0x12);
        if (list == null || list.isEmpty()) {
            // end of the history
            send(session, s, c, new byte[]{52});
            return;
        }
        send(session, s, c, list.remove(0));
    }

    /**
     * The history of an older lock (app.ble.command.LogReader): protocol 0 [5] starts and [1] asks on, on char 17
     * for its lock records (27 bytes), then on char 18 for its key records (45 bytes); protocol 2 [A7 03] / [A7 01]
     * for all its records, answered on 18. The first frame carries the length of all the records [4] and their
     * count [2]; a frame is up to 19 bytes and its checksum; each record is followed by 23 23; [52] ends a part.
     */
    private void olderHistory(Session session, UUID s, UUID c, byte[] v) {
        UUID answer = protocol() == 0 ? c : uuid(18);
        if (protocol() == 0 ? v[0] == 5 : v.length > 1 && v[1] == 3) {
            ByteArrayOutputStream[] parts = {new ByteArrayOutputStream(), new ByteArrayOutputStream()};
            int count = 0;
            for (byte[] record : history) {
                int part = protocol() != 0 || record.length == 27 ? 0 : record.length == 45 ? 1 : -1;
                if (part >= 0) {
                    parts[part].write(record, 0, record.length);
                    parts[part].write(0x23);
                    parts[part].write(0x23);
                    count++;
                }
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (c.equals(uuid(17))) {
                data.write(intBytes(parts[0].size() + parts[1].size()), 0, 4);
                data.write(count >> 8);
                data.write(count);
            }
            byte[] records = parts[c.equals(uuid(18)) ? 1 : 0].toByteArray();
            data.write(records, 0, records.length);
            List<byte[]> frames = new ArrayList<>();
            byte[] bytes = data.toByteArray();
            for (int offset = 0; offset < bytes.length; offset += 19) {
                byte[] frame = Arrays.copyOfRange(bytes, offset, Math.min(bytes.length, offset + 19) + 1);
                frame[frame.length - 1] = 0;
                for (int i = 0; i < frame.length - 1; i++) {
                    frame[frame.length - 1] += frame[i];
                }
                frames.add(frame);
            }
            session.pending.put(0x1217, frames);
        }
        List<byte[]> frames = session.pending.get(0x1217);
        session.link.notify(s, answer, frames == null || frames.isEmpty() ? new byte[]{52} : frames.remove(0));
    }

    /** The data cut in messages of at most 16 bytes, none of a single byte. */
    private static List<byte[]> pieces(byte[] data) {
        List<byte[]> list = new ArrayList<>();
        int offset = 0;
        while (offset < data.length) {
            int size = Math.min(16, data.length - offset);
            if (data.length - offset - size == 1) {
                size--;
            }
            list.add(Arrays.copyOfRange(data, offset, offset + size));
            offset += size;
        }
        return list;
    }

    /**
     * A history record: [flag count][flag bytes][fields] (protocol 2: [first flags][second flags][fields]) with the
     * field sizes of app.util.ByteUtils.readLength (first byte: key kind, result, action, time, key id, name, device kind;
     * second byte: operation, target id, target name, event).
     */
    private byte[] record(byte[] flags, Object[] values, int eventCode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (protocol() == 3) {
            out.write(flags.length);
        } else if (flags.length < 2) {
            flags = new byte[]{flags[0], 0}; // older locks: always [first flags][second flags]
        }
        out.write(flags, 0, flags.length);
        long now = (System.currentTimeMillis() + clockOffset) / 1000L;
        int[] sizesA = {1, 1, 1, 4, 2, 18, 1, 1};
        int[] sizesB = {1, 2, 18, 1, 2, 1, 1, 1};
        for (int part = 0; part < flags.length; part++) {
            int[] sizes = part == 0 ? sizesA : sizesB;
            for (int bit = 0; bit < 8; bit++) {
                if ((flags[part] & (1 << bit)) == 0) {
                    continue;
                }
                Object value = values == null ? null : values[part * 8 + bit];
                if (part == 0 && bit == 3) {
                    out.write(intBytes((int) now), 0, 4);
                } else if (part == 1 && bit == 3) {
                    out.write(eventCode);
                } else if (value instanceof String) {
                    out.write(padded((String) value, sizes[bit]), 0, sizes[bit]);
                } else {
                    int number = value instanceof Integer ? (Integer) value : 0;
                    for (int i = sizes[bit] - 1; i >= 0; i--) {
                        out.write(number >> (8 * i));
                    }
                }
            }
        }
        return out.toByteArray();
    }

    public byte[] lockRecord(int keyKind, int result, int action, int keyId, String keyName) {
        if (protocol() == 0) {
            // [time 4][key kind][action][result][key id 2][key name 18] (net.valroza.packet.EntryRecord)
            return oldRecord(new byte[]{(byte) keyKind, (byte) action, (byte) result, (byte) (keyId >> 8), (byte) keyId}, keyName, null);
        }
        Object[] values = new Object[16];
        values[0] = keyKind;
        values[1] = result;
        values[2] = action;
        values[4] = keyId;
        values[5] = keyName;
        values[6] = 0;
        if (protocol() == 2) {
            // an action field makes it an admin record there: the lock mode is its operation
            values[8] = action;
            return record(new byte[]{0x7B, 0x01}, values, 0);
        }
        return record(new byte[]{0x7F}, values, 0);
    }

    /** A protocol-0 record: [time 4][fields][name 18], and the second name (18) of a key record. */
    private byte[] oldRecord(byte[] fields, String name, String secondName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(intBytes((int) ((System.currentTimeMillis() + clockOffset) / 1000L)), 0, 4);
        out.write(fields, 0, fields.length);
        out.write(padded(name, 18), 0, 18);
        if (secondName != null) {
            out.write(padded(secondName, 18), 0, 18);
        }
        return out.toByteArray();
    }

    public byte[] adminRecord(int operation, String operator, int phoneKeyAction, String target) {
        return adminRecord(operation, operator, phoneKeyAction, target, RecordKeyKind.PHONE);
    }

    private byte[] adminRecord(int operation, String operator, int phoneKeyAction, String target, int keyKind) {
        if (protocol() == 0) {
            // [time 4][operator's kind: admin][operation][key kind][key id 2][operator 18][key name 18] (KeyManageRecord)
            return oldRecord(new byte[]{RecordKeyKind.ADMIN, (byte) operation, (byte) keyKind, 0, 0}, operator, target);
        }
        Object[] values = new Object[16];
        values[0] = keyKind;
        values[2] = operation;
        values[5] = operator;
        values[8] = phoneKeyAction;
        values[10] = target;
        return record(new byte[]{0x2D, 0x05}, values, 0);
    }

    // ---- set-up on protocol 0 (app.ble.command.LockSetupTask): characteristics 35 and 32 ----

    /**
     * A key record [kind: 1 user, 2 share][key 16][..][checksum] on char 35 is answered OK there; its name
     * [kind][name 18][checksum] on char 32 keeps the key and is answered with the user's id [high, low]. The share
     * key belongs to the user set up just before it. A set-up lock takes a user only from its logged-in admin.
     */
    private void pairing(Session session, UUID s, UUID c, byte[] value) {
        boolean share = value[0] == 2;
        if (!checked(value) || (share ? session.pairUser == 0 : initialized && !session.adminLoggedIn)) {
            session.link.notify(s, c, new byte[]{FAILED});
        } else if (c.equals(uuid(35))) {
            session.pairRecord = value.clone();
            session.link.notify(s, c, new byte[]{OK});
        } else if (session.pairRecord == null || session.pairRecord[0] != value[0]) {
            session.link.notify(s, c, new byte[]{FAILED});
        } else {
            String user = share ? "ShareKey" : sliceText(value, 1, 18);
            Key key = addKey(Arrays.copyOfRange(session.pairRecord, 1, 17), user, share);
            session.pairRecord = null;
            if (share) {
                key.owner = session.pairUser;
            } else {
                session.pairUser = key.id;
                initialized = true;
                history.add(adminRecord(1, user, 0, user));
            }
            session.link.notify(s, c, new byte[]{(byte) (session.pairUser >> 8), (byte) session.pairUser});
        }
    }

    /** A 20-byte frame whose last byte is the sum of the others. */
    private static boolean checked(byte[] value) {
        int sum = 0;
        for (int i = 0; i < 19 && value.length == 20; i++) {
            sum += value[i] & 0xFF;
        }
        return value.length == 20 && (byte) sum == value[19];
    }

    // ---- raw 20-byte chunks with checksum (characteristic 35: key fob pairing; a lock's set-up on protocols 1-2) ----

    private void rawChunks(Session session, UUID s, UUID c, byte[] value) {
        boolean fob = model == MODEL_KEY_FOB;
        if (!checked(value)) {
            session.link.notify(s, c, new byte[]{FAILED});
            return;
        }
        if (session.rawExpected == 0) {
            // first chunk: its flag bytes tell the frame length (a key fob's: 4 header bytes, fields, checksum;
            // a lock's user record [flags][2][1][owner key][share key][0][name] (app.ble.command.LockSetupTask): 3, fields)
            session.rawExpected = fob ? 5 + fieldLength((byte) (value[0] & 0x7F), value[1]) : 3 + fieldLength(value[0], (byte) 0);
            session.rawReceived = 0;
            session.rawFrame.reset();
        }
        session.rawReceived += 19;
        session.rawFrame.write(value, 0, 19);
        if (session.rawReceived >= session.rawExpected) {
            session.rawExpected = 0;
            if (!fob) {
                setUp(session, s, c, session.rawFrame.toByteArray(), 3, 36);
                return;
            }
            fobKeep(session.rawFrame.toByteArray());
            session.link.notify(s, c, new byte[]{OK});
        } else {
            session.link.notify(s, c, new byte[]{CONTINUE});
        }
    }

    /**
     * Lock and unlock on char 31 of older locks (app.ble.command.EncryptedLockSession): protocol 0 writes
     * [3 open / 4 close with a phone key, 14 / 15 with a share key][key 16][0][0][checksum]; the others write
     * [message type: 3, 5 or 37][kind][mode index][key 16]... in 20-byte chunks with checksum, each chunk but the
     * last answered CONTINUE (its length by the type: 22, 38 or 48).
     */
    private void olderLockAction(Session session, UUID s, UUID c, byte[] value) {
        if (!checked(value)) {
            session.link.notify(s, c, new byte[]{FAILED});
            return;
        }
        if (protocol() == 0) {
            lockAction(session, s, c, value[0] == 3 || value[0] == 14 ? 0x12 : 0x11, Arrays.copyOfRange(value, 1, 17), false);
            return;
        }
        if (session.rawExpected == 0) {
            session.rawExpected = value[0] == 3 ? 22 : value[0] == 37 ? 48 : 38;
            session.rawReceived = 0;
            session.rawFrame.reset();
        }
        session.rawReceived += 19;
        session.rawFrame.write(value, 0, 19);
        if (session.rawReceived < session.rawExpected) {
            session.link.notify(s, c, new byte[]{CONTINUE});
            return;
        }
        session.rawExpected = 0;
        byte[] frame = session.rawFrame.toByteArray();
        lockAction(session, s, c, 0x10 | frame[2], Arrays.copyOfRange(frame, 3, 19), false);
    }

    /**
     * The users on char 36 of a lock (app.ble.command.KeyRecordTask): [0x11 ...] (protocol 0) or [A2 03] starts the
     * list, [0x01 ...] or [A2 01] asks the next message: the count [2], per user [id 2][flag][status] and its name
     * [18], then OK.
     */
    private void userList(Session session, UUID s, UUID c, byte[] v) {
        if (v[0] == 0x11 || v.length > 1 && v[1] == 0x03) {
            List<byte[]> list = new ArrayList<>();
            List<Key> users = getKeys();
            list.add(new byte[]{(byte) (users.size() >> 8), (byte) users.size()});
            for (Key key : users) {
                byte flag = (byte) (key.enabled ? 1 : 2);
                list.add(new byte[]{(byte) (key.id >> 8), (byte) key.id, flag, flag});
                list.add(padded(key.name, 18));
            }
            session.pending.put(0x24, list);
        }
        next(session, s, c, 0x24);
    }

    /** A phone key written to a key fob: [flags][2][1][key 16][name 18][flags 2][lock MAC 6][lock name 15]... */
    private void fobKeep(byte[] frame) {
        if (frame.length < 61) {
            return;
        }
        addFobKey(frame[2], Arrays.copyOfRange(frame, 20, 38), Arrays.copyOfRange(frame, 40, 46), Arrays.copyOfRange(frame, 46, 61));
    }

    /** A key kept by a key fob: its kind, name (18 bytes), lock MAC (6) and lock name (15). */
    public void addFobKey(byte kind, byte[] name, byte[] lockMac, byte[] lockName) {
        int id = fobRecords.size() + 1;
        byte[] record = new byte[4 + 41];
        record[0] = (byte) (id >> 8);
        record[1] = (byte) id;
        record[2] = 0x10;
        record[3] = 0x18;
        record[4] = kind;
        System.arraycopy(name, 0, record, 6, Math.min(18, name.length));
        System.arraycopy(lockMac, 0, record, 24, 6);
        System.arraycopy(lockName, 0, record, 30, Math.min(15, lockName.length));
        fobRecords.add(record);
    }

    /** Char 36 of a key fob: [A2 03] answers [total length 4][count low, high], each [A2 01] the next 19 bytes. */
    private void fobRead(Session session, UUID s, UUID c, byte[] value) {
        if (value.length >= 2 && value[1] == 0x03) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] record : fobRecords) {
                all.write(record, 0, record.length);
            }
            session.fobData = all.toByteArray();
            session.fobOffset = 0;
            byte[] head = new byte[6];
            System.arraycopy(intBytes(session.fobData.length), 0, head, 0, 4);
            head[4] = (byte) fobRecords.size();
            head[5] = (byte) (fobRecords.size() >> 8);
            session.link.notify(s, c, head);
            return;
        }
        byte[] chunk = new byte[19];
        System.arraycopy(session.fobData, session.fobOffset, chunk, 0, Math.max(0, Math.min(19, session.fobData.length - session.fobOffset)));
        session.fobOffset += 19;
        session.link.notify(s, c, chunk);
    }

    private static int fieldLength(byte first, byte second) {
        int[] firstSizes = {16, 16, 16, 1, 18, 2, 3, 6};
        int[] secondSizes = {14, 1, 1, 6, 15, 2, 10, 4};
        int length = 0;
        for (int bit = 0; bit < 8; bit++) {
            if ((first & (1 << bit)) != 0) {
                length += firstSizes[bit];
            }
            if ((second & (1 << bit)) != 0) {
                length += secondSizes[bit];
            }
        }
        return length;
    }

    // ---- bytes ----

    private static byte[] padded(String text, int length) {
        byte[] out = new byte[length];
        byte[] bytes = text == null ? new byte[0] : text.getBytes(UTF8);
        System.arraycopy(bytes, 0, out, 0, Math.min(length, bytes.length));
        return out;
    }

    private static String sliceText(byte[] data, int offset, int length) {
        int end = offset;
        while (end < offset + length && end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, offset, end - offset, UTF8);
    }

    private static byte[] intBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private static int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }
}
