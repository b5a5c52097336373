package com.meldatro.meldatro.module.response;

public class CheckKeyResponseBean extends BaseResponseBean {

    public boolean valid;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
