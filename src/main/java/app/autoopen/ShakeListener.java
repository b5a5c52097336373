package app.autoopen;

import lib.motion.shake.ShakeSensor;

public class ShakeListener implements ShakeSensor.Listener {
    public final DeviceConnector owner;

    public ShakeListener(DeviceConnector deviceConnector) {
        this.owner = deviceConnector;
    }
}
