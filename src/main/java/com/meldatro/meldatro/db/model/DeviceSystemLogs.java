package com.meldatro.meldatro.db.model;

import app.db.proxy.u0;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class DeviceSystemLogs extends RealmObject implements u0 {
    public static final String FIELD_MAC = "mac";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_TIME = "time";

    public String mac;

    public DeviceSystemLogs() {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public DeviceSystemLogs(String mac) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$mac(mac);
    }

    @Override
    public String realmGet$mac() {
        return this.mac;
    }

    public void realmSet$mac(String value) {
        this.mac = value;
    }
}
