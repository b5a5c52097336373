/*
 * Stores one channel of a switch device as a Realm object that Gson fills from server JSON, using
 * SerializedName to map server keys onto fields. SwDevice holds these channels in its switches
 * list. The status value also drives the two derived checks, isEnable and isSwitchOn.
 */
package com.meldatro.meldatro.db.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Ignore;

public class Switch extends RealmObject {
    public static final String FIELD_ID = "id";
    public static final String FIELD_CLOUD_ID = "cloudId";
    public static final String FIELD_SWITCH_NUMBER = "switchNumber";
    public static final String FIELD_DEV_MAC = "devMac";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_POWER = "power";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_WORK_TIME = "workTime";

    /**
     * The JSON "id" becomes the primary key, so Realm keeps at most one Switch per id.
     */
    @SerializedName("id")
    @PrimaryKey
    public long cloudId;
    /**
     * Without an annotation this field is read from the JSON key "devMac", its own name.
     */
    public String devMac;
    @SerializedName("swWay")
    public int switchNumber;
    @SerializedName("swWayName")
    public String name;
    @SerializedName("swWayStatus")
    public int status;
    @SerializedName("swCapacity")
    public int power;
    @SerializedName("swMouthworkTime")
    public int workTime;
    /**
     * isCheck is left out of the Realm schema, so it is a flag for the in-memory object only and
     * is not saved.
     */
    @Ignore
    public boolean isCheck;

    public long getCloudId() {
        return cloudId;
    }

    public void setCloudId(long cloudId) {
        this.cloudId = cloudId;
    }

    public int getSwitchNumber() {
        return switchNumber;
    }

    public void setSwitchNumber(int switchNumber) {
        this.switchNumber = switchNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Any nonzero status counts as enabled, but only status 1 counts as on; for example, status 2
     * makes isEnable true and isSwitchOn false.
     */
    public boolean isEnable() {
        return status != 0;
    }

    public boolean isSwitchOn() {
        return status == 1;
    }

    public int getWorkTime() {
        return workTime;
    }

    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }

    public String getDevMac() {
        return devMac;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }
}
