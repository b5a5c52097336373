/*
 * Persists one key record per lock address as a Realm object, holding its key bytes, AES bytes,
 * token, user level and share settings such as the time window, usage count, repeat rule and time
 * zone. Every public getter and setter goes through a realmGet$/realmSet$ accessor pair. Realm's
 * generated proxy subclass overrides that pair, so managed instances read and write the database
 * while unmanaged instances use the public fields directly. Two fields, device_name and key_name,
 * are each reachable through two differently named getter/setter pairs. The key uid is a two-byte
 * hex view of the numeric key_id.
 */
package com.meldatro.meldatro.db.model;

import app.util.ByteUtils;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import app.util.HexUtils;

public class MyKey extends RealmObject {
    /**
     * Each constant spells the name of a persisted field below, e.g. FIELD_USAGE_COUNT is the name
     * of the count field, so code can name fields by string.
     */
    public static final String FIELD_MAC = "mac";
    public static final String FIELD_KEYDATA = "keyData";
    public static final String FIELD_AES = "aes";
    public static final String FIELD_USAGE_COUNT = "count";
    public static final String FIELD_USER_LEVEL = "userLevel";
    public static final String FIELD_TYPE = "type";
    /**
     * The value of type that isPhoneKey accepts as a phone key.
     */
    public static final byte PHONE_KEY_TYPE = 1;
    public static final String FIELD_DEVICE_NAME = "device_name";
    public static final String FIELD_TOKEN = "token";

    public static final String FIELD_SHARE_KEY_TYPE = "shareKeyType";
    public static final byte SHARE_KEY_TYPE = 2;

    public static final String FIELD_IS_MYKEY = "isMyKey";

    /**
     * Realm stores at most one MyKey per mac value.
     */
    @PrimaryKey
    public String mac;
    public String device_name;
    /**
     * On an unmanaged object the accessors assign and return the array itself, so the caller and
     * this object share the same byte array.
     */
    public byte[] keyData;
    public String nick_name;
    public byte[] aes;
    public String key_cloud_id;
    /**
     * getKeyUid and setKeyUid expose this number as two hex-encoded bytes.
     */
    public int key_id;
    public boolean tmp_finger_print;

    public boolean isMyKey;
    public byte token;

    public int userLevel;
    /**
     * The three is...Key checks compare this against "TIME_TYPE", "USAGE_TYPE" and "REPEAT_TYPE".
     */
    public String shareKeyType;
    /**
     * isPhoneKey compares this with PHONE_KEY_TYPE.
     */
    public int type;
    public long start;
    public long end;
    public int count;
    public boolean allday;
    public String repeat;
    public byte[] repeat_data;
    public String key_name;
    public String timezone;

    public boolean isUsed;
    public boolean isBind;

