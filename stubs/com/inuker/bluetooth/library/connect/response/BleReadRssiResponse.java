// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): called members only.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadRssiResponse extends BleTResponse<Integer> {
}
