/*
 * Either loads all BaseRequest fields from storage or overrides uuid and appKey with given values.
 */
package com.meldatro.meldatro.module.request;

public class SignRequest extends BaseRequest {

    public SignRequest() {
        super();
    }

    public SignRequest(String uuid,String appKey){
        this.uuid = uuid;
        this.appKey = appKey;
    }



}
