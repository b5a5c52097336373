/*
 * Reads a password record from the lock by sending a 3-byte request and assembling the reply from
 * packets. Packets of 16 bytes or more are buffered, and each one triggers a continuation request.
 * A shorter packet or a single status byte ends the exchange. finishPassword then splits the
 * buffer into user id, user name and password for PasswordCallback, while MonitorPWD replies are
 * passed on as one string.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.lock.command.PasswordType;
import app.lock.error.InternalException;
import app.util.ByteUtils;

public class PasswordCommand extends AbstractBleTask {
	private PasswordType mode;
	/**
	 * Holds at most 50 bytes across all packets; appendPacket reports an overflow as an
	 * InternalException.
	 */
	private byte[] receiveBuffer;
	private int receivedLength;
	private byte[] commandBytes;

	public PasswordCommand(Context context, ConnectionInstance connection, PasswordType mode,
	                       PasswordCallback callback) {
		super(context, connection, callback);
		this.mode = mode;
	}

	@Override
	public void prepare() {
		timeoutMillis = 2 * 1000;
	}

	@Override
	public void begin() {
		super.begin();
		receiveBuffer = new byte[50];
		receivedLength = 0;
		this.commandBytes = new byte[3];
		// Ordinal 0 sends 0x0D, and every other mode sends 0x0B.
		switch(mode.ordinal()) {
			case 0:
				this.commandBytes[0] = 0x0D;
				break;
			case 1:
				this.commandBytes[0] = 0x0B;
				break;
			default:
				this.commandBytes[0] = 0x0B;
				break;
		}
		this.commandBytes[1] = 0x04;
		this.commandBytes[2] = 0x00;
		this.sendData(this.commandBytes);
	}

	@Override
	public void onPacket(byte[] bytes, boolean lastOne) {
		if(lastOne) {
			if(mode.equals(PasswordType.MonitorPWD) && bytes.length > 1) {
				String s = ByteUtils.bytesToString(bytes);
				((PasswordCallback) callback).onResult(true, (short) 0, "", s);
				succeed();
			} else if(bytes.length < 16 && bytes.length > 1) {
				if(appendPacket(bytes)) {
					finishPassword(true);
				}
			} else if(bytes.length == 1) {
				if(!ByteUtils.isSuccess(bytes[0])) {
					switch(bytes[0]) {
						// 0x85 and 0x95 mean no password is returned, so the callback gets status
						// false with empty fields.
						case (byte) 0x85:
						case (byte) 0x95:
							finishPassword(false);
							break;
						default:
							reportErrorCode(bytes[0]);
							break;
					}
				} else {
					// A lone success byte finishes with whatever is already buffered, so the
					// 26-byte check in finishPassword still applies.
					finishPassword(true);
				}
			} else {
				if(!appendPacket(bytes)) {
					return;
				}
				// Byte 1 switches from 0x04 to 0x0E to ask for the next piece, e.g. a 16-byte
				// packet followed by a 10-byte packet yields 26 bytes.
				this.commandBytes[1] = 0x0E;
				this.sendData(this.commandBytes);
			}
		}
	}

	private boolean appendPacket(byte[] bytes) {
		// e.g. with 40 bytes already buffered, a 16-byte packet exceeds the 10 free bytes.
		if(bytes.length > this.receiveBuffer.length - this.receivedLength) {
			InternalException ex = new InternalException(bytes);
			callback.onEvent(ex);
			unsubscribe();
			return false;
		}
		System.arraycopy(bytes, 0, this.receiveBuffer, receivedLength, bytes.length);
		this.receivedLength += bytes.length;
		return true;
	}

	private void finishPassword(boolean success) {
		if(!success) {
			((PasswordCallback) callback).onResult(false, (short) 0, "", "");
		} else {
			// Record layout: bytes 0-1 user id, 2-19 user name, 20-25 password, so 26 bytes is the
			// minimum.
			if(receivedLength < 26) {
				InternalException ex = new InternalException();
				callback.onEvent(ex);
				unsubscribe();
				return;
			}
			short userId = ByteUtils.toShort(this.receiveBuffer[0], this.receiveBuffer[1]);
			byte[] userNameBytes = new byte[18];
			System.arraycopy(this.receiveBuffer, 2, userNameBytes, 0, 18);
			String userName = ByteUtils.bytesToString(userNameBytes).trim();
			byte[] passwordBytes = new byte[6];
			System.arraycopy(this.receiveBuffer, 20, passwordBytes, 0, 6);
			String password = ByteUtils.bytesToString(passwordBytes);

			((PasswordCallback) callback).onResult(true, userId, userName, password);
		}
		succeed();
	}

	@Override
	public void cleanup() {

	}

	public interface PasswordCallback extends Callback {
		void onResult(boolean status, short userId, String userName, String password);
	}
}
