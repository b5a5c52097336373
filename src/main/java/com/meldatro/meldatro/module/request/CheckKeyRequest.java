/*
 * Builds the check-key request; signed is computed in a field initializer, which runs after
 * BaseRequest's constructor has set token and timestamp.
 */
package com.meldatro.meldatro.module.request;

import app.util.ByteUtils;

import java.security.SignatureException;

public class CheckKeyRequest extends BaseRequest{

    public String keyId;
    public String signed = ByteUtils.sign(getFuncName()+token+timestamp,secretKey);

    /**
     * Declares SignatureException because the signed field initializer can throw it.
     */
    public CheckKeyRequest(String keyId) throws SignatureException {
        this.keyId = keyId;
    }

    public String getFuncName() {
        return "/share_key/check_key";
    }
}
