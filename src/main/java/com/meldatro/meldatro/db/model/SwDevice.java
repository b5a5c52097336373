/*
 * Stores one switch-type device as a Realm object that Gson fills from server JSON, where each
 * SerializedName maps a server key onto a field. Its switches list links the device to the Switch
 * records for its channels. It implements ItemGroupDevice, as VirtualButton also does, so both
 * kinds can be handled through getName, getItemId and getDeviceType. The groupId and isInGroup
 * fields are never persisted, so group membership exists only on objects held in memory.
 */
package com.meldatro.meldatro.db.model;

import com.meldatro.meldatro.datamodels.ItemGroupDevice;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Ignore;

public class SwDevice extends RealmObject implements ItemGroupDevice {
    /**
     * Field names as strings, for referring to fields by name, for example in Realm queries;
     * renaming a field leaves its constant stale with no compile error.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_CLOUD_ID = "cloudId";
    public static final String FIELD_MAC = "mac";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_STATUS = "status";
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_MODEL = "model";
    public static final String FIELD_SWITCH_NUMBER = "switchNumber";
    public static final String FIELD_SWITCHES = "switches";
    public static final String FIELD_BG_COLOR = "devBgColor";
    public static final String FIELD_LIGHT_SENSOR = "devAmbientLight";
    public static final String FIELD_BG_LIGHT = "devBgLight";
    public static final String FIELD_LIGHT_REVERSE = "devBglReverse";
    public static final String FIELD_TIMEZONE = "devTimezone";
    public static final String FIELD_USER_LEVEL = "userLevel";
    public static final String FIELD_DEV_STATUS = "devStatus";

    /**
     * The JSON key "id" fills cloudId, which is also the Realm primary key, so Realm keeps at most
     * one stored SwDevice per id.
     */
    @SerializedName("id")
    @PrimaryKey
    public long cloudId;
    @SerializedName("devMac")
    public String mac;
    @SerializedName("deviceName")
    public String name;
    @SerializedName("deviceCategory")
    public int category;
    @SerializedName("deviceModel")
    public byte model;
    /**
     * The JSON key "devType" fills switchNumber, while "deviceType" fills type; the similar names
     * are easy to mix up when editing the mapping.
     */
    @SerializedName("devType")
    public int switchNumber;
    @SerializedName("deviceType")
    public int type;
    /**
     * The device's channels, each a separate Switch row that Realm links through this list.
     */
    @SerializedName("wayList")
    public RealmList<Switch> switches;
    /**
     * Fields without SerializedName are read from JSON keys equal to their own names under Gson's
     * default naming.
     */
    public int userLevel;
    public int status;
    public int devAmbientLight;
    public int devStatus;
    public String devBgColor;
    public String devBglReverse;
    public String devTimezone;
    public String devBgLight;
    @Ignore
    public String groupId;
    @Ignore
    public boolean isInGroup;

    public int getSwitchNumber() {
        return switchNumber;
    }

    public void setSwitchNumber(int switchNumber) {
        this.switchNumber = switchNumber;
    }

    public RealmList<Switch> getSwitches() {
        return switches;
    }

    public void setSwitches(RealmList<Switch> switches) {
        this.switches = switches;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public boolean isInGroup() {
        return isInGroup;
    }

    public void setInGroup(boolean inGroup) {
        isInGroup = inGroup;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCloudId() {
        return cloudId;
    }

    public void setCloudId(long cloudId) {
        this.cloudId = cloudId;
    }

    /**
     * Builds the id by string concatenation, so cloudId 1024 becomes "1024" and callers see the
     * same id type for every ItemGroupDevice.
     */
    @Override
    public String getItemId() {
        return "" + cloudId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Returns the constant 8 whatever the type, category or model fields hold.
     */
    @Override
    public int getDeviceType() {
        return 8;
    }

    public int getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(int devStatus) {
        this.devStatus = devStatus;
    }

    public int getDevAmbientLight() {
        return devAmbientLight;
    }

    public void setDevAmbientLight(int devAmbientLight) {
        this.devAmbientLight = devAmbientLight;
    }

    public String getDevBgColor() {
        return devBgColor;
    }

    public void setDevBgColor(String devBgColor) {
        this.devBgColor = devBgColor;
    }

    public byte getModel() {
        return model;
    }

    public void setModel(byte model) {
        this.model = model;
    }

    public String getDevBglReverse() {
        return devBglReverse;
    }

    public void setDevBglReverse(String devBglReverse) {
        this.devBglReverse = devBglReverse;
    }

    public String getDevTimezone() {
        return devTimezone;
    }

    public void setDevTimezone(String devTimezone) {
        this.devTimezone = devTimezone;
    }

    public String getDevBgLight() {
        return devBgLight;
    }

    public void setDevBgLight(String devBgLight) {
        this.devBgLight = devBgLight;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
