/*
 * Carries a device name and client id between Android components by flattening them into a Parcel
 * and rebuilding them through CREATOR.
 */
package com.meldatro.meldatro.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiDeviceInfo implements Parcelable {
    public String mDeviceName;
    public String mClientId;

    public WifiDeviceInfo(){

    }
    /**
     * Reads the strings in the order writeToParcel writes them, name first and then client id, so
     * changing the order on one side alone would swap the two fields.
     */
    public WifiDeviceInfo(Parcel in) {
        mDeviceName = in.readString();
        mClientId = in.readString();
    }

    public static final Creator<WifiDeviceInfo> CREATOR = new Creator<WifiDeviceInfo>() {
        @Override
        public WifiDeviceInfo createFromParcel(Parcel in) {
            return new WifiDeviceInfo(in);
        }

        @Override
        public WifiDeviceInfo[] newArray(int size) {
            return new WifiDeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mDeviceName);
        parcel.writeString(mClientId);
    }
}
