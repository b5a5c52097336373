/*
 * Carries three selected byte codes, lock type, install type and installOriType, between Android
 * components through Parcel. Both constructors assign all three, so the -1 initializers are always
 * replaced. The Parcel constructor is private and is reached only through CREATOR. writeToParcel
 * and the Parcel constructor use the same three-byte order, and toString joins the three values
 * into one labelled string.
 */
package com.meldatro.meldatro.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.LogUtils;

public class InstallDevInfo implements Parcelable {
    public byte mSelectedLockType = -1;
    public byte mSelectedInstalledType = -1;
    public byte mSelectedInstalledOriType = -1;
    public static final Creator<InstallDevInfo> CREATOR = new Creator<InstallDevInfo>() {
        @Override
        public InstallDevInfo createFromParcel(Parcel source) {
            return new InstallDevInfo(source);
        }

        @Override
        public InstallDevInfo[] newArray(int size) {
            return new InstallDevInfo[size];
        }
    };

    public InstallDevInfo(byte lockType, byte installType, byte installOriType) {
        this.mSelectedLockType = lockType;
        this.mSelectedInstalledType = installType;
        this.mSelectedInstalledOriType = installOriType;
    }

    private InstallDevInfo(Parcel in) {
        // Must read lock type, install type, then installOriType, matching writeToParcel;
        // reordering either side silently swaps the values.
        this.mSelectedLockType = in.readByte();
        this.mSelectedInstalledType = in.readByte();
        this.mSelectedInstalledOriType = in.readByte();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public byte getmSelectedInstalledOriType() {
        return this.mSelectedInstalledOriType;
    }

    public byte getmSelectedInstalledType() {
        return this.mSelectedInstalledType;
    }

    public byte getmSelectedLockType() {
        return this.mSelectedLockType;
    }

    public void setmSelectedInstalledOriType(byte mSelectedInstalledOriType) {
        this.mSelectedInstalledOriType = mSelectedInstalledOriType;
    }

    public void setmSelectedInstalledType(byte mSelectedInstalledType) {
        this.mSelectedInstalledType = mSelectedInstalledType;
    }

    public void setmSelectedLockType(byte mSelectedLockType) {
        this.mSelectedLockType = mSelectedLockType;
    }

    @Override
    public String toString() {
        return LogUtils.newBuilder("lockType = ").append(this.mSelectedLockType).append("  installType = ").append(this.mSelectedInstalledType).append(" oriType = ").append(this.mSelectedInstalledOriType).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.mSelectedLockType);
        dest.writeByte(this.mSelectedInstalledType);
        dest.writeByte(this.mSelectedInstalledOriType);
    }
}
