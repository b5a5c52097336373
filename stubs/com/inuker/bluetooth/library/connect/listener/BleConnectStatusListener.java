// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): called members only.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {
    /** @param status {@link com.inuker.bluetooth.library.Constants#STATUS_CONNECTED} or STATUS_DISCONNECTED */
    public abstract void onConnectStatusChanged(String mac, int status);
}
