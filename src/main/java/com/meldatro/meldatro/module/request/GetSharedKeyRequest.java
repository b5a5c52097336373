/*
 * Builds a request that fetches a shared key by access code, signing it with the credentials
 * loaded by BaseRequest.
 */
package com.meldatro.meldatro.module.request;

import app.util.ByteUtils;

import java.security.SignatureException;

public class GetSharedKeyRequest extends BaseRequest {
    public String accessCode;

    public GetSharedKeyRequest(String accessCode){
        try {
            // A SignatureException is only printed and leaves signed null.
            signed = ByteUtils.sign(getFuncName()+ token + timestamp,secretKey);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        this.accessCode = accessCode;
    }



    public String getFuncName() {
        return "/share_key/get";
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }
}
