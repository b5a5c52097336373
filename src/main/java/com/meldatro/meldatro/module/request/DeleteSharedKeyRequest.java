/*
 * Builds a delete request for one shared key; toString prints only the key id.
 */
package com.meldatro.meldatro.module.request;

import app.util.LogUtils;
import app.util.ByteUtils;

import java.security.SignatureException;

public class DeleteSharedKeyRequest extends BaseRequest {

    public String keyId;

    public String signed;

    public DeleteSharedKeyRequest(BaseRequest base,String keyId){
        try {
            // Token and timestamp here come from this object's own BaseRequest construction, while
            // the signing key is taken from base; a signing error is printed and leaves signed
            // null.
            signed = ByteUtils.sign(getFuncName()+token+timestamp,base.secretKey);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        this.keyId = keyId;
    }

    public String getFuncName() {
        return "/share_key/delete";
    }

    @Override
    public String toString(){
        return LogUtils.newBuilder(" key_id :")
                .append(keyId)
                .toString();
    }

}
