/*
 * Reads three version strings one after another and delivers them together as a DeviceVersionInfo.
 * readStep tracks which answer is expected. Each answer is stored and triggers the next request: a
 * GATT read, or a 3-byte packet command for device id 3. Answers from both paths go through
 * handleVersionPart. A failed read ends the task with a ReadFailedException.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

import app.lock.error.ReadFailedException;
import app.util.ByteUtils;

public class VersionCommand extends AbstractBleTask {
	private String hardwareVersion;
	private String firmwareVersion;
	private String softwareVersion;
	/**
	 * Holds 1, 2 or 3; begin resets it to 1, so each run starts with the first read.
	 */
	private int readStep;
	private final BleReadResponse readResponse = new BleReadResponse() {
		@Override
		public void onResponse(int code, byte[] o) {
			byte[] value = (byte[]) o;
			if(code == 0) {
				handleVersionPart(value);
			} else {
				ReadFailedException ex = new ReadFailedException(code);
				// Only pending requests are cleared; this command uses no notification.
				connection.clearRequests();
				callback.onEvent(ex);
				unsubscribe();
			}
		}
	};
	private UUID serviceUuid;
	private UUID versionUuid;
	private UUID hardwareUuid;
	private UUID firmwareUuid;

	public VersionCommand(Context context, ConnectionInstance connection, VersionCallback callback) {
		super(context, connection, callback);
		// Device id 3 never uses the UUIDs, so they remain null.
		if(connection.getDeviceId() == 3) {
			return;
		}
		this.serviceUuid = Profile.getUUID(7, connection.getDeviceId());
		this.versionUuid = Profile.getUUID(8, connection.getDeviceId());
		this.hardwareUuid = Profile.getUUID(10, connection.getDeviceId());
		this.firmwareUuid = Profile.getUUID(11, connection.getDeviceId());
	}

	@Override
	public void prepare() {
		timeoutMillis = 4 * 1000;
	}

	@Override
	public void begin() {
		super.begin();
		readStep = 0x01;
		if(connection.getDeviceId() == 3) {
			this.sendData(new byte[]{0x14, 0x04, 0x00});
		} else {
			this.connection.read(this.serviceUuid, this.versionUuid, this.readResponse);
		}
	}

	@Override
	public void cleanup() {
		connection.clearRequests();
	}

	@Override
	public void onPacket(byte[] bytes, boolean lastOne) {
		handleVersionPart(bytes);
	}

	private void handleVersionPart(byte[] bytes) {
		int step = this.readStep;
		String currentVersion = ByteUtils.bytesToString(bytes);
		// The step 1 answer is kept untrimmed; later answers are trimmed.
		if(step == 0x01) {
			// The reply to versionUuid (or command 0x14) is stored as hardwareVersion, the reply
			// to hardwareUuid becomes firmwareVersion, and the reply to firmwareUuid becomes
			// softwareVersion.
			this.hardwareVersion = currentVersion;
			this.readStep = 0x02;
			if(connection.getDeviceId() == 3) {
				this.sendData(new byte[]{0x16, 0x04, 0x00});
			} else {
				this.connection.read(this.serviceUuid, this.hardwareUuid, this.readResponse);
			}
		} else {
			currentVersion = currentVersion.trim();
			if(step == 0x02) {
				this.firmwareVersion = currentVersion;
				this.readStep = 0x03;
				if(connection.getDeviceId() == 3) {
					sendData(new byte[]{0x17, 0x04, 0x00});
				} else {
					this.connection.read(this.serviceUuid, this.firmwareUuid, this.readResponse);
				}
			} else {
				this.softwareVersion = currentVersion;
				((VersionCallback) callback).onVersion(new DeviceVersionInfo(hardwareVersion, firmwareVersion,
				                                                            softwareVersion));
				succeed();
			}
		}
	}

	public interface VersionCallback extends Callback {
		void onVersion(DeviceVersionInfo v);
	}
}
