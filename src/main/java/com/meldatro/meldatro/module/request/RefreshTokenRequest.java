/*
 * Builds the token refresh request straight from the stored ServerKey record, without going
 * through BaseRequest, with its timestamp as a decimal string.
 */
package com.meldatro.meldatro.module.request;

import com.meldatro.meldatro.db.model.ServerKey;

import app.util.ByteUtils;

import java.security.SignatureException;

public class RefreshTokenRequest {
    public String uuid;
    public String refresh_token;
    public String signed;
    public String timestamp;

    public RefreshTokenRequest() throws SignatureException {
        ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
        this.uuid = serverKey.getDevUuid();
        this.refresh_token = serverKey.getRefreshToken();
        timestamp = System.currentTimeMillis()+"";
        // Signs the refresh token, not the access token, and keys it with the refresh secret
        // rather than secretKey; a signing failure propagates to the caller.
        signed = ByteUtils.sign(getFuncName()+ refresh_token+timestamp, serverKey.getRefreshSecretKey());
    }

    public String getFuncName(){
        return "/user/refresh_token";
    }

}
