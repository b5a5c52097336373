/*
 * Logs in to the lock with a password for one operation and handles the reply. The constructor
 * fits the password into 16 bytes and resolves the notify UUIDs. prepare subscribes to that
 * characteristic, and begin builds a frame whose layout depends on the device id. Replies arrive
 * either as notifications or as packets, and both go to handleResponse. Device id 3 skips the GATT
 * subscription and sends through sendData instead. When a Login operation fails, the attempt is
 * counted per lock in Realm before the error is reported.
 */
package app.ble.command;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.ErrorPassword;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

import app.device.control.PasswordCallback;
import app.device.control.PasswordInputPresenter;
import app.lock.command.LockCommand;
import app.lock.error.OpenNotifyException;
import app.util.LogUtils;
import app.util.ByteUtils;

public class LoginCommand extends AbstractBleTask {
	private UUID serviceUuid;
	private UUID characteristicUuid;
	/**
	 * A nonzero subscribe code means the notification could not be enabled, so the task is torn
	 * down and the failure is reported as an OpenNotifyException.
	 */
	private final BleNotifyResponse notifyResponse = new BleNotifyResponse() {
		@Override
		public void onResponse(int code) {
			if(code != 0) {
				OpenNotifyException exception = new OpenNotifyException(code);
				cleanup();
				callback.onEvent(exception);
				unsubscribe();
			}
		}

		@Override
		public void onNotify(UUID service, UUID characteristic, byte[] value) {
			// Notifications for other characteristics on the same connection are ignored.
			if(service.equals(serviceUuid) && characteristic.equals(characteristicUuid)) {
				LogUtils.appendHex(value, LogUtils.newBuilder("收到："));
				handleResponse(value);
			}
		}
	};
	private final byte[] passwordBytes;
	private final LockCommand operation;

	public LoginCommand(Context context, ConnectionInstance connection, LockCommand operation, byte[] password,
	                    Callback callback) {
		super(context, connection, callback);
		this.operation = operation;
		// Always 16 bytes: a 6-byte password becomes its 6 bytes plus 10 zeros, a 20-byte password
		// keeps only its first 16, and null leaves all zeros.
		passwordBytes = new byte[16];
		if(password != null) {
			System.arraycopy(password, 0, this.passwordBytes, 0, password.length < 16 ? password.length : 16);
		}

		// Device id 3 keeps null UUIDs, and each later method checks the id before using them.
		if(connection.getDeviceId() != 3) {
			this.serviceUuid = Profile.getUUID(16, connection.getDeviceId());
			this.characteristicUuid = Profile.getUUID(20, connection.getDeviceId());
		}
	}

	@Override
	public void prepare() {
		timeoutMillis = 5 * 1000;
		if(connection.getDeviceId() == 3) {
			return;
		}
		this.connection.notify(this.serviceUuid, this.characteristicUuid, this.notifyResponse);
	}

	@Override
	public void begin() {
		super.begin();
		if(connection.getDeviceId() == 3) {
			// Frame for device id 3: [0x01, op, 0x01, 0x01, 16 password bytes], 20 bytes with no
			// checksum.
			byte[] data = new byte[20];
			data[0] = 0x01;
			// Only ordinals 5, 6 and 7 set an operation code; any other ordinal leaves the byte 0.
			switch(operation.ordinal()) {
				case 5:
					data[1] = 0x03;
					break;
				case 6:
					data[1] = 0x05;
					break;
				case 7:
					data[1] = 0x01;
					break;
			}
			data[2] = 0x01;
			data[3] = 0x01;
			System.arraycopy(passwordBytes, 0, data, 4, passwordBytes.length);
			sendData(data);
		} else {
			byte[] data;
			if(connection.getDeviceId() == 0) {
				// Device id 0 frame: [op, 16 password bytes, checksum over the first 17 bytes], 18
				// bytes in all.
				data = new byte[18];
				switch(operation.ordinal()) {
					case 5:
						data[0] = 0x02;
						break;
					case 6:
						data[0] = 0x01;
						break;
					case 7:
						data[0] = 0x02;
						break;
				}
				System.arraycopy(passwordBytes, 0, data, 1, passwordBytes.length);
				data[17] = ByteUtils.checksum(data, 17);
			} else {
				// Other devices: [0x01, 0x01, op, 16 password bytes, checksum over the first 19
				// bytes], 20 bytes in all.
				data = new byte[20];
				data[0] = 0x01;
				data[1] = 0x01;
				switch(operation.ordinal()) {
					case 5:
						data[2] = 0x03;
						break;
					case 6:
						data[2] = 0x05;
						break;
					case 7:
						data[2] = 0x01;
						break;
				}
				System.arraycopy(passwordBytes, 0, data, 3, passwordBytes.length);
				data[19] = ByteUtils.checksum(data, 19);
			}
			connection.write(serviceUuid, characteristicUuid, data, writeResponse);
		}
	}

	@Override
	public void cleanup() {
		// clearRequests runs before the id check, so device id 3 also drops its pending requests.
		this.connection.clearRequests();
		if(connection.getDeviceId() == 3) {
			return;
		}
		this.connection.unnotify(this.serviceUuid, this.characteristicUuid, this.unnotifyResponse);
	}

	@Override
	public void onPacket(byte[] bytes, boolean lastOne) {
		// Only the final packet of a reply is decoded.
		if(lastOne) {
			handleResponse(bytes);
		}
	}

	private void handleResponse(byte[] bytes) {
		// The first byte carries the status; any non-success value is handled as a failed login.
		if(ByteUtils.isSuccess(bytes[0])) {
			succeed();
		} else {
			if(operation.equals(LockCommand.Login) && callback instanceof LoginCallback) {
				// wrong password: show the error, shake the input and count the failed attempt
				PasswordInputPresenter presenter = ((PasswordCallback) callback).presenter;
				presenter.placeholderText.set(presenter.context.getString(R.string.error_psw));
				presenter.textColor.set(presenter.context.getResources().getColor(R.color.red));
				Animation animation = AnimationUtils.loadAnimation(presenter.context, R.anim.shake);
				presenter.binding.tipsRightText.startAnimation(animation);
				((Vibrator) presenter.context.getSystemService("vibrator")).vibrate(800L);
				presenter.getInputView().setText("");
				ErrorPassword password = ByteUtils.findFirst(ErrorPassword.class, "mac", presenter.device.getMac());
				if(password == null) {
					password = new ErrorPassword();
					password.setMac(presenter.device.getMac());
				}
				int errorTimes = password.getErrorTimes();
				io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
				realm.beginTransaction();
				// The count restarts at 1 when the previous failure is more than 3600000 ms (one
				// hour) old; otherwise it grows, e.g. 2 failures with the last one 10 minutes ago
				// become 3.
				if(System.currentTimeMillis() - password.getTimestamp() > 3600000L) {
					password.setErrorTimes(1);
				} else {
					password.setErrorTimes(errorTimes + 1);
				}
				password.setTimestamp(System.currentTimeMillis());
				realm.insert(password);
				realm.commitTransaction();
				// checkLockout receives the updated record only after the commit.
				presenter.checkLockout(password, true);
			}

			// The error data is reported for every failure, including the counted wrong-password
			// case.
			reportErrorData(bytes);
		}
	}

	public interface LoginCallback extends Callback {
	}
}
