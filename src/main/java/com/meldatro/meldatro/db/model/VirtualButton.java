/*
 * Stores a virtual button as a Realm object, with its id read from JSON "id" and its name from
 * "btName". Through ItemGroupDevice it is listed next to SwDevice, reports its int id as text in
 * getItemId, and always returns device type 0.
 */
package com.meldatro.meldatro.db.model;

import com.meldatro.meldatro.datamodels.ItemGroupDevice;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class VirtualButton extends RealmObject implements ItemGroupDevice {
    public static final String FIELD_CLOUD_ID = "cloudId";
    public static final String FIELD_NAME = "name";

    @SerializedName("id")
    @PrimaryKey
    public int cloudId;
    @SerializedName("btName")
    public String name;

    public int getCloudId() {
        return cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getDeviceType() {
        return 0;
    }

    @Override
    public String getItemId() {
        return "" + cloudId;
    }
}
