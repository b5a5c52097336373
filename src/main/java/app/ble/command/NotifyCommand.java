/*
 * Enables a status notification on the lock and waits for its outcome, with a 9 s timeout. prepare
 * subscribes on the UUIDs that Profile gives for indexes 16 and 27. begin then writes a single
 * command byte to that characteristic. The notification callback ends the task on success, waits
 * on an interim value, and reports any other code as an InternalException carrying the raw bytes.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.ByteUtils;

public class NotifyCommand extends AbstractBleTask {
	/**
	 * These initializers run after super(...) returns, so connection is read only once the
	 * superclass constructor has finished.
	 */
	private final UUID serviceUuid = Profile.getUUID(16, connection.getDeviceId());
	private final UUID characteristicUuid =
			Profile.getUUID(27, connection.getDeviceId());

	private final BleNotifyResponse notifyResponse = new BleNotifyResponse() {
		@Override
		public void onResponse(int code) {
			if(code != 0) {
				OpenNotifyException ex = new OpenNotifyException(code);
				cleanup();
				callback.onEvent(ex);
				unsubscribe();
			}
		}

		@Override
		public void onNotify(UUID service, UUID characteristic, byte[] value) {
			if(service.equals(serviceUuid) && characteristic.equals(characteristicUuid)) {
				// 0x03 is an interim value; the task keeps waiting for a later notification.
				if(value[0] == 0x03) {
					return;
				} else if(ByteUtils.isSuccess(value[0])) {
					succeed();
				} else {
					InternalException ex = new InternalException(value);
					cleanup();
					callback.onEvent(ex);
					unsubscribe();
				}
			}
		}
	};

	public NotifyCommand(Context context, ConnectionInstance connection, Callback callback) {
		super(context, connection, callback);
	}

	@Override
	public void prepare() {
		timeoutMillis = 9 * 1000;
		connection.notify(serviceUuid, characteristicUuid, notifyResponse);
	}

	@Override
	public void begin() {
		super.begin();
		// Device id 0 takes command byte 1, and every other id takes 3.
		if(connection.getDeviceId() == 0) {
			connection.write(serviceUuid, characteristicUuid, new byte[]{1}, writeResponse);
		} else {
			connection.write(serviceUuid, characteristicUuid, new byte[]{3}, writeResponse);
		}
	}

	@Override
	public void cleanup() {
		this.connection.unnotify(this.serviceUuid, this.characteristicUuid, unnotifyResponse);
		this.connection.clearRequests();
	}
}
