/*
 * Persists per-lock settings keyed by mac: install, lock and device type, protocol profile, name,
 * coordinates, an rssi value, a model number and the opening switches. A few derived checks read
 * these fields. needShowLockBtn combines deviceType with installType, and isAutoSwitchOpen ORs the
 * auto, knock and shake switches. isTypeOneLock and isDeadBolt each test a single byte value. As
 * in the other models, every getter and setter goes through realmGet$/realmSet$ accessors that
 * Realm's proxy can override.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SlcData extends RealmObject {
    /**
     * Each constant spells the name of a persisted field, and FIELD_AUTO_PEN_RSSI names the rssi
     * field.
     */
    public static final String FIELD_MAC = "mac";
    public static final String FIELD_DEVICE_TYPE = "deviceType";
    public static final String FIELD_INSTALL_TYPE = "installType";
    public static final String FIELD_LOCK_TYPE = "lockType";
    public static final String FIELD_PROFILE = "profile";
    public static final String FIELD_OPPORTUNITY = "opportunity";
    public static final String FIELD_ANTI_LOST = "antiLost";
    public static final String FIELD_KNOCK_OPEN = "knockOpen";
    public static final String FIELD_AUTO_OPEN = "autoOpen";
    public static final String FIELD_AUTO_ENABLE = "autoEnable";
    public static final String FIELD_SHAKE_OPEN = "shakeOpen";
    public static final String FIELD_SHARED_KEYDATA = "sharedKeyData";
    public static final String FIELD_AUTO_PEN_RSSI = "rssi";


    /**
     * Realm stores at most one SlcData per mac value.
     */
    @PrimaryKey
    public String mac;
    public int rssi;

    /**
     * installType and lockType are stored as bytes and their getters widen them to int, so a
     * stored 0xFF reads back as -1.
     */
    public byte installType;
    public byte lockType;//1：单活锁
    public int deviceType;
    public int profile;//协议版本
    public String name;
    public double latitude;
    public double longitude;
    public boolean opportunity;
    public boolean antiLost;
    public boolean autoOpen;
    public boolean autoEnable;
    public boolean knockOpen;
    public boolean shakeOpen;
    /**
     * getDeviceModel and setDeviceModel read and write this field.
     */
    public int mDeviceModel;


    /**
     * When Realm instantiates its proxy subclass, this attaches the object context, and plain
     * instances skip it.
     */
    public SlcData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * The context is injected before setMac writes the primary key.
     */
    public SlcData(String mac) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setMac(mac);
    }

    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    /*
     * 设备类型为 3、7 或 -1 时不显示按钮，否则仅 installType 为 1 时显示
     */
    public boolean needShowLockBtn() {
        // Worked cases: deviceType 5 with installType 1 gives true, deviceType 5 with installType
        // 3 gives false, and deviceType 7 gives false whatever installType holds.
        if (getDeviceType() == 3 || getDeviceType() == 7) {
            return false;
        } else if (getDeviceType() == -1) {
            return false;
        } else return isInstallTypeOne();
    }

    /**
     * isDeadBolt tests installType 3, so no lock passes both this check and isDeadBolt.
     */
    public boolean isInstallTypeOne() {

        return realmGet$installType() == 1;

    }

    public boolean isDeadBolt() {
        return realmGet$installType() == 3;
    }

    public int getInstallType() {
        return realmGet$installType();
    }

    /**
     * The setter takes a byte although the getter returns an int, so an int argument must be cast
     * first, which keeps only its low 8 bits.
     */
    public void setInstallType(byte installType) {
        realmSet$installType(installType);
    }


    public int getDeviceType() {
        return realmGet$deviceType();
    }

    public void setDeviceType(int deviceType) {
        realmSet$deviceType(deviceType);
    }

    public int getLockType() {
        return realmGet$lockType();
    }

    public void setLockType(byte lockType) {
        realmSet$lockType(lockType);
    }


    public int getProfile() {
        return realmGet$profile();
    }

    public void setProfile(int profile) {
        realmSet$profile(profile);
    }

    public boolean isAutoOpen() {
        return realmGet$autoOpen();
    }

    public void setAutoOpen(boolean autoOpen) {
        realmSet$autoOpen(autoOpen);
    }

    public boolean isAutoSwitchOpen() {
        // autoEnable plays no part here: with autoOpen false and knockOpen true this returns true
        // even when autoEnable is false.
        return isAutoOpen() || isShakeOpen() || isKnockOpen();
    }

    public boolean isAutoEnable() {
        return realmGet$autoEnable();
    }

    public void setAutoEnable(boolean autoEnable) {
        realmSet$autoEnable(autoEnable);
    }

    public boolean isKnockOpen() {
        return realmGet$knockOpen();
    }

    public void setKnockOpen(boolean knockOpen) {
        realmSet$knockOpen(knockOpen);
    }

    public boolean isShakeOpen() {
        return realmGet$shakeOpen();
    }

    public void setShakeOpen(boolean shakeOpen) {
        realmSet$shakeOpen(shakeOpen);
    }

    public boolean isTypeOneLock() {
        // Tests for the lockType value 1, the value marked in the comment on the lockType field.
        return realmGet$lockType() == 1;
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        // Leading and trailing whitespace is removed, so "  Front door " is stored as "Front
        // door", and a null name throws NullPointerException before anything is stored.
        String value = name.trim();
        realmSet$name(value);
    }

    public boolean isOpportunity() {
        return realmGet$opportunity();
    }

    public void setOpportunity(boolean opportunity) {
        realmSet$opportunity(opportunity);
    }

    public boolean isAntiLost() {
        return realmGet$antiLost();
    }

    public void setAntiLost(boolean antiLost) {
        realmSet$antiLost(antiLost);
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }


    public int getDeviceModel() {
        return realmGet$mDeviceModel();
    }

    public void setDeviceModel(int deviceModel) {
        realmSet$mDeviceModel(deviceModel);
    }

    public int getRssi() {
        return realmGet$rssi();
    }

    public void setRssi(int rssi) {
        realmSet$rssi(rssi);
    }


    /**
     * These are the accessors Realm's proxy overrides, and the public getters and setters above
     * call only these.
     */
    public String realmGet$mac() {
        return mac;
    }

    public void realmSet$mac(String value) {
        mac = value;
    }

    public int realmGet$rssi() {
        return rssi;
    }

    public void realmSet$rssi(int value) {
        rssi = value;
    }

    public byte realmGet$installType() {
        return installType;
    }

    public void realmSet$installType(byte value) {
        installType = value;
    }

    public byte realmGet$lockType() {
        return lockType;
    }

    public void realmSet$lockType(byte value) {
        lockType = value;
    }

    public int realmGet$deviceType() {
        return deviceType;
    }

    public void realmSet$deviceType(int value) {
        deviceType = value;
    }

    public int realmGet$profile() {
        return profile;
    }

    public void realmSet$profile(int value) {
        profile = value;
    }


    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public double realmGet$latitude() {
        return latitude;
    }

    public void realmSet$latitude(double value) {
        latitude = value;
    }

    public double realmGet$longitude() {
        return longitude;
    }

    public void realmSet$longitude(double value) {
        longitude = value;
    }

    public boolean realmGet$opportunity() {
        return opportunity;
    }

    public void realmSet$opportunity(boolean value) {
        opportunity = value;
    }

    public boolean realmGet$antiLost() {
        return antiLost;
    }

    public void realmSet$antiLost(boolean value) {
        antiLost = value;
    }

    public boolean realmGet$autoOpen() {
        return autoOpen;
    }

    public void realmSet$autoOpen(boolean value) {
        autoOpen = value;
    }

    public boolean realmGet$knockOpen() {
        return knockOpen;
    }

    public void realmSet$knockOpen(boolean value) {
        knockOpen = value;
    }

    public boolean realmGet$autoEnable() {
        return autoEnable;
    }

    public void realmSet$autoEnable(boolean value) {
        autoEnable = value;
    }

    public int realmGet$mDeviceModel() {
        return mDeviceModel;
    }

    public void realmSet$mDeviceModel(int value) {
        mDeviceModel = value;
    }

    public boolean realmGet$shakeOpen() {
        return shakeOpen;
    }

    public void realmSet$shakeOpen(boolean value) {
        shakeOpen = value;
    }

    @Override
    public String toString() {
        // Integer.toHexString widens the signed bytes first, so a lockType of -1 prints as
        // "ffffffff" and 0x12 prints as "12"; name, rssi, antiLost, opportunity and deviceType are
        // not printed.
        return new StringBuilder().append("Mac: ").append(realmGet$mac())
                .append(" lockType 单活锁 ？ ").append(isTypeOneLock())
                .append("\n lockType ").append(Integer.toHexString(realmGet$lockType()))
                .append("\n installType ").append(Integer.toHexString(realmGet$installType()))
                .append("\nisKnockOpen  ").append(isKnockOpen())
                .append("\nisAutoOpen  ").append(isAutoOpen())
                .append("\nisAutoOpenEnable ").append(isAutoEnable())
                .append("\nisShakeOpen ").append(isShakeOpen())
                .append("\n Latitude ").append(getLatitude())
                .append("\n getLongitude ").append(getLongitude())
                .append("\n profile version ").append(getProfile())
                .toString();
    }
}
