/*
 * Describes one action of a virtual button: the target device (MAC, name, type, model and
 * category), the switch way and its name, and a command type. It is Parcelable, so it can be
 * passed between Android components. The Parcel constructor and writeToParcel form a pair that
 * must read and write the same fields in the same order.
 */
package com.meldatro.meldatro.module.response;

import android.os.Parcel;
import android.os.Parcelable;

public class VirtualButtonActionBean implements Parcelable {
    public String devMac;
    public int swWay;
    public String devName;
    public int devType;
    public String devModel;
    public String commandType;
    public String deviceCategory;

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String swWayName;

    public String getSwWayName() {
        return swWayName;
    }

    public void setSwWayName(String swWayName) {
        this.swWayName = swWayName;
    }

    /**
     * Fields are read in the order devMac, swWay, devName, devType, devModel, deviceCategory,
     * swWayName, commandType, matching writeToParcel. This differs from the declaration order,
     * where commandType comes before deviceCategory, so a new field must be added to both methods
     * at the same position.
     */
    public VirtualButtonActionBean(Parcel parcel) {
        this.devMac = parcel.readString();
        this.swWay = parcel.readInt();
        this.devName = parcel.readString();
        this.devType = parcel.readInt();
        this.devModel = parcel.readString();
        this.deviceCategory = parcel.readString();
        this.swWayName = parcel.readString();
        this.commandType = parcel.readString();
    }

    public String getCommandType() {
        return commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public String getDevMac() {
        return devMac;
    }

    public int getSwWay() {
        return swWay;
    }

    public String getDevModel() {
        return devModel;
    }

    public String getDevName() {
        return devName;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setSwWay(int swWay) {
        this.swWay = swWay;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.devMac);
        dest.writeInt(this.swWay);
        dest.writeString(this.devName);
        dest.writeInt(this.devType);
        dest.writeString(this.devModel);
        // deviceCategory and swWayName are written before commandType here. Moving any write
        // without moving the matching read shifts every field after it.
        dest.writeString(this.deviceCategory);
        dest.writeString(this.swWayName);
        dest.writeString(this.commandType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays through newArray, from a Parcel.
     */
    public static final Creator<VirtualButtonActionBean> CREATOR = new Creator<VirtualButtonActionBean>() {
        @Override
        public VirtualButtonActionBean createFromParcel(Parcel source) {
            return new VirtualButtonActionBean(source);
        }

        @Override
        public VirtualButtonActionBean[] newArray(int size) {
            return new VirtualButtonActionBean[size];
        }
    };
}
