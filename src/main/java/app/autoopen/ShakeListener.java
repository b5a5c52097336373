/*
 * Reacts to a detected shake by opening the door through its connector, then stops the connector's
 * shake detector so later shakes are not heard.
 */
package app.autoopen;

import com.squareup.seismic.ShakeDetector;

public class ShakeListener implements ShakeDetector.Listener {
    public final DeviceConnector owner;

    public ShakeListener(DeviceConnector deviceConnector) {
        this.owner = deviceConnector;
    }

    @Override
    public void hearShake() {
        owner.openDoor();
        owner.shakeDetector.stop();
    }
}
