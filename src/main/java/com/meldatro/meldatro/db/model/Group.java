/*
 * Models a Realm-stored group with a local string key, a numeric cloud id, a name, a type, a
 * devIds string and an expanded flag. Fields marked @RemoteKey carry a second name that differs
 * from the Java field name, while devIds and expanded carry none. Getters and setters delegate to
 * realmGet$/realmSet$ so that managed proxies can supply the values.
 */
package com.meldatro.meldatro.db.model;

import app.common.annotation.RemoteKey;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Group extends RealmObject
{
    /**
     * Each constant spells the stored field name, so FIELD_ID is "_id" and FIELD_DEVS is "devIds",
     * not the getter-style names.
     */
    public static final String FIELD_ID = "_id";
    public static final String FIELD_CLOUD_ID = "cloudId";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_EXPANDED = "expanded";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_DEVS = "devIds";

    /**
     * The local primary key is a String kept apart from the long cloudId. Two stored groups cannot
     * share an _id, but nothing here constrains cloudId.
     */
    @PrimaryKey
    public String _id;

    @RemoteKey("id")
    public long cloudId;

    @RemoteKey("groupName")
    public String name;

    @RemoteKey("groupType")
    public int type;
    /**
     * All member device ids are held in a single String rather than a list, and its format is set
     * by whatever code writes it.
     */
    public String devIds;

    public boolean expanded;

    public Group() {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * getId/setId map to the _id field; the accessor names drop the underscore.
     */
    public String getId() {
        return realmGet$_id();
    }

    public void setId(String id) {
        realmSet$_id(id);
    }

    public long getCloudId() {
        return realmGet$cloudId();
    }

    public void setCloudId(long cloudId) {
        realmSet$cloudId(cloudId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getDevIds() {
        return realmGet$devIds();
    }

    public void setDevIds(String devIds) {
        realmSet$devIds(devIds);
    }

    public boolean isExpanded() {
        return realmGet$expanded();
    }

    public void setExpanded(boolean expanded) {
        realmSet$expanded(expanded);
    }

    public String realmGet$_id() {
        return this._id;
    }

    public void realmSet$_id(String value) {
        this._id = value;
    }

    public long realmGet$cloudId() {
        return this.cloudId;
    }

    public void realmSet$cloudId(long value) {
        this.cloudId = value;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public int realmGet$type() {
        return this.type;
    }

    public void realmSet$type(int value) {
        this.type = value;
    }

    public String realmGet$devIds() {
        return this.devIds;
    }

    public void realmSet$devIds(String value) {
        this.devIds = value;
    }

    public boolean realmGet$expanded() {
        return this.expanded;
    }

    public void realmSet$expanded(boolean value) {
        this.expanded = value;
    }
}
