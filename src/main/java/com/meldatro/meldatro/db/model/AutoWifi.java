/*
 * Stores, as a Realm object, a mac value paired with a Wi-Fi name, with getters and setters that
 * go through the realmGet$/realmSet$ accessors.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AutoWifi extends RealmObject {
    /**
     * Field names as strings; each must equal its field's name exactly, so renaming a field means
     * updating its constant too.
     */
    public static final String FIELD_MAC ="mac";
    public static final String FIELD_WIFI_NAME ="wifi_name";

    public String mac;
    public String wifi_name;

    public AutoWifi() {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$mac rather than the field, so a managed proxy that overrides the
     * accessor supplies the stored value.
     */
    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    public String getWifi_name() {
        return realmGet$wifi_name();
    }

    public void setWifi_name(String wifi_name) {
        realmSet$wifi_name(wifi_name);
    }

    public String realmGet$mac() {
        return this.mac;
    }

    public void realmSet$mac(String value) {
        this.mac = value;
    }

    public String realmGet$wifi_name() {
        return this.wifi_name;
    }

    public void realmSet$wifi_name(String value) {
        this.wifi_name = value;
    }
}
