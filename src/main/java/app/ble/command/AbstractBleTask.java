/*
 * Base class for one queued request/reply exchange with a connected device. begin() runs the
 * subclass's prepare(), subscribes to notifications (device id 3 only), arms a timeout and reports
 * onStart; the subclass then sends its request through sendData. Outgoing data is cut into 20-byte
 * frames, and reply frames arriving through notifyResponse are reassembled into received and
 * handed to onPacket. The subclass ends the exchange with succeed or reportEvent. Most ending
 * paths run cleanup, then the callback, then unsubscribe, whose finish() reports onComplete once
 * and lets TaskQueue start the next task.
 */
package app.ble.command;

import android.content.Context;
import android.os.Handler;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

import app.lock.error.OpenNotifyException;
import app.lock.error.OperationException;
import app.lock.error.OperationRunningException;
import app.lock.error.OperationTimeoutException;
import app.lock.error.WriteFailedException;
import app.lock.curve.ErrorCodeParser;
import app.lock.curve.ErrorParser;
import app.lock.curve.ExtendedErrorCodeParser;
import app.util.LogUtils;
import app.util.ByteUtils;

/**
 * A BLE command
 */
public abstract class AbstractBleTask {

    /**
     * for request
     */
    public UUID serviceUuid;
    public UUID characteristicUuid;
    /**
     * Read by begin for device id 3: true picks characteristic UUID index 31 and false picks 38,
     * so it must be set before super.begin() runs.
     */
    public boolean altMode;


    /**
     * for comm
     */
    public byte[] payload;
    /**
     * Sending cursor for multi-frame payloads: packetIndex is the number of the next frame (1
     * means the 0x24 header frame), and offset counts the payload bytes already sent.
     */
    public int packetIndex;
    public int offset;

    /**
     * for receive
     */
    public byte[] received;
    /**
     * Fill count for received, which is sized from the length in a 0x23 or 0x24 frame; subclasses
     * can read the whole message there, while onPacket gets only the current slice.
     */
    public int receivedLength;

    /**
     * state
     */
    protected static final int STATE_INIT = 1;
    protected static final int STATE_BEGIN = 2;
    protected static final int STATE_FINISH = 3;
    /**
     * Goes INIT to BEGIN in begin and to FINISH in finish; the FINISH check makes completion and
     * queue scheduling happen once per task.
     */
    public int state;

    /**
     * command timeout configuration, -1 disables the timeout
     */
    public final Handler handler;
    /**
     * Armed in begin on the main-looper handler and cancelled in finish; subclasses change it in
     * prepare, which begin calls before arming.
     */
    public long timeoutMillis = 5000L;
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // With no callback the timeout returns without finishing the task.
            if (callback == null) {
                return;
            }
            OperationTimeoutException timeoutException = new OperationTimeoutException(AbstractBleTask.this);

            // Order is cleanup, error event, unsubscribe; finish then removes this runnable and
            // advances the queue.
            cleanup();
            callback.onEvent(timeoutException);

