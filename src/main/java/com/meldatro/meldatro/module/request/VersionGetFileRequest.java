/*
 * Builds a file download request for a path, reusing a BaseRequest's uuid, token and secret key
 * with a fresh string timestamp.
 */
package com.meldatro.meldatro.module.request;

import app.util.ByteUtils;

import java.security.SignatureException;

public class VersionGetFileRequest {

    public String path;
    public String uuid;

    public String token;
    public String timestamp;
    public String signed;

    public VersionGetFileRequest(BaseRequest base,String path) throws SignatureException {

            uuid = base.getUuid();
            token = base.getToken();
            timestamp = System.currentTimeMillis()+"";
            // Signing failure propagates, and path is set only after signing; it is not part of
            // the signature.
            signed = ByteUtils.sign(getFuncName()+token+timestamp,base.secretKey);

        this.path = path;
    }

    public String getFuncName(){
        return "/version/get_file";
    }

}
