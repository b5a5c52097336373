/*
 * Builds a key-status request for a list of key ids from an existing BaseRequest's uuid, token and
 * secret key, with its own fresh timestamp as a decimal string.
 */
package com.meldatro.meldatro.module.request;

import app.util.ByteUtils;

import java.security.SignatureException;
import java.util.List;

public class CheckKeyStatusRequest {
    public List<String> key_ids;
    public String uuid;
    public String token;
    public String timestamp;
    public String signed;

    public CheckKeyStatusRequest(BaseRequest base,List<String> keyIds){
            uuid = base.getUuid();
            token = base.getToken();
            timestamp = System.currentTimeMillis()+"";
        try {
            // If signing fails the error is only printed and signed stays null.
            signed = ByteUtils.sign(getFuncName()+token+timestamp,base.secretKey);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        key_ids = keyIds;
    }

    public String getFuncName(){
        return "/share_key/status";
    }
}
