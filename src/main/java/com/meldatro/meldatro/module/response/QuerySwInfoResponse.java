/*
 * Holds one device's settings and status values plus a list of Switch entries, and implements
 * Android Parcelable so the object can be written to and rebuilt from a Parcel. writeToParcel and
 * the Parcel constructor must handle the same values in the same order. CREATOR is the static
 * entry point Android uses to rebuild instances from a Parcel. The getters and setters only read
 * and write the public fields.
 */
package com.meldatro.meldatro.module.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldatro.meldatro.db.model.Switch;

import java.util.List;

public class QuerySwInfoResponse implements Parcelable {

    public int id;
    public String devMac;
    public String devName;
    public String devTimezone;
    public String devBgLight;
    public String devBgColor;
    public int devAmbientLight;
    public String devSound;
    public String devBglReverse;
    public String devWifiNm;
    public String devWifiPwd;
    public String devVersion;
    public int devSignal;
    public String devStatus;
    public int devType;
    /**
     * Neither written by writeToParcel nor read by the Parcel constructor, so a copy rebuilt
     * through CREATOR has wayList null.
     */
    public List<Switch> wayList;

    /**
     * The only declared constructor takes a Parcel. It reads 15 values in exactly the order
     * writeToParcel writes them: an int, five strings, an int, five strings, an int, a string and
     * an int. Reading a string where an int was written would shift every later field.
     */
    public QuerySwInfoResponse(Parcel in) {
        id = in.readInt();
        devMac = in.readString();
        devName = in.readString();
        devTimezone = in.readString();
        devBgLight = in.readString();
        devBgColor = in.readString();
        devAmbientLight = in.readInt();
        devSound = in.readString();
        devBglReverse = in.readString();
        devWifiNm = in.readString();
        devWifiPwd = in.readString();
        devVersion = in.readString();
        devSignal = in.readInt();
        devStatus = in.readString();
        devType = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, and
     * createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<QuerySwInfoResponse> CREATOR = new Creator<QuerySwInfoResponse>() {
        @Override
        public QuerySwInfoResponse createFromParcel(Parcel in) {
            return new QuerySwInfoResponse(in);
        }

        @Override
        public QuerySwInfoResponse[] newArray(int size) {
            // Returns an array of the given size filled with nulls, as the Parcelable contract
            // expects.
            return new QuerySwInfoResponse[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getDevMac() {
        return devMac;
    }

    public String getDevName() {
        return devName;
    }

    public String getDevTimezone() {
        return devTimezone;
    }

    public String getDevBgLight() {
        return devBgLight;
    }

    public String getDevBgColor() {
        return devBgColor;
    }

    public int getDevAmbientLight() {
        return devAmbientLight;
    }

    public String getDevSound() {
        return devSound;
    }

    public String getDevBglReverse() {
        return devBglReverse;
    }

    public String getDevWifiNm() {
        return devWifiNm;
    }

    public String getDevWifiPwd() {
        return devWifiPwd;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public int getDevSignal() {
        return devSignal;
    }

    public String getDevStatus() {
        return devStatus;
    }

    public List<Switch> getWayList() {
        return wayList;
    }

    public int getDevType() {
        return devType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public void setDevTimezone(String devTimezone) {
        this.devTimezone = devTimezone;
    }

    public void setDevBgLight(String devBgLight) {
        this.devBgLight = devBgLight;
    }

    public void setDevBgColor(String devBgColor) {
        this.devBgColor = devBgColor;
    }

    public void setDevAmbientLight(int devAmbientLight) {
        this.devAmbientLight = devAmbientLight;
    }

    public void setDevSound(String devSound) {
        this.devSound = devSound;
    }

    public void setDevBglReverse(String devBglReverse) {
        this.devBglReverse = devBglReverse;
    }

    public void setDevWifiNm(String devWifiNm) {
        this.devWifiNm = devWifiNm;
    }

    public void setDevWifiPwd(String devWifiPwd) {
        this.devWifiPwd = devWifiPwd;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public void setDevSignal(int devSignal) {
        this.devSignal = devSignal;
    }

    public void setDevStatus(String devStatus) {
        this.devStatus = devStatus;
    }

    public void setWayList(List<Switch> wayList) {
        this.wayList = wayList;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flagged for this object's
        // parcel.
        return 0;
    }

    /**
     * The flags argument is not consulted, so every call writes the same 15 values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire order; a new field must be appended at the same position here and
        // in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(devMac);
        dest.writeString(devName);
        dest.writeString(devTimezone);
        dest.writeString(devBgLight);
        dest.writeString(devBgColor);
        dest.writeInt(devAmbientLight);
        dest.writeString(devSound);
        dest.writeString(devBglReverse);
        dest.writeString(devWifiNm);
        dest.writeString(devWifiPwd);
        dest.writeString(devVersion);
        dest.writeInt(devSignal);
        dest.writeString(devStatus);
        dest.writeInt(devType);
    }

}
