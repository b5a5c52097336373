/*
 * Reads a user entry and/or a list of stored passwords from the lock, with a 5 s timeout. begin
 * sends a request whose second byte selects the list type. Each multi-byte packet is appended to a
 * 200-byte buffer and answered with a continuation request. A single status byte ends the
 * exchange. The total buffered length then decides how the data is split before
 * ListCallback.onList is called.
 */
package app.ble.command;

import android.content.Context;

import com.meldatro.oitsmesdk.ConnectionInstance;

import java.util.ArrayList;
import java.util.List;

import app.lock.command.LockCommand;
import app.lock.error.InternalException;
import app.util.ByteUtils;

public class ReadListCommand extends AbstractBleTask {
	private byte[] receiveBuffer;
	private int receivedLength;
	private byte[] requestBytes;

	private LockCommand operation;
	private short userId;

	public ReadListCommand(Context context, ConnectionInstance connection, LockCommand operation, short userId,
	                       ListCallback callback) {
		super(context, connection, callback);
		this.operation = operation;
		this.userId = userId;
	}

	@Override
	public void prepare() {
		timeoutMillis = 5 * 1000;
	}

	@Override
	public void begin() {
		super.begin();
		receiveBuffer = new byte[200];
		receivedLength = 0;
		// A userId of 0 gives the 3-byte request [0x0C, type, 0x00]; a nonzero id gives the 6-byte
		// form with the id appended.
		if(userId == 0 || (operation.equals(LockCommand.Delete) && operation.equals(LockCommand.Query))) {
			requestBytes = new byte[3];
		} else {
			requestBytes = new byte[6];
		}
		requestBytes[0] = 0x0C;
		// Ordinals 0, 2, 3 and 4 map to type codes; any other ordinal sends 0x00.
		switch(operation.ordinal()) {
			case 0:
				requestBytes[1] = 0x01;
				break;
			case 2:
				requestBytes[1] = 0x0D;
				break;
			case 3:
				requestBytes[1] = 0x02;
				break;
			case 4:
				requestBytes[1] = 0x06;
				break;
			default:
				break;
		}
		if(userId != 0 && (!operation.equals(LockCommand.Delete) || !operation.equals(LockCommand.Query))) {
			requestBytes[2] = 0x01;
			requestBytes[3] = 0x20;
			// The user id goes big-endian, e.g. 0x0102 becomes 0x01, 0x02.
			requestBytes[4] = (byte) (userId >> 8);
			requestBytes[5] = (byte) (userId & 0xff);
		}
		this.sendData(requestBytes);
	}

	@Override
	public void onPacket(byte[] bytes, boolean lastOne) {
		if(bytes.length == 1) {
			if(ByteUtils.isSuccess(bytes[0])) {
				List<String> list = new ArrayList<>();
				// 80 bytes: id (2), name (18), then ten 6-byte passwords in bytes 20-79.
				if(this.receivedLength == 80) {
					short userId = ByteUtils.toShort(this.receiveBuffer[0], this.receiveBuffer[1]);
					String username = ByteUtils.sliceToString(this.receiveBuffer, 2, 18);
					for(int i = 20; i < 80; i += 6) {
						String pwd = ByteUtils.sliceToString(this.receiveBuffer, i, 6);
						list.add(pwd);
					}
					((ListCallback) callback).onList(userId, username, list);
				} else if(this.receivedLength == 60) {
					for(int i = 0; i < 60; i += 6) {
						String pwd = ByteUtils.sliceToString(this.receiveBuffer, i, 6);
						list.add(pwd);
					}
					((ListCallback) callback).onList((short) 0, "", list);
				} else if(this.receivedLength == 20) {
					short userId = ByteUtils.toShort(this.receiveBuffer[0], this.receiveBuffer[1]);
					String username = ByteUtils.sliceToString(this.receiveBuffer, 2, 18);
					((ListCallback) callback).onList(userId, username, list);
				}
				// Any other total length reaches this point without calling onList.
				succeed();
			} else {
				this.reportErrorCode(bytes[0]);
			}
		} else {
			// Overflow past 200 bytes ends the task with an InternalException carrying the
			// rejected packet.
			if(bytes.length > this.receiveBuffer.length - this.receivedLength) {
				InternalException ex = new InternalException(bytes);
				callback.onEvent(ex);
				unsubscribe();
				return;
			}
			System.arraycopy(bytes, 0, this.receiveBuffer, receivedLength, bytes.length);
			this.receivedLength += bytes.length;
			// Byte 1 becomes 0x0E to ask for the next piece; every later packet resends this same
			// request.
			this.requestBytes[1] = 0x0E;
			this.sendData(this.requestBytes);
		}
	}

	@Override
	public void cleanup() {

	}

	public interface ListCallback extends Callback {
		void onList(short userId, String userName, List<String> list);
	}
}
