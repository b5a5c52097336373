// Stand-in for AltBeacon (org.altbeacon.beacon.BeaconConsumer, not served).
package org.altbeacon.beacon;

public interface BeaconConsumer {
    void onBeaconServiceConnect();
}
