/*
 * Links a source device (MAC and way) to a stand device (MAC and way), along with a device name, a
 * way name and a user id, and is passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the seven fields in one identical order, because a
 * Parcel carries no field names.
 */
package com.meldatro.meldatro.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SwitchImageBean implements Parcelable{

    public String devName;
    public String sourceMac;
    public int sourceWay;
    public String standMac;
    public int standWay;
    public String swWayName;
    public String userId;

    /**
     * This is the only declared constructor, so Java supplies no no-argument one, and every
     * instance built through it needs a Parcel.
     */
    public SwitchImageBean(Parcel parcel){
        this.devName = parcel.readString();
        this.sourceMac = parcel.readString();
        this.sourceWay = parcel.readInt();
        this.standMac = parcel.readString();
        this.standWay = parcel.readInt();
        this.swWayName = parcel.readString();
        this.userId = parcel.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.devName);
        dest.writeString(this.sourceMac);
        dest.writeInt(this.sourceWay);
        dest.writeString(this.standMac);
        dest.writeInt(this.standWay);
        dest.writeString(this.swWayName);
        dest.writeString(this.userId);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when it reads this type back
     * from a Parcel.
     */
    public static final Creator<SwitchImageBean> CREATOR = new Creator<SwitchImageBean>() {
        @Override
        public SwitchImageBean createFromParcel(Parcel source) {
            return new SwitchImageBean(source);
        }

        @Override
        public SwitchImageBean[] newArray(int size) {
            return new SwitchImageBean[size];
        }
    };

    public String getDevName() {
        return devName;
    }

    public String getSourceMac() {
        return sourceMac;
    }

    public int getSourceWay() {
        return sourceWay;
    }

    public String getStandMac() {
        return standMac;
    }

    public int getStandWay() {
        return standWay;
    }

    public String getSwWayName() {
        return swWayName;
    }

    public String getUserId() {
        return userId;
    }
}
