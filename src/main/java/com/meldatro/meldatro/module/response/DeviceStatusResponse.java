/*
 * Holds a battery value, a state code and a long modification time, each a public field with a
 * getter and setter. A number that is never set reads as 0.
 */
package com.meldatro.meldatro.module.response;

public class DeviceStatusResponse {

    public int deviceBattery;
    public int deviceState;

    public long modifyTime;

    public int getDeviceBattery() {
        return deviceBattery;
    }

    public int getDeviceState() {
        return deviceState;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setDeviceBattery(int deviceBattery) {
        this.deviceBattery = deviceBattery;
    }

    public void setDeviceState(int deviceState) {
        this.deviceState = deviceState;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