            unsubscribe();
        }
    };

    /**
     * related objects
     */
    public final Context context;
    public final ConnectionInstance connection;
    public final Callback callback;

    public ErrorParser protocol;

    public AbstractBleTask(Context context, ConnectionInstance connection, Callback callback) {
        this.context = context;
        this.connection = connection;
        this.callback = callback;

        // Bound to the main Looper, so the timeout fires on the main thread whatever thread begin
        // runs on.
        handler = new Handler(context.getMainLooper());

        state = STATE_INIT;
    }

    public interface Callback {
        void onStart();

        void onEvent(OperationException exception);

        void onSuccess();

        void onComplete();
    }

    /**
     * Picks the parser on first use and caches it in protocol: device type 0 with device id 0 gets
     * ErrorCodeParser and any other pair gets ExtendedErrorCodeParser; the parsed exception then
     * ends the task through reportEvent.
     */
    public void reportErrorData(byte[] error) {
        if (protocol == null) {
            int deviceType = connection.getDeviceType();
            int deviceId = connection.getDeviceId();
            if (deviceType == 0 && deviceId == 0) {
                protocol = new ErrorCodeParser();
            } else {
                protocol = new ExtendedErrorCodeParser();
            }
        }
        reportEvent(protocol.parseError(this, error));
    }

    /**
     * prepare for certain task
     */
    public abstract void prepare();

    /**
     * clean up certain task
     */
    public abstract void cleanup();

    /**
     * a new payload is received
     * @param fullPacket whether the last packet of the message has arrived
     */
    public void onPacket(byte[] payload, boolean fullPacket) {

    }

    /**
     * True only between begin and finish.
     */
    public boolean isActive() {
        return state == STATE_BEGIN;
    }

    public void sendData(byte[] data) {
        payload = data;


        // Payloads of up to 15 bytes go in a single 0x23 frame: bytes 1–2 hold the length with the
        // low byte first, the data starts at byte 3, and byte 19 is 0xF1. For example, a 3-byte
        // payload gives 23 03 00 followed by the three data bytes, zeros, and F1 at the end.
        if (payload.length < 16) {
            byte[] buffer = new byte[20];
            buffer[19] = (byte) 0xF1;
            buffer[0] = 0x23;
            buffer[1] = (byte) (short) payload.length;
            buffer[2] = (byte) ((short) payload.length >> 8);
            System.arraycopy(payload, 0, buffer, 3, payload.length);
            connection.write(serviceUuid, characteristicUuid, buffer, writeResponse);
            return;
        }

        // Longer payloads go one frame at a time: sendNextChunk sends the first frame now, and
        // each later frame is sent when the device notifies 0xC0.
        packetIndex = 1;
        offset = 0;
        sendNextChunk();
    }

    // 0x24 opens a message with its total length, 0x25 carries a middle chunk, 0x26 the last one
    public final void sendNextChunk() {
        byte[] buffer = new byte[20];
        buffer[19] = (byte) 0xF1;
        if (packetIndex == 1) {
            buffer[0] = 0x24;
            System.arraycopy(ByteUtils.intToBytes(payload.length), 0, buffer, 1, 4);
            System.arraycopy(payload, 0, buffer, 5, 14);
            offset += 14;
        } else if (payload.length - offset <= 17) {
            buffer[0] = 0x26;

            buffer[1] = (byte) (short) (payload.length - offset);
            buffer[2] = (byte) ((short) (payload.length - offset) >> 8);

            System.arraycopy(payload, offset, buffer, 3, payload.length - offset);

        } else {
            buffer[0] = 0x25;
            buffer[1] = (byte) packetIndex;

            System.arraycopy(payload, offset, buffer, 2, 17);
            offset += 17;
        }

        // Advanced for every frame, so the first middle frame is numbered 2.
        packetIndex++;
        connection.write(serviceUuid, characteristicUuid, buffer, writeResponse);
    }

    public BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Frames from other characteristics and empty frames are ignored.
            if (!service.equals(serviceUuid) || !character.equals(characteristicUuid) || value.length <= 0) {
                return;
            }

            if (value.length == 0) {
                return;
            }

            switch (value[0]) {

                // 0xC0 triggers sending the next outgoing frame of a multi-frame payload.
                case (byte) 0xC0:
                    sendNextChunk();
                    break;
                // Single-frame reply: the length comes from bytes 1–2 and the data from byte 3,
                // passed whole to onPacket as final.
                case 0x23: {
                    short dataLength = ByteUtils.toShort(value[2], value[1]);
                    received = new byte[dataLength];
                    System.arraycopy(value, 3, received, 0, dataLength);

                    StringBuilder builder = new StringBuilder().append("receive data: ");
                    LogUtils.appendHex(received, builder);

                    onPacket(received, true);
                    break;
                }
                // Header frame of a multi-frame reply: it allocates received for the 4-byte total
                // length and stores the first 14 bytes.
                case 0x24: {

                    int dataLength = ByteUtils.readInt(value, 1);
                    received = new byte[dataLength];
                    System.arraycopy(value, 5, received, 0, 14);
                    receivedLength = 14;

                    dispatchSlice(value, 5, 14, false);
                    break;
                }
                case 0x25: {

                    // A 0x25 frame that would run past the allocated buffer is dropped.
                    if (received != null && receivedLength + 17 > received.length) {
                        return;
                    }
                    System.arraycopy(value, 2, received, receivedLength, 17);
                    receivedLength += 17;
                    dispatchSlice(value, 2, 17, false);
                    break;
                }
                case 0x26: {

                    if (received != null && receivedLength + value[1] > received.length) {
                        return;
                    }
                    short dataLength = ByteUtils.toShort(value[2], value[1]);
                    System.arraycopy(value, 3, received, receivedLength, dataLength);

                    StringBuilder builder = new StringBuilder().append("receive data: ");
                    LogUtils.appendHex(received, builder);
                    // Only this final slice is reported with fullPacket true; the whole message is
                    // in received.
                    dispatchSlice(value, 3, dataLength, true);
                    break;
                }
                default:
            }
        }

        // A non-zero status from enabling notifications ends the task with OpenNotifyException.
        @Override
        public void onResponse(int code) {
            if (code != 0) {
                OpenNotifyException exception = new OpenNotifyException(code);

                cleanup();
                callback.onEvent(exception);

                unsubscribe();
                return;
            }
        }
    };

    /**
     * Copies just the data bytes of one frame and passes them to onPacket.
     */
    public final void dispatchSlice(byte[] src, int srcOffset, int packageDataLength, boolean isFullPackage) {
        byte[] buffer = new byte[packageDataLength];
        System.arraycopy(src, srcOffset, buffer, 0, packageDataLength);
        onPacket(buffer, isFullPackage);
    }

    public BleWriteResponse writeResponse = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            // Any failed frame write ends the whole task with WriteFailedException, and no later
            // frames are sent.
            if (code != 0) {
                WriteFailedException exception = new WriteFailedException(code);

                cleanup();
                callback.onEvent(exception);

                unsubscribe();
                return;
            }
        }
    };


    public BleUnnotifyResponse unnotifyResponse = new BleUnnotifyResponse() {
        @Override
        public void onResponse(int code) {

        }
    };

    /**
     * Unsubscribes only for device id 3, matching the subscription made in begin, then finishes.
     */
    public final void unsubscribe() {
        if (connection.getDeviceId() == 3) {
            connection.unnotify(serviceUuid, characteristicUuid, unnotifyResponse);
        }
        finish();
    }

    /**
     * Same cached parser choice as reportErrorData, applied to a single status byte.
     */
    public void reportErrorCode(byte code) {
        if (protocol == null) {
            int deviceType = connection.getDeviceType();
            int deviceId = connection.getDeviceId();
            if (deviceType == 0 && deviceId == 0) {
                protocol = new ErrorCodeParser();
            } else {
                protocol = new ExtendedErrorCodeParser();
            }
        }
        reportEvent(protocol.parseError(this, code));
    }

    /**
     * Common failure path: cleanup, the error callback, then unsubscribe and finish.
     */
    public void reportEvent(OperationException e) {
        cleanup();
        callback.onEvent(e);
        unsubscribe();
    }

    /**
     * The task runs at once if the queue is idle, otherwise after the tasks ahead of it.
     */
    public void enqueue() {
        TaskQueue.getInstance().submit(this);
    }

    /**
     * Subclasses call super.begin() before sending, so UUIDs, subscription and timeout are in
     * place before the first write.
     */
    public void begin() {

        prepare();

        if (connection.getDeviceId() == 3) {
            serviceUuid = Profile.getUUID(16, connection.getDeviceId());
            characteristicUuid = Profile.getUUID(altMode ? 31 : 38, connection.getDeviceId());

            connection.notify(serviceUuid, characteristicUuid, notifyResponse);
        }

        // check running state
        if (state == STATE_BEGIN) {
            // A task begun while already active gets OperationRunningException and is finished
            // rather than started a second time.
            callback.onEvent(new OperationRunningException());

            unsubscribe();
            return;
        } else {
            state = STATE_BEGIN;

            // add time out task
            if (timeoutMillis != -1L) {
                handler.postDelayed(timeoutTask, timeoutMillis);
            }

            callback.onStart();
        }
    }

    /**
     * Success path: cleanup, onSuccess, then unsubscribe, which calls finish.
     */
    public void succeed() {
        cleanup();
        callback.onSuccess();
        unsubscribe();
    }


    /**
     * Repeated calls return here, so onComplete and scheduleNext run once even when several ending
     * paths reach finish.
     */
    public void finish() {
        if (state == STATE_FINISH) {
            return;
        }

        if (timeoutMillis != -1L) {
            handler.removeCallbacks(timeoutTask);
        }

        callback.onComplete();

        state = STATE_FINISH;

        // run the next queued task
        TaskQueue.getInstance().scheduleNext();
    }
}
