/*
 * Reads the battery level and reports it through PowerLevelCallback, with a 2 s timeout. For most
 * devices it subscribes to a notify characteristic, writes 0x01 and parses the notification.
 * Device id 3 sends a 3-byte packet command instead, and its reply comes through onPacket. Both
 * paths share handleResponse, which decodes a 16-bit level plus an optional flag byte. Unless a
 * flag bit says otherwise, the raw value is converted to a percent with BatteryCurve.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

import app.lock.curve.BatteryCurve;
import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.ByteUtils;

public class PowerLevelCommand extends AbstractBleTask {
	private UUID serviceUuid;
	private UUID characteristicUuid;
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
			// A notification from any other characteristic fails the task rather than being
			// ignored.
			if(service.equals(serviceUuid) && characteristic.equals(characteristicUuid)) {
				handleResponse(value);
			} else {
				InternalException ex = new InternalException(value);
				cleanup();
				callback.onEvent(ex);
				unsubscribe();
			}
		}
	};

	public PowerLevelCommand(Context context, ConnectionInstance connection, PowerLevelCallback callback) {
		super(context, connection, callback);
		// Device id 3 leaves both UUIDs null; prepare, begin and cleanup skip them for that id.
		if(connection.getDeviceId() == 3) {
			return;
		}
		serviceUuid = Profile.getUUID(7, connection.getDeviceId());
		characteristicUuid = Profile.getUUID(12, connection.getDeviceId());
	}

	@Override
	public void prepare() {
		timeoutMillis = 2 * 1000;
		if(connection.getDeviceId() == 3) {
			return;
		}
		connection.notify(serviceUuid, characteristicUuid, notifyResponse);
	}

	@Override
	public void begin() {
		super.begin();
		if(connection.getDeviceId() == 3) {
			this.sendData(new byte[]{0x18, 0x04, 0x00});
		} else {
			connection.write(serviceUuid, characteristicUuid, new byte[]{0x01}, writeResponse);
		}
	}

	@Override
	public void cleanup() {
		connection.clearRequests();
		if(connection.getDeviceId() == 3) {
			return;
		}
		connection.unnotify(serviceUuid, characteristicUuid, unnotifyResponse);
	}

	@Override
	public void onPacket(byte[] bytes, boolean lastOne) {
		handleResponse(bytes);
	}

	public interface PowerLevelCallback extends Callback {
		void onPowerLevel(int level, boolean charging, boolean low);
	}

	private void reportPowerLevel(short rawLevel, boolean charging, boolean op1, boolean op2) {
		int level = rawLevel;
		// op2 receives bit 0x08 of the flag byte; when it is set, the raw level is passed on
		// without curve conversion.
		if(!op2) {
			String message = "powerLevel：" + level;
			// convert the raw reading to a percentage
			BatteryCurve curve = BatteryCurve.create(connection.getDeviceType(), connection.getDeviceId());
			level = curve.toPercent(level);
		}
		// op1 receives bit 0x04 and is reported as the low flag.
		if(callback instanceof PowerLevelCallback) {
			((PowerLevelCallback) callback).onPowerLevel(level, charging, op1);
		}
		succeed();
	}

	private void handleResponse(byte[] bytes) {
		// Replies shorter than 2 bytes are ignored, and the task keeps waiting.
		if(bytes.length < 2) {
			return;
		}
		short level;
		// Device id 3 sends the level with its bytes in the opposite order, so the arguments are
		// swapped.
		if(connection.getDeviceId() == 3) {
			level = ByteUtils.toShort(bytes[1], bytes[0]);
		} else {
			level = ByteUtils.toShort(bytes[0], bytes[1]);
		}
		// With no flag byte, charging and low are false and the curve is applied.
		if(bytes.length == 2) {
			reportPowerLevel(level, false, false, false);
		} else if(bytes.length == 3) {
			// e.g. flag byte 0x05 sets charging (0x01) and low (0x04) and still applies the curve.
			boolean op1 = ((bytes[2] & 0x01) == 0x01);
			boolean op2 = ((bytes[2] & 0x04) == 0x04);
			boolean op3 = ((bytes[2] & 0x08) == 0x08);
			reportPowerLevel(level, op1, op2, op3);
		} else {
			InternalException ex = new InternalException(bytes);
			cleanup();
			callback.onEvent(ex);
			unsubscribe();
		}
	}
}
