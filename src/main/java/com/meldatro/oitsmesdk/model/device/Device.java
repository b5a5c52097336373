/*
 * Device wraps one Bluetooth LE scan result: its address, name, signal strength and raw
 * advertising record. parseAdvertData walks that record's length-type-data entries to set the
 * vendor flag, model byte, status bits, device type and protocol version. The capability methods
 * such as isVersionTwo, supportsTimedKeys, hasWideKey and isBle only read those derived fields. A
 * second constructor builds a device from known values with an empty advert. Equality and hashing
 * use only the MAC, and writeToParcel must stay in step with the private Parcel constructor's read
 * order.
 */
package com.meldatro.oitsmesdk.model.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.inuker.bluetooth.library.search.SearchResult;

import app.util.ByteUtils;

/**
 * 设备类，真正封装的是广播包！！！！
 */


public class Device implements Parcelable {
    public boolean vendorDevice = false;
    public boolean init = false;
    public boolean installed = false;
    public boolean timeSynced = false;
    public boolean hasNewFunction = false;
    public boolean hasAbnormal = false;
    /**
     * The default model byte is 0x4f; the value-based and Parcel constructors reset it to the same
     * value, 79.
     */
    public byte model = (byte) 0x4f;
    public int deviceType;
    /**
     * Holds the first service-data byte. Its low five bits set init, installed, timeSynced,
     * hasNewFunction and hasAbnormal, and getKeyCount reads the top three bits.
     */
    public byte flags; //广播包新上传的数据 byte类型，共8位，只定了后5位，前3位未定
    public final String mac;//设备mac
    public String name;//设备名字
    public int rssi;//设备信号
    public final byte[] advertData; //广播包
    public int protocolVersion;

    public byte getFlags() {
        return flags;
    }

    /**
     * 设置设备设备名字
     */
    public void setName(String name) {
        this.name = name;
    }


    public byte getModel() {
        return model;
    }


    public int getProtocolVersion() {
        return protocolVersion;
    }


