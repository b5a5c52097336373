/*
 * Records, per mac value, a timestamp and two counters named errorTimes and forbidTimes as a Realm
 * object. Callers read and write them through getters and setters that delegate to the
 * realmGet$/realmSet$ accessors.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ErrorPassword extends RealmObject {
    /**
     * Only mac has a field-name constant, and it must match the field name.
     */
    public static final String FIELD_MAC="mac";

    public String mac;
    /**
     * A long with no unit fixed here; the class keeps whatever value callers set.
     */
    public long timestamp;
    /**
     * Plain int counters with no bounds and no increment logic in this class, so a new instance
     * starts both at 0.
     */
    public int errorTimes;
    public int forbidTimes;

    public ErrorPassword() {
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

    public long getTimestamp() {
        return realmGet$timestamp();
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    public int getErrorTimes() {
        return realmGet$errorTimes();
    }

    public void setErrorTimes(int errorTimes) {
        realmSet$errorTimes(errorTimes);
    }

    public int getForbidTimes() {
        return realmGet$forbidTimes();
    }

    public void setForbidTimes(int forbidTimes) {
        realmSet$forbidTimes(forbidTimes);
    }

    public String realmGet$mac() {
        return this.mac;
    }

    public void realmSet$mac(String value) {
        this.mac = value;
    }

    public long realmGet$timestamp() {
        return this.timestamp;
    }

    public void realmSet$timestamp(long value) {
        this.timestamp = value;
    }

    public int realmGet$errorTimes() {
        return this.errorTimes;
    }

    public void realmSet$errorTimes(int value) {
        this.errorTimes = value;
    }

    public int realmGet$forbidTimes() {
        return this.forbidTimes;
    }

    public void realmSet$forbidTimes(int value) {
        this.forbidTimes = value;
    }
}
