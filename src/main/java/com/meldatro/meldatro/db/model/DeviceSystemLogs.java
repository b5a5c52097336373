/*
 * Defines a Realm object keyed by a mac string, with a no-argument constructor and one that sets
 * the key when the object is built.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class DeviceSystemLogs extends RealmObject {
    public static final String FIELD_MAC = "mac";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_TIME = "time";

    /**
     * As the primary key, mac must be unique among stored objects of this type.
     */
    @PrimaryKey
    public String mac;

    public DeviceSystemLogs() {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Injects the proxy context before writing mac, in the same order the no-argument constructor
     * uses.
     */
    public DeviceSystemLogs(String mac) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$mac(mac);
    }

    public String realmGet$mac() {
        return this.mac;
    }

    public void realmSet$mac(String value) {
        this.mac = value;
    }
}
