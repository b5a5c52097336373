/*
 * Parcelable type that holds no fields. writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so a round trip yields an empty instance. The constructor that takes a Switch
 * ignores its argument.
 */
package com.meldatro.meldatro.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatro.meldatro.db.model.Switch;

public class SwitchInfo implements Parcelable {
    public static final Creator<SwitchInfo> CREATOR = new Creator<SwitchInfo>() {
        @Override
        public SwitchInfo createFromParcel(Parcel source) {
            return new SwitchInfo(source);
        }

        @Override
        public SwitchInfo[] newArray(int size) {
            return new SwitchInfo[size];
        }
    };

    public SwitchInfo(Parcel in) {
    }

    public SwitchInfo(Switch swch) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
