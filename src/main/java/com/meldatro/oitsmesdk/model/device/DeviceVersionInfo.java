/*
 * Carries a device's product name, firmware version and hardware version as three final strings,
 * and lets them pass through an Android Parcel.
 */
package com.meldatro.oitsmesdk.model.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class DeviceVersionInfo implements Parcelable {

    public final String productName;
    public final String firmwareVersion;
    public final String hardwareVersion;

    /**
     * Reads the strings in the same order writeToParcel writes them, so a change to one method
     * must be made in the other too.
     */
    public DeviceVersionInfo(Parcel set) {
        this.productName = set.readString();
        this.firmwareVersion = set.readString();
        this.hardwareVersion = set.readString();
    }

    public DeviceVersionInfo(String productName, String firmwareVersion, String hardwareVersion) {
        this.productName = productName;
        this.firmwareVersion = firmwareVersion;
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(firmwareVersion);
        dest.writeString(hardwareVersion);
    }

    /**
     * Parcel looks up this static CREATOR field to rebuild instances and typed arrays.
     */
    public static final Creator<DeviceVersionInfo> CREATOR = new Creator<DeviceVersionInfo>() {
        @Override
        public DeviceVersionInfo createFromParcel(Parcel in) {
            return new DeviceVersionInfo(in);
        }

        @Override
        public DeviceVersionInfo[] newArray(int size) {
            return new DeviceVersionInfo[size];
        }
    };
}
