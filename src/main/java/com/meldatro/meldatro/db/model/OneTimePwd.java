/*
 * Persists a shared one-time password for a lock address, together with its share time and status,
 * as a Realm object. No field is a primary key, so several rows can carry the same mac. Through
 * SortableShareLog it exposes share_time as its share time and always reports true for the
 * key-not-found flag.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class OneTimePwd extends RealmObject implements SortableShareLog {

    public static final String FIELD_MAC = "mac";

    public static final String FIELD_PWD = "pwd";

    public static final String FIELD_SHARE_TIME = "share_time";

    public static final String FIELD_STATUS = "status";


    public String mac;

    public String pwd;

    public long share_time;

    public String status;

    public OneTimePwd() {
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

    public String getPwd() {
        return realmGet$pwd();
    }

    public void setPwd(String pwd) {
        realmSet$pwd(pwd);
    }

    /**
     * Implements the SortableShareLog accessor by returning the stored share_time unchanged.
     */
    @Override
    public long getShareTime() {
        return realmGet$share_time();
    }

    public void setShareTime(long share_time) {
        realmSet$share_time(share_time);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    /**
     * Returns true for every instance, whatever mac, pwd or status hold.
     */
    @Override
    public boolean isKeyNotFound() {
        return true;
    }


    /**
     * These are the accessors Realm's proxy overrides, and the getters and setters above call only
     * these.
     */
    public String realmGet$mac() {
        return mac;
    }

    public void realmSet$mac(String value) {
        mac = value;
    }

    public String realmGet$pwd() {
        return pwd;
    }

    public void realmSet$pwd(String value) {
        pwd = value;
    }

    public long realmGet$share_time() {
        return share_time;
    }

    public void realmSet$share_time(long value) {
        share_time = value;
    }

    public String realmGet$status() {
        return status;
    }

    public void realmSet$status(String value) {
        status = value;
    }
}
