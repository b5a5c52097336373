/*
 * Base for one BLE notification channel. Subclasses supply the service and characteristic UUIDs
 * and decode the data. notifyCallback is a library BleNotifyResponse that forwards every
 * notification to handleNotify, and type is the field subclasses use when resolving UUIDs.
 */
package app.lock.profile;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import app.lock.error.OperationException;
import app.lock.error.OpenNotifyException;

import java.util.UUID;

public abstract class BleProfile {
    public int type;

    public abstract UUID getServiceUuid();

    public abstract UUID getCharacteristicUuid();

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character,
                             byte[] value) {
            handleNotify(service, character, value);
        }

        @Override
        public void onResponse(int code) {
            // Any non-zero result from enabling notifications is reported to onError as an
            // OpenNotifyException.
            if (code != 0) {
                onError(new OpenNotifyException());
            }
        }
    };

    public abstract void handleNotify(UUID service, UUID character, byte[] data);

    public abstract void onError(OperationException e);
}
