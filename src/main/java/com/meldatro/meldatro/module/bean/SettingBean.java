package com.meldatro.meldatro.module.bean;

public class SettingBean {

    public String type;
    public boolean commandStatus;
    public boolean commandSendStatus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(boolean commandStatus) {
        this.commandStatus = commandStatus;
    }

    public boolean isCommandSendStatus() {
        return commandSendStatus;
    }

    public void setCommandSendStatus(boolean commandSendStatus) {
        this.commandSendStatus = commandSendStatus;
    }
}
