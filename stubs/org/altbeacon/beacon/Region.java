// Stand-in for AltBeacon (org.altbeacon.beacon.Region, not served): a region named by a unique id that matches
// beacons of one Bluetooth address.
package org.altbeacon.beacon;

public class Region {
    public final String uniqueId;
    public final String bluetoothAddress;

    public Region(String uniqueId, String bluetoothAddress) {
        this.uniqueId = uniqueId;
        this.bluetoothAddress = bluetoothAddress;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Region && uniqueId.equals(((Region) other).uniqueId);
    }

    @Override
    public int hashCode() {
        return uniqueId.hashCode();
    }
}
