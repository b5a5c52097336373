/*
 * Sends one status request and relays the device's report packets to a ProfileListener until a
 * level report arrives. Acknowledgements and mode reports are passed on without ending the task. A
 * fixed set of other report codes is ignored. Any unknown code ends the task with an
 * InternalException.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.lock.error.InternalException;

public class StatusCommand extends AbstractBleTask {
	/**
	 * prepare copies this into timeoutMillis, so it must be set before that call.
	 */
	public long customTimeoutMillis = -1;

	public StatusCommand(Context context, ConnectionInstance connection, ProfileWriteTask.ProfileListener callback) {
		super(context, connection, callback);
	}

	@Override
	public void prepare() {
		timeoutMillis = customTimeoutMillis;
	}

	@Override
	public void begin() {
		super.begin();
		this.sendData(new byte[]{0x09, 0x1B, 0x00});
	}

	@Override
	public void enqueue() {
		this.begin();
	}

	@Override
	public void onPacket(byte[] bytes, boolean lastOne) {
		if(bytes.length == 0) {
			return;
		}

		switch(bytes[0]) {
			case (byte) 0xD2:
				((ProfileWriteTask.ProfileListener) callback).onAck();
				break;
			case (byte) 0xD1:
				// A report with no second byte gives mode 0; the level report below works the same
				// way.
				byte mode = 0;
				if(bytes.length > 1) {
					mode = bytes[1];
				}
				((ProfileWriteTask.ProfileListener) callback).onModeSet(mode);
				break;
			case (byte) 0xD0:
				byte level = 0;
				if(bytes.length > 1) {
					level = bytes[1];
				}
				((ProfileWriteTask.ProfileListener) callback).onLevelSet(level);
				// Only the 0xD0 level report completes the task.
				succeed();
				break;
			case (byte) 0xD9:
			case (byte) 0xDA:
			case (byte) 0xDB:
			case (byte) 0xD8:
			case (byte) 0xD7:
			case (byte) 0xD6:
			case (byte) 0xD3:
				break;
			default:
				InternalException ex = new InternalException(bytes);
				callback.onEvent(ex);
				unsubscribe();
				break;
		}
	}

	/** Stops waiting for the reports. */
	public void cancel() {
		cleanup();
		unsubscribe();
	}

	@Override
	public void cleanup() {

	}
}
