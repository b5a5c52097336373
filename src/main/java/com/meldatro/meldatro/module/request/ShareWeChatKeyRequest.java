/*
 * Builds the same request as ShareAppKeyRequest but for the WeChat add endpoint, signing again
 * after the parent constructor finishes.
 */
package com.meldatro.meldatro.module.request;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.util.ByteUtils;

import java.security.SignatureException;

public class ShareWeChatKeyRequest extends ShareAppKeyRequest {

    public ShareWeChatKeyRequest(String keyData,String keyName,String shareKeyType,int pageType,DeviceInfo deviceInfo){
        super(keyData,keyName,shareKeyType,pageType,deviceInfo);
        try {
            signed = ByteUtils.sign(getFuncName()+token+timestamp,secretKey);
        } catch (SignatureException e) {
            e.printStackTrace();
        }
    }

    /**
     * The parent constructor's getFuncName call already dispatches here, since Java uses the
     * runtime type during construction.
     */
    @Override
    public String getFuncName() {
        return "/share_key/add_wechat";
    }
}
