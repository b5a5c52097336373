// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): called members only.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse extends BleResponse {
    void onNotify(UUID service, UUID character, byte[] value);
}
