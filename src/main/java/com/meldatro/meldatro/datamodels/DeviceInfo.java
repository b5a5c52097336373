/*
 * Describes one device for lists and screens by combining a live SDK Device, when present, with
 * stored fields and SlcData rows looked up by MAC. The isEnable flag picks the source. When it is
 * true, MAC, name, type, model and protocol version come from mDevice; when false, they come from
 * stored fields or a database lookup with fixed fallbacks. getDeviceFlag feeds the model, the
 * Bluetooth check and the connection mode. Instances travel between Android components through
 * Parcel, and the Parcel constructor reads in the same order writeToParcel writes.
 */
package com.meldatro.meldatro.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.oitsmesdk.model.device.Device;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.util.ByteUtils;
import net.valroza.packet.ConnectionMode;

public class DeviceInfo implements Parcelable, ItemGroupDevice {
    public boolean isEnable;
    public Device mDevice;
    public String devMac;
    public String groupId;
    public String deviceName;
    public String keyName;
    public String keyUid;
    public String nickName;
    public boolean isBind;
    public boolean isHasKey;
    public boolean isInGroup;
    public boolean isShareKey;
    public boolean isMyDevice;
    public byte deviceModel;
    public int deviceType;
    public int userLevel;
    public DeviceVersionInfo mVersionInfo;
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel src) {
            return new DeviceInfo(src);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field on one
     * side only shifts every later value. keyUid is first set to "0", then replaced by the
     * parceled value.
     */
    public DeviceInfo(Parcel in) {
        this.keyUid = "0";
        this.isEnable = in.readByte() != 0;
        this.deviceName = in.readString();
        this.devMac = in.readString();
        this.mDevice = (Device)in.readParcelable(Device.class.getClassLoader());
        this.isBind = in.readByte() != 0;
        this.userLevel = in.readInt();
        this.deviceType = in.readInt();
        this.keyName = in.readString();
        this.isHasKey = in.readByte() != 0;
        this.isMyDevice = in.readByte() != 0;
        this.mVersionInfo = (DeviceVersionInfo)in.readParcelable(DeviceVersionInfo.class.getClassLoader());
        this.nickName = in.readString();
        this.groupId = in.readString();
        this.isShareKey = in.readByte() != 0;
        this.isInGroup = in.readByte() != 0;
        this.keyUid = in.readString();
        this.deviceModel = in.readByte();
    }

    /**
     * Wraps a live device, so isEnable is true and the getters read from it; devMac is copied so
     * the MAC is still held after updateDevice(null).
     */
    public DeviceInfo(Device device) {
        this.keyUid = "0";
        this.mDevice = device;
        this.devMac = device.getMac();
        this.isEnable = true;
    }

    /**
     * Builds an offline entry: isEnable stays false and mDevice null, so the getters use the
     * passed name and MAC plus SlcData lookups.
     */
    public DeviceInfo(String deviceName, String nickName, String macAddr, boolean isBind, boolean isShareKey) {
        this.keyUid = "0";
        this.mDevice = null;
        this.deviceName = deviceName;
        this.nickName = nickName;
        this.devMac = macAddr;
        this.isBind = isBind;
        this.isShareKey = isShareKey;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries are equal when getMac() matches, whichever source each MAC comes from.
        if (o != null && o instanceof DeviceInfo) {
            DeviceInfo info = (DeviceInfo)o;
            return this.getMac().equals(info.getMac());
        } else {
            return false;
        }
    }

    public String getDevMac() {
        return this.devMac;
    }

    public Device getDevice() {
        return this.mDevice;
    }

    /**
     * Picks the model byte in order: a nonzero deviceModel field wins, then the live device's
     * model when enabled, then the SlcData row for the MAC, and 90 when no row exists. An enabled
     * entry needs a non-null mDevice here.
     */
    public byte getDeviceFlag() {
        if (this.deviceModel != 0) {
            return this.deviceModel;
        } else if (this.isEnable) {
            return this.mDevice.getModel();
        } else {
            SlcData data = ByteUtils.findFirst(SlcData.class, "mac", this.getMac());
            return data == null ? 90 : (byte)data.getDeviceModel();
        }
    }

    public int getDeviceModel() {
        // Masks the signed flag into 0..255, so a flag of -121 becomes 135.
        return this.getDeviceFlag() & 255;
    }

    public String getDeviceName() {
        // Uses mDevice whenever it is set, even when isEnable is false, whereas getName decides by
        // isEnable.
        return this.mDevice != null ? this.mDevice.getName() : this.deviceName;
    }

    public int getDeviceProfileVersion() {
        if (this.isEnable) {
            return this.mDevice.getProtocolVersion();
        } else {
            SlcData data = ByteUtils.findFirst(SlcData.class, "mac", this.getMac());
            // A disabled device with no SlcData row reports profile 2.
            return data == null ? 2 : data.getProfile();
        }
    }

    @Override
    public int getDeviceType() {
        if (this.isEnable) {
            return this.mDevice.getDeviceType();
        } else {
            SlcData data = ByteUtils.findFirst(SlcData.class, "mac", this.getMac());
            // A disabled device with no SlcData row keeps whatever type was last set on this
            // object.
            return data == null ? this.deviceType : data.getDeviceType();
        }
    }

    public String getGroupId() {
        return this.groupId;
    }

    @Override
    public String getItemId() {
        // Uses the stored devMac rather than getMac(), so the id does not depend on isEnable.
        return this.getDevMac();
    }

    public String getKeyId() {
        // Returns the stored keyUid as is; getKeyUid prefers a saved key instead.
        return this.keyUid;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public String getKeyUid() {
        // Looks up a saved key by the stored devMac and formats its id, cut to a short, with
        // ByteUtils.toHexString. With no saved key, the stored keyUid, initially "0", is returned.
        MyKey key = ByteUtils.findKeyByMac(this.devMac);
        return key != null ? ByteUtils.toHexString((short)key.getKey_id()) : this.keyUid;
    }

    public String getMac() {
        return !this.isEnable ? this.devMac : this.mDevice.getMac();
    }

    @Override
    public String getName() {
        return !this.isEnable ? this.deviceName : this.mDevice.getName();
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getUserLevel() {
        return this.userLevel;
    }

    public DeviceVersionInfo getVersionInfo() {
        return this.mVersionInfo;
    }

    public boolean hasFingerprint() {
        // Type 10 is accepted here but not by isSmartLock. Each comparison calls getDeviceType
        // again, so a disabled device may repeat the SlcData lookup up to five times.
        return this.getDeviceType() == 3 || this.getDeviceType() == 7 || this.getDeviceType() == -1 || this.getDeviceType() == 9 || this.getDeviceType() == 10;
    }

    public boolean isBind() {
        return this.isBind;
    }

    public boolean isBluetoothDevice() {
        return ByteUtils.isBluetoothFlag(this.getDeviceFlag());
    }

    public boolean isDeviceEnable() {
        return this.isEnable;
    }

    public boolean isHasKey() {
        return this.isHasKey;
    }

    public boolean isInGroup() {
        return this.isInGroup;
    }

    public boolean isInit() {
        // Disabled entries, and enabled entries without a device, both count as initialised.
        if (!this.isEnable) {
            return true;
        }
        return this.mDevice == null || this.mDevice.isInit();
    }

    public boolean isInstalled() {
        // Only an enabled type-2 device can report not installed; every other case returns true.
        return !this.isEnable || this.getDeviceType() != 2 || this.mDevice.isInstalled();
    }

    public boolean isMyDevice() {
        return this.isMyDevice;
    }

    public boolean isMeldatroDevice() {
        // Disabled entries return true without consulting mDevice.
        return !this.isEnable || this.mDevice.isMeldatroDevice();
    }

    public boolean isShareKey() {
        return this.isShareKey;
    }

    public boolean isSl1() {
        return this.getDeviceType() == 2;
    }

    public boolean isSl2() {
        return this.getDeviceType() == 0;
    }

    public boolean isSmartLock() {
        return this.getDeviceType() == 3 || this.getDeviceType() == 7 || this.getDeviceType() == -1 || this.getDeviceType() == 9;
    }

    public void setBind(boolean bind) {
        this.isBind = bind;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDevice(Device device) {
        this.mDevice = device;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setEnable(boolean enable) {
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setHasKey(boolean hasKey) {
        this.isHasKey = hasKey;
    }

    public void setInGroup(boolean inGroup) {
        this.isInGroup = inGroup;
    }

    public void setInit() {
        // Needs a non-null mDevice.
        this.mDevice.setInit();
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setMyDevice(boolean myDevice) {
        this.isMyDevice = myDevice;
    }

    public void setShareKey(boolean shareKey) {
        this.isShareKey = shareKey;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setVersionInfo(DeviceVersionInfo mVersionInfo) {
        this.mVersionInfo = mVersionInfo;
    }

    @Override
    public String toString() {
        return this.getName() + "  " + this.getMac() + "\nisOurDevice = " + this.isMeldatroDevice();
    }

    public void updateDevice(Device device) {
        // Passing null turns the entry offline, so later getters switch to stored fields and
        // lookups; the stored devMac is left unchanged.
        this.isEnable = device != null;
        this.mDevice = device;
    }

    public void updateName(String name) {
        // Renames both the live device, if any, and the stored name, so getName and getDeviceName
        // agree in either state.
        if (this.mDevice != null) {
            this.mDevice.setName(name);
        }

        this.deviceName = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Device flags not listed below fall back to Bluetooth.
    public ConnectionMode getCommunicationMode() {
        byte flag = this.getDeviceFlag();
        // Flags 90 and 89 are excluded first and so also get Bluetooth, including the 90 fallback
        // from getDeviceFlag. The negative values are signed bytes: -121, -122, -123 and -119 are
        // 135, 134, 133 and 137 unsigned.
        if (flag != 90 && flag != 89) {
            if (flag == 91 || flag == 92 || flag == 93) {
                return ConnectionMode.MODE_NB;
            } else if (flag == 94 || flag == -121 || flag == 109 || flag == -122 || flag == -123 || flag == -119) {
                return ConnectionMode.MODE_WIFI;
            } else if (flag == 95 || flag == 80) {
                return ConnectionMode.MODE_ZIGBEE;
            }
        }
        return ConnectionMode.MODE_BLUETOOTH;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as byte 1 or 0 and are read back as nonzero checks. The raw deviceModel
        // field is written rather than getDeviceFlag(), so looked-up models are not carried over.
        dest.writeByte((byte)(this.isEnable ? 1 : 0));
        dest.writeString(this.deviceName);
        dest.writeString(this.devMac);
        dest.writeParcelable(this.mDevice, flags);
        dest.writeByte((byte)(this.isBind ? 1 : 0));
        dest.writeInt(this.userLevel);
        dest.writeInt(this.deviceType);
        dest.writeString(this.keyName);
        dest.writeByte((byte)(this.isHasKey ? 1 : 0));
        dest.writeByte((byte)(this.isMyDevice ? 1 : 0));
        dest.writeParcelable(this.mVersionInfo, flags);
        dest.writeString(this.nickName);
        dest.writeString(this.groupId);
        dest.writeByte((byte)(this.isShareKey ? 1 : 0));
        dest.writeByte((byte)(this.isInGroup ? 1 : 0));
        dest.writeString(this.keyUid);
        dest.writeByte(this.deviceModel);
    }
}
