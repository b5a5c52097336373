/*
 * Holds one lock key together with the device it belongs to, built either from a device record and
 * a share-key record or from JSON. The constructor takes the device name and MAC from DeviceInfo,
 * and the key name and phone key bytes from the device record. The share-key bytes come from the
 * key record, and the four type fields come from the SlcData row stored for that MAC. Both paths
 * pass the phone key id through the same high/low byte split and a ByteUtils.toShort(low, high)
 * call; the JSON path applies it to the id it has just parsed.
 */
package com.meldatro.meldatro.datamodels;

import com.meldatro.meldatro.db.model.SlcData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import app.util.ByteUtils;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;

public class CoreKeyData {
    public int lockType;
    public int installType;
    public int deviceType;
    public int deviceModel;
    public String deviceName;
    public String macAddr;
    public String keyName;
    public String accessCode;
    public String meldatroN="";
    public byte newToken;
    public byte[] phoneKeyData;
    public short phoneKeyId;
    public byte[] shareKeyData;

    public CoreKeyData(DeviceInfo deviceInfo, ExtendedDeviceRecord deviceRecord, ShareKeyRecord keyRecord) {
        this.deviceName = deviceInfo.getName();
        this.macAddr = deviceInfo.getMac();
        this.keyName = deviceRecord.name;
        this.newToken = 0;
        this.phoneKeyData = deviceRecord.key;
        // Splits the record's flags into bits 8-15 and bits 0-7, which go to toShort low byte
        // first; flags 0x1234 gives high 0x12 and low 0x34.
        byte high = (byte)(deviceRecord.flags >> 8);
        byte low = (byte)(deviceRecord.flags & 255);
        this.phoneKeyId = ByteUtils.toShort(low, high);
        this.shareKeyData = keyRecord.key;
        // An SlcData row for this MAC must exist, because its getters are called on the result
        // directly.
        SlcData data = ByteUtils.findFirst(SlcData.class, "mac", this.macAddr);
        this.lockType = data.getLockType();
        this.installType = data.getInstallType();
        this.deviceType = data.getDeviceType();
        this.deviceModel = data.getDeviceModel();
    }

    /**
     * Gson fills the public fields whose names match the JSON keys, so renaming a field changes
     * the expected JSON. The parsed phoneKeyId is then split and rebuilt from its low and high
     * bytes, as in the constructor. Malformed JSON makes the method return null instead of
     * throwing.
     */
    public static CoreKeyData getKeyFromJson(String jsonStr) {
        Gson parser = new Gson();
        CoreKeyData data = null;

        try {
            data = parser.fromJson(jsonStr, CoreKeyData.class);
            short keyId = data.getPhoneKeyId();
            // The cast keeps only the low 8 bits of the shifted value; for id 0x0102, high is 0x01
            // and low is 0x02.
            byte high = (byte)(keyId >> 8);
            byte low = (byte)(keyId & 255);
            data.setPhoneKeyId(ByteUtils.toShort(low, high));
        } catch (JsonSyntaxException e) {
            return null;
        }

        return data;
    }

    public String getAccessCode() {
        return this.accessCode;
    }

    public int getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public int getInstallType() {
        return this.installType;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public int getLockType() {
        return this.lockType;
    }

    public String getMacAddr() {
        return this.macAddr;
    }

    public byte getNewToken() {
        return this.newToken;
    }

    public byte[] getPhoneKeyData() {
        return this.phoneKeyData;
    }

    public short getPhoneKeyId() {
        return this.phoneKeyId;
    }

    public byte[] getShareKeyData() {
        return this.shareKeyData;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setNewToken(byte newToken) {
        this.newToken = newToken;
    }

    public void setPhoneKeyData(byte[] phoneKeyData) {
        this.phoneKeyData = phoneKeyData;
    }

    public void setPhoneKeyId(short phoneKeyId) {
        this.phoneKeyId = phoneKeyId;
    }

    public void setShareKeyData(byte[] shareKeyData) {
        this.shareKeyData = shareKeyData;
    }
}
