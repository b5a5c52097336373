/*
 * Persists, as a Realm object, a latitude and longitude pair for a mac value, exposed through
 * getters and setters that delegate to the realmGet$/realmSet$ accessors.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CloseOpenLocate extends RealmObject
{
    /**
     * Only mac has a field-name constant, and the string must equal the field name.
     */
    public static final String FIELD_MAC = "mac";

    public String mac;
    /**
     * Stored as doubles, so both coordinates of a new unmanaged instance read 0.0 until they are
     * set.
     */
    public double lat;
    public double lon;

    public CloseOpenLocate() {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMac() {
        return realmGet$mac();
    }

    public void setMac(String mac) {
        realmSet$mac(mac);
    }

    public double getLat() {
        return realmGet$lat();
    }

    public void setLat(double lat) {
        realmSet$lat(lat);
    }

    public double getLon() {
        return realmGet$lon();
    }

    public void setLon(double lon) {
        realmSet$lon(lon);
    }

    public String realmGet$mac() {
        return this.mac;
    }

    public void realmSet$mac(String value) {
        this.mac = value;
    }

    public double realmGet$lat() {
        return this.lat;
    }

    public void realmSet$lat(double value) {
        this.lat = value;
    }

    public double realmGet$lon() {
        return this.lon;
    }

    public void realmSet$lon(double value) {
        this.lon = value;
    }
}