    public boolean isHasNewFunction() {
        return hasNewFunction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 是否是版本二
     */
    public boolean isVersionTwo() {
        return getProtocolVersion() == 2;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Device) {
            Device device = (Device) obj;
            return getMac().equals(device.getMac());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return mac == null ? 0 : mac.hashCode();
    }

    /**
     * 是否是本厂商的设备
     */
    public boolean isVendorDevice() {
        return vendorDevice;
    }

    /**
     * 是否是本公司的设备（广播包带本厂商的服务数据）
     */
    public boolean isMeldatroDevice() {
        return isVendorDevice();
    }

    /**
     * 历史记录是否以两个标志字节开头（版本二起）
     */
    public boolean isLengthPrefixed() {
        return getProtocolVersion() >= 2;
    }

    /**
     * 同步时间前是否先读取设备的时间特征值（版本二）
     */
    public boolean supportsTimeRead() {
        return getProtocolVersion() == 2;
    }

    /**
     * 是否支持带有效期的共享钥匙
     */
    public boolean supportsTimedKeys() {
        return getProtocolVersion() >= 2 || isHasNewFunction();
    }

    /**
     * 握手密钥是否为 8 字节（新功能设备）
     */
    public boolean hasWideKey() {
        return isHasNewFunction();
    }

    /**
     * 是否是联网设备（网关、开关，走 Wi-Fi 而不是蓝牙）
     */
    public boolean isNetworkDevice() {
        // The values 5 and 8 match DEVICE_TYPE_GATEWAY_Z and DEVICE_TYPE_SW in
        // ModelManager.DeviceType.
        return deviceType == 5 || deviceType == 8;
    }

    /**
     * 是否通过蓝牙操作
     */
    public boolean isBle() {
        return !isNetworkDevice();
    }

    /**
     * 钥匙扣上已有的钥匙数（广播标志的高 3 位）
     */
    public int getKeyCount() {
        // Masking before the shift keeps bits 5 to 7 even though the byte is sign-extended. For
        // example, flags 0x60 gives 3, and flags (byte)0xE0 gives 0xE0 >> 5 = 7.
        return (flags & 0xE0) >> 5;
    }

    /**
     * 是否是版本三
     */
    public boolean isVersionThree() {
        return getProtocolVersion() == 3;
    }

    @Keep
    public Device(SearchResult result) {
        mac = result.device.getAddress();
        name = result.device.getName();
        rssi = result.rssi;
        // Replacing a null name with an empty string lets getName call trim without a null check.
        if (name == null) {
            name = "";
        }
        advertData = result.scanRecord;
        parseAdvertData();
    }


    //解析广播包中的服务数据，得到设备型号、类型、协议版本和状态位
    public final void parseAdvertData() {
        // The Parcel constructor can pass a null array here, and in that case every derived field
        // keeps its default.
        if (advertData == null) {
            return;
        }
        int index = 0;
        while (index < advertData.length) {
            // The length byte counts the type byte plus the data. A zero length ends the walk,
            // since it marks padding after the last entry.
            int len = advertData[index++] & 0xFF;
            if (len == 0) {
                break;
            }
            len--;//长度包含类型字节
            if (index >= advertData.length) {
                break;
            }
            // Example: the bytes 03 16 AA BB give len 3, which the decrement makes 2, then type
            // 0x16. serviceData becomes [AA, BB], and index then skips 2 bytes to the next entry.
            int type = advertData[index++] & 0xFF;
            switch (type) {
                case 0x08://SHORTENED_LOCAL_NAME
                case 0x09://COMPLETE_LOCAL_NAME
                    break;
                case 0x16://SERVICE_DATA
                    byte[] serviceData = new byte[2];
                    // A service-data entry with fewer than two bytes left in the record clears
                    // vendorDevice instead of reading past the array.
                    if (index + serviceData.length > advertData.length) {
                        vendorDevice = false;
                        break;
                    }
                    System.arraycopy(advertData, index, serviceData, 0, serviceData.length);
                    // Every 0x16 entry overwrites the earlier result, so the last one decides
                    // vendorDevice. A later non-vendor entry clears vendorDevice but leaves model
                    // and flags as an earlier vendor entry set them.
                    if (isVendorData(serviceData)) {
                        model = serviceData[1];
                        flags = serviceData[0];
                        vendorDevice = true;
                        // Model 0x90 forces init and installed without reading the flag bits, so
                        // timeSynced, hasNewFunction and hasAbnormal keep their earlier values.
                        if (((byte) 0x90) == model) {
                            init = true;
                            installed = true;
                        } else {
                            init = (serviceData[0] & 0x01) == 0x01;
                            installed = (serviceData[0] & 0x02) == 0x02;
                            timeSynced = (serviceData[0] & 0x04) == 0x04;
                            hasNewFunction = (serviceData[0] & 0x08) == 0x08;
                            hasAbnormal = (serviceData[0] & 0x10) == 0x10;
                        }
                        deviceType = ByteUtils.getDeviceType(serviceData[1]);
                        protocolVersion = ByteUtils.getProtocolVersion(serviceData[1]);
                        // A device type of 0 is treated as installed whatever the installed bit
                        // said.
                        if (deviceType == 0) {
                            installed = true;
                        }
                    } else {
                        vendorDevice = false;
                    }
                    break;
            }
            index += len;
        }
    }

    /**
     * 是否是本厂商的服务数据包
     */
    private boolean isVendorData(byte[] serviceData) {
        if (serviceData.length != 2) {
            return false;
        }
        // Bytes are compared as signed values, so the four negative literals are 0x86, 0x87, 0x85
        // and 0x89.
        if (serviceData[1] < 0 && (serviceData[1] == -0x7a ||
                serviceData[1] == -0x79 ||
                serviceData[1] == -0x7b || serviceData[1] == -0x77)) {
            return true;
        }
        // The shift is arithmetic on a signed byte. For example, 0x4A >> 4 = 4 is accepted, 0x31
        // >> 4 = 3 is rejected, and 0x00 to 0x0F pass through the 0x00 case.
        if (((byte) (serviceData[1] >> 4)) != 0x04
                && ((byte) (serviceData[1] >> 4)) != 0x05
                && ((byte) (serviceData[1] >> 4)) != 0x06
                && ((byte) (serviceData[1] >> 4)) != 0x08
                && ((byte) (serviceData[1] >> 4)) != 0x00 && serviceData[1] != (byte) 0x90) {
            return false;
        }
        return true;
    }

    /**
     * Builds a known device without scanning. It is marked as a vendor device, initialised and
     * installed, with an empty advert, while rssi, flags, timeSynced, hasNewFunction and
     * hasAbnormal stay at zero or false.
     */
    @Keep
    public Device(int protocolVersion, int mDeviceType, byte model, String mac, String name) {
        this.vendorDevice = false;
        this.init = false;
        this.installed = false;
        this.timeSynced = false;
        this.hasNewFunction = false;
        this.hasAbnormal = false;
        this.model = 79;
        this.mac = mac;
        this.name = name;
        this.advertData = new byte[0];
        this.vendorDevice = true;
        this.installed = true;
        this.init = true;
        this.model = model;
        this.deviceType = mDeviceType;
        this.protocolVersion = protocolVersion;
    }

    @Keep
    public int getDeviceType() {
        return deviceType;
    }

    @Keep
    public String getMac() {
        return mac;
    }

    /**
     * 获取名字
     */
    @Keep
    public String getName() {
        return name.trim();
    }

    /**
     * 设备的信号的强度
     */
    @Keep
    public int getRssi() {
        return rssi;
    }

    @Keep
    public boolean isHasAbnormal() {
        return hasAbnormal;
    }

    /**
     * 是否已经初始化
     */
    @Keep
    public boolean isInit() {
        return init;
    }

    /**
     * 是否安装
     */
    @Keep
    public boolean isInstalled() {
        return installed;
    }

    /**
     * 是否同步时间
     */
    @Keep
    public boolean isTimeSynced() {
        return timeSynced;
    }

    @Keep
    public void setHasAbnormal(boolean hasAbnormal) {
        this.hasAbnormal = hasAbnormal;
    }

    @Keep
    public void setInit() {
        this.init = true;
    }


    @Override
    public String toString() {
        return getName() + "  " + getMac() + "\n" + "isAcmeDevice = " + vendorDevice + ", isTimeSynced = " + timeSynced + ", hasNewFunction = " + hasNewFunction;
    }

    /**
     * timeSynced, hasNewFunction and flags are not written. The reading constructor recovers them
     * by parsing advertData again.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeByteArray(this.advertData);
        dest.writeInt(this.hasAbnormal ? 1 : 0);
        dest.writeInt(this.init ? 1 : 0);
        dest.writeInt(this.protocolVersion);
        dest.writeInt(this.deviceType);
        dest.writeByte(this.model);
        dest.writeInt(this.vendorDevice ? 1 : 0);
        dest.writeInt(this.installed ? 1 : 0);
        dest.writeInt(this.rssi);
    }

    private Device(android.os.Parcel in) {
        this.vendorDevice = false;
        this.init = false;
        this.installed = false;
        this.timeSynced = false;
        this.hasNewFunction = false;
        this.hasAbnormal = false;
        this.model = 79;

        this.mac = in.readString();
        this.name = in.readString();
        this.advertData = in.createByteArray();
        // Parsing runs before the remaining reads, so the parcelled hasAbnormal, init, protocol
        // version, type, model, vendor flag and installed values override what parsing derived.
        parseAdvertData();
        this.hasAbnormal = in.readInt() == 1;
        this.init = in.readInt() == 1;
        this.protocolVersion = in.readInt();
        this.deviceType = in.readInt();
        this.model = in.readByte();
        this.vendorDevice = in.readInt() == 1;
        this.installed = in.readInt() == 1;
        this.rssi = in.readInt();
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(android.os.Parcel source) {
            return new Device(source);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
