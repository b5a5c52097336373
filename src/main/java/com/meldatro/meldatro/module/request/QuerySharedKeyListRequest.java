/*
 * Builds the shared-key list request from a BaseRequest's uuid, token and secret key, stamping its
 * own time as a decimal string.
 */
package com.meldatro.meldatro.module.request;

import app.util.ByteUtils;

import java.security.SignatureException;

public class QuerySharedKeyListRequest {
    public String uuid;
    public String token;
    public String timestamp;
    public String signed;

    /**
     * Unlike several sibling requests, a signing failure propagates to the caller.
     */
    public QuerySharedKeyListRequest(BaseRequest base) throws SignatureException {
            uuid = base.getUuid();
            token = base.getToken();
            timestamp = System.currentTimeMillis()+"";
            signed = ByteUtils.sign(getFuncName()+token+timestamp,base.secretKey);
    }

    public String getFuncName(){
        return "/share_key/list";
    }
}