    /**
     * When Realm instantiates its generated proxy subclass, this call attaches the proxy's object
     * context, while a plain new MyKey() is not a proxy and skips it.
     */
    public MyKey() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The context is injected before setMac runs, so on a proxy the mac write goes through an
     * attached context.
     */
    public MyKey(String mac) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setMac(mac);
    }

    public boolean isMyKey() {
        return realmGet$isMyKey();
    }

    public void setMyKey(boolean myKey) {
        realmSet$isMyKey(myKey);
    }

    /**
     * key_id is narrowed to a short before formatting, so only its low 16 bits matter, and 0x1234
     * and 0x11234 give the same uid.
     */
    public String getKeyUid() {
        return ByteUtils.toHexString((short) getKey_id());
    }

    // expects two hex-encoded bytes, high byte first
    public void setKeyUid(String keyUid) {
        // A decoded length other than two bytes leaves key_id unchanged and raises no error.
        byte[] bytes = HexUtils.hexToBytes(keyUid);
        if (bytes.length == 2) {
            // bytes[0] keeps its sign while bytes[1] is masked: "1234" gives 0x12<<8 | 0x34 =
            // 4660, but "8001" gives -128<<8 | 1 = -32767, which still fits the short that
            // getKeyUid formats.
            setKey_id(((bytes[0] << 8) | (bytes[1] & 0xFF)));
        }
    }

    public byte[] getAes() {
        return realmGet$aes();
    }

    public void setAes(byte[] aes) {
        realmSet$aes(aes);
    }

    public String getDevice_name() {
        return realmGet$device_name();
    }

    public void setDevice_name(String device_name) {
        realmSet$device_name(device_name);
    }

    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    public byte[] getKeyData() {
        return realmGet$keyData();
    }

    public void setKeyData(byte[] keyData) {
        realmSet$keyData(keyData);
    }

    /**
     * The hex text is rebuilt from the current keyData on every call.
     */
    public String getKeyDataHexString() {
        return ByteUtils.toHexString(realmGet$keyData());
    }

    public String getNickname() {
        return realmGet$nick_name();
    }

    public void setNickname(String nickName) {
        realmSet$nick_name(nickName);
    }

    /**
     * Reads the same field as getDevice_name, and the two setters differ only in how they treat
     * null.
     */
    public String getDeviceName() {
        return realmGet$device_name();
    }

    public void setDeviceName(String deviceName) {

        // A null name is stored as an empty string, whereas setDevice_name stores null as given.
        if (deviceName == null) {
            realmSet$device_name("");
        } else {
            realmSet$device_name(deviceName);
        }

    }

    public byte getToken() {
        return realmGet$token();
    }

    public void setToken(byte token) {
        realmSet$token(token);
    }

    /**
     * Only a type of exactly 1 counts as a phone key.
     */
    public boolean isPhoneKey() {
        return realmGet$type() == PHONE_KEY_TYPE;
    }

    public int getUserLevel() {
        return realmGet$userLevel();
    }

    public void setUserLevel(int userLevel) {
        realmSet$userLevel(userLevel);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getShareKeyType() {
        return realmGet$shareKeyType();
    }

    public void setShareKeyType(String keyType) {
        realmSet$shareKeyType(keyType);
    }

    public boolean isTmp_finger_print() {
        return realmGet$tmp_finger_print();
    }

    public void setTmp_finger_print(boolean isTmpFingerPrintUid) {
        realmSet$tmp_finger_print(isTmpFingerPrintUid);
    }

    public boolean isUsed() {
        return realmGet$isUsed();
    }

    public void setUsed(boolean isUsed) {
        realmSet$isUsed(isUsed);
    }

    public boolean isBind() {
        return realmGet$isBind();
    }

    public void setBind(boolean bind) {
        realmSet$isBind(bind);
    }

    /**
     * Calling equals on the literal gives false instead of throwing when shareKeyType is null, and
     * isUsageKey and isRepeatKey use the same form.
     */
    public boolean isStartEndKey() {
        return ("TIME_TYPE").equals(realmGet$shareKeyType());
    }

    public boolean isUsageKey() {
        return ("USAGE_TYPE").equals(realmGet$shareKeyType());
    }

    public boolean isRepeatKey() {
        return ("REPEAT_TYPE").equals(realmGet$shareKeyType());
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public long getStart() {
        return realmGet$start();
    }

    public void setStart(long start) {
        realmSet$start(start);
    }

    public long getEnd() {
        return realmGet$end();
    }

    public void setEnd(long end) {
        realmSet$end(end);
    }

    public boolean isAllday() {
        return realmGet$allday();
    }

    public void setAllday(boolean allday) {
        realmSet$allday(allday);
    }

    public String getRepeat() {
        return realmGet$repeat();
    }

    public void setRepeat(String repeat) {
        realmSet$repeat(repeat);
    }

    public byte[] getRepeat_data() {
        return realmGet$repeat_data();
    }

    public void setRepeat_data(byte[] repeat_data) {
        realmSet$repeat_data(repeat_data);
    }

    public String getKey_name() {
        return realmGet$key_name();
    }

    public void setKey_name(String key_name) {
        realmSet$key_name(key_name);
    }

    public String getTimezone() {
        return realmGet$timezone();
    }

    public void setTimezone(String timezone) {
        realmSet$timezone(timezone);
    }

    public int getKey_id() {
        return realmGet$key_id();
    }

    public void setKey_id(int key_id) {
        realmSet$key_id(key_id);
    }

    public String getKey_cloud_id() {
        return realmGet$key_cloud_id();
    }

    public void setKey_cloud_id(String key_cloud_id) {
        realmSet$key_cloud_id(key_cloud_id);
    }

    /**
     * Reads and writes key_name, the same field as getKey_name and setKey_name.
     */
    public String getKeyName() {
        return realmGet$key_name();
    }

    public void setKeyName(String keyName) {
        realmSet$key_name(keyName);
    }

    /**
     * These accessor pairs are what Realm's proxy overrides, and the public getters and setters
     * above call only these, never the fields.
     */
    public String realmGet$mac() {
        return mac;
    }

    public void realmSet$mac(String value) {
        mac = value;
    }

    public byte[] realmGet$keyData() {
        return keyData;
    }

    public void realmSet$keyData(byte[] value) {
        keyData = value;
    }

    public String realmGet$nick_name() {
        return nick_name;
    }

    public void realmSet$nick_name(String value) {
        nick_name = value;
    }

    public String realmGet$device_name() {
        return device_name;
    }

    public void realmSet$device_name(String value) {
        device_name = value;
    }


    public byte realmGet$token() {
        return token;
    }

    public void realmSet$token(byte value) {
        token = value;
    }

    public boolean realmGet$isMyKey() {
        return isMyKey;
    }

    public void realmSet$isMyKey(boolean value) {
        isMyKey = value;
    }

    public byte[] realmGet$aes() {
        return aes;
    }

    public void realmSet$aes(byte[] value) {
        aes = value;
    }

    public int realmGet$count() {
        return count;
    }

    public void realmSet$count(int value) {
        count = value;
    }

    public int realmGet$userLevel() {
        return userLevel;
    }

    public void realmSet$userLevel(int value) {
        this.userLevel = value;
    }

    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int value) {
        this.type = value;
    }

    public boolean realmGet$tmp_finger_print() {
        return tmp_finger_print;
    }

    public void realmSet$tmp_finger_print(boolean value) {
        tmp_finger_print = value;
    }

    public String realmGet$shareKeyType() {
        return shareKeyType;
    }

    public void realmSet$shareKeyType(String value) {
        shareKeyType = value;
    }

    public long realmGet$start() {
        return start;
    }

    public void realmSet$start(long value) {
        start = value;
    }

    public long realmGet$end() {
        return end;
    }

    public void realmSet$end(long value) {
        end = value;
    }

    public boolean realmGet$allday() {
        return allday;
    }

    public void realmSet$allday(boolean value) {
        allday = value;
    }

    public String realmGet$repeat() {
        return repeat;
    }

    public void realmSet$repeat(String value) {
        repeat = value;
    }

    public byte[] realmGet$repeat_data() {
        return repeat_data;
    }

    public void realmSet$repeat_data(byte[] value) {
        repeat_data = value;
    }

    public String realmGet$key_name() {
        return key_name;
    }

    public void realmSet$key_name(String value) {
        key_name = value;
    }

    public String realmGet$timezone() {
        return timezone;
    }

    public void realmSet$timezone(String value) {
        timezone = value;
    }


    public String realmGet$key_cloud_id() {
        return key_cloud_id;
    }

    public void realmSet$key_cloud_id(String value) {
        key_cloud_id = value;
    }

    public boolean realmGet$isUsed() {
        return isUsed;
    }

    public void realmSet$isUsed(boolean value) {
        isUsed = value;
    }

    public int realmGet$key_id() {
        return key_id;
    }

    public void realmSet$key_id(int value) {
        key_id = value;
    }

    public boolean realmGet$isBind() {
        return isBind;
    }

    public void realmSet$isBind(boolean value) {
        isBind = value;
    }


}
