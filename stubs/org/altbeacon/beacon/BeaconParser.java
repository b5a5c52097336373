// Stand-in for AltBeacon (org.altbeacon.beacon.BeaconParser, not served): keeps the layout it is given.
package org.altbeacon.beacon;

public class BeaconParser {
    public String layout;

    public BeaconParser setBeaconLayout(String layout) {
        this.layout = layout;
        return this;
    }
}
