/*
 * Persists the app's server session: access token, refresh token and refresh secret, device UUID,
 * app key, secret key and expiry time. The constructor seeds secretKey with a fixed default and
 * expiredTime with -1. Because setSecretKey stores nothing, the secret key changes only through a
 * direct realmSet$secretKey call. isSigned reports a session only after a token is set and
 * expiredTime has been set above zero.
 */
package com.meldatro.meldatro.db.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ServerKey extends RealmObject {

    /**
     * No field is a primary key, so Realm does not limit the number of stored ServerKey rows.
     */
    public String token, refreshToken, refreshSecretKey;
    public String devUuid, appKey;
    public String secretKey;
    public long expiredTime;
    public ServerKey() {
        // super() runs first, then the proxy context is injected, and only after that are the
        // defaults written through the same accessors the setters use.
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$secretKey("123456");
        // A value of -1 keeps isSigned false until setExpiredTime stores a positive value.
        realmSet$expiredTime(-1L);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public String getDevUuid() {
        return realmGet$devUuid();
    }

    public void setDevUuid(String devUuid) {
        realmSet$devUuid(devUuid);
    }

    public String getAppKey() {
        return realmGet$appKey();
    }

    public void setAppKey(String appKey) {
        realmSet$appKey(appKey);
    }

    public String getSecretKey() {
        return realmGet$secretKey();
    }

    // the secret key keeps its default value; the argument is ignored
    public void setSecretKey(String secreteKey) {
    }

    public long getExpiredTime() {
        return realmGet$expiredTime();
    }

    public void setExpiredTime(long expiredTime) {
        realmSet$expiredTime(expiredTime);
    }

    /** 刷新令牌 */
    public String getRefreshToken() {
        return realmGet$refreshToken();
    }

    public void setRefreshToken(String refreshToken) {
        this.realmSet$refreshToken(refreshToken);
    }

    /** 刷新令牌秘钥 */
    public String getRefreshSecretKey() {
        return realmGet$refreshSecretKey();
    }

    public void setRefreshSecretKey(String refreshSecretKey) {
        realmSet$refreshSecretKey(refreshSecretKey);
    }

    public boolean isSigned() {
        // Both conditions must hold: a token with expiredTime 0 or -1 is unsigned, and so is a
        // positive expiry with a null token, and the expiry is never compared with the current
        // time.
        return realmGet$token() != null && realmGet$expiredTime() > 0;
    }

    public String realmGet$token() {
        return token;
    }

    public void realmSet$token(String value) {
        token = value;
    }

    public long realmGet$expiredTime() {
        return expiredTime;
    }

    public void realmSet$expiredTime(long value) {
        expiredTime = value;
    }

    public String realmGet$refreshSecretKey() {
        return refreshSecretKey;
    }

    public void realmSet$refreshSecretKey(String value) {
        refreshSecretKey = value;
    }

    public String realmGet$refreshToken() {
        return refreshToken;
    }

    public void realmSet$refreshToken(String value) {
        refreshToken = value;
    }

    public String realmGet$devUuid() {
        return devUuid;
    }

    public void realmSet$devUuid(String value) {
        devUuid = value;
    }

    public String realmGet$appKey() {
        return appKey;
    }

    public void realmSet$appKey(String value) {
        appKey = value;
    }

    public String realmGet$secretKey() {
        return secretKey;
    }

    public void realmSet$secretKey(String value) {
        secretKey = value;
    }

    @Override
    public String toString() {
        // Prints every field; expiredTime goes through java.util.Date, which reads it as
        // milliseconds since the epoch, so the default -1 prints as one millisecond before 1970 in
        // the local time zone.
        return new StringBuilder().append("token: ").append(realmGet$token())
                .append("\n devUUid: ").append(realmGet$devUuid())
                .append("\n appKey: ").append(realmGet$appKey())
                .append("\n secretKey: ").append(realmGet$secretKey())
                .append("\n expiredTime: ").append(new Date(realmGet$expiredTime()).toString())
                .append("\n refreshSecretKey: ").append(realmGet$refreshSecretKey())
                .append("\n refreshToken: ").append(realmGet$refreshToken())
                .toString();
    }

}
