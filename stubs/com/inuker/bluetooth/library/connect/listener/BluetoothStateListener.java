// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): called members only.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
