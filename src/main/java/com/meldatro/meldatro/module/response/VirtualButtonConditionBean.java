/*
 * Describes a virtual button trigger condition (an id, the device MAC, a user id, a triggerBt
 * value, triggerType and triggerData) and can be passed between Android components as a
 * Parcelable.
 */
package com.meldatro.meldatro.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VirtualButtonConditionBean  implements Parcelable{
    public long id;
    public String devMac;
    public String userId;
    public long triggerBt;
    public String triggerType;

    /**
     * Reads two longs and four strings in the order id, devMac, userId, triggerBt, triggerType,
     * triggerData, the same order writeToParcel uses. Reading a long where a string was written
     * would misalign every later field.
     */
    public VirtualButtonConditionBean(Parcel parcel) {
        this.id = parcel.readLong();
        this.devMac = parcel.readString();
        this.userId = parcel.readString();
        this.triggerBt = parcel.readLong();
        this.triggerType = parcel.readString();
        this.triggerData = parcel.readString();
    }

    public String getTriggerData() {
        return triggerData;
    }

    /**
     * triggerData is declared after its getter but is still the last value written to and read
     * from the Parcel.
     */
    public String triggerData;

    public long getId() {
        return id;
    }

    public String getDevMac() {
        return devMac;
    }

    public long getTriggerBt() {
        return triggerBt;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public String getUserId() {
        return userId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.devMac);
        dest.writeString(this.userId);
        dest.writeLong(this.triggerBt);
        dest.writeString(this.triggerType);
        dest.writeString(this.triggerData);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * VirtualButtonConditionResponse uses this CREATOR to rebuild each element of its list.
     */
    public static final Creator<VirtualButtonConditionBean> CREATOR = new Creator<VirtualButtonConditionBean>() {
        @Override
        public VirtualButtonConditionBean createFromParcel(Parcel source) {
            return new VirtualButtonConditionBean(source);
        }

        @Override
        public VirtualButtonConditionBean[] newArray(int size) {
            return new VirtualButtonConditionBean[size];
        }
    };
}
