package com.meldatro.meldatro.module.bean;

public class FocusKeyBean {

    public String keyName;
    public boolean focus;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
