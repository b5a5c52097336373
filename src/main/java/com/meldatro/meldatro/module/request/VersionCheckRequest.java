/*
 * Builds a version check request that copies uuid and token from base and signs with base's secret
 * key.
 */
package com.meldatro.meldatro.module.request;

import app.util.ByteUtils;

import java.security.SignatureException;

public class VersionCheckRequest extends BaseRequest {
    public String type;
    public String localVersionCode;
    public String deviceType;

    public VersionCheckRequest(BaseRequest base,String type,String localVersionCode,String deviceType){
        uuid = base.getUuid();
        token = base.getToken();
        try {
            // timestamp is this object's own, set by BaseRequest's constructor; a signing error is
            // printed and leaves signed null.
            signed = ByteUtils.sign(getFuncName()+token+timestamp,base.secretKey);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        this.type = type;
        this.localVersionCode = localVersionCode;
        this.deviceType = deviceType;
    }

    public String getFuncName(){
        return "/version/check";
    }
}
