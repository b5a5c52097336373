/*
 * Drives fingerprint enrolment on a lock over BLE. It sends an enrol request, then answers each
 * notification from the lock by updating the enrolment screen held by the callback and sending
 * touch frames, until the lock reports success or an error. begin builds the request and a short
 * command frame, and replies from notifyResponse2 go into handleData, which separates slice
 * acknowledgements from status codes and passes the status codes to handleNotification. Device id
 * 3 takes its own path throughout: it has no notify subscription, sends 9-byte frames without a
 * checksum through sendData, and uses shifted byte offsets, while other devices get 20-byte
 * checksummed writes that each arm a 15 second timeout. Failures end the task by clearing requests
 * and the subscription, reporting to the callback and then unsubscribing.
 */
package app.ble.command;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.meldatro.activityviews.AddMolockFingerKeyActivity;
import com.meldatro.meldatro.activityviews.AddMolockFingerKeyActivity.FingerCallback;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.util.LogUtils;
import app.util.ByteUtils;
import app.util.Logger;
import app.res.strings.DrawableIds;
import app.res.strings.StringResources;
import app.lock.error.FingerprintExistException;
import app.lock.error.FingerprintFullException;
import app.lock.error.InternalException;
import app.lock.error.ModuleException;
import app.lock.error.OpenNotifyException;
import app.lock.error.OperationTimeoutException;
import app.lock.error.RecordInvalidException;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;

import java.util.UUID;

public class FingerprintSession extends AbstractBleTask {
    /**
     * Service and characteristic used for notify and write. They are set only when the device id
     * is not 3, so on the device-3 path they stay null.
     */
    public UUID serviceUuid2;
    public UUID charUuid;
    /**
     * Full enrol request, built by buildEnrollCommand when isFirst is set. On devices other than
     * 3, sendChunk sends it in 19-byte slices, and sentOffset marks how much has already gone out.
     */
    public byte[] commandBuffer;
    public BaseKeyCommand command;
    /**
     * Short frame that is resent for each touch. On devices other than 3 it is 20 bytes: 96,
     * length, 1, keyId high and low at 3-4, the touch byte at 5, sequence at 6-7 and a checksum at
     * 19. On device 3 it is 9 bytes with the same fields shifted by one: 96 at 3, keyId at 4-5,
     * the touch byte at 6 and sequence at 7-8. It stays null until buildEnrollCommand runs.
     */
    public byte[] commandFrame;
    /**
     * Set only by the constructor that takes a command. It decides whether buildEnrollCommand
     * sends the full request or only the frame, and nothing shown clears it, so a later rebuild
     * sends the request again.
     */
    public boolean isFirst;
    public int sentOffset;
    /**
     * Narrowed from the int passed to the constructors, and written high byte first into both the
     * request and the frame.
     */
    public short sequence;
    /**
     * Comes from ExtendedDeviceRecord.flags or from the second constructor, and is replaced
     * whenever the lock sends a 4-byte reply.
     */
    public short keyId;
    public short userId;
    /**
     * Value written into the frame's touch byte. buildEnrollCommand starts it at 1, each prompted
     * touch adds one, and the closing and reset frames set it to 0.
     */
    public int touchCount;
    /**
     * Delay for timeoutTask2, which both sendFrame and sendChunk arm.
     */
    public long timeoutMillis2 = 15000L;
    /**
     * Posted for 8 seconds when the lock sends code 104, and removed on codes -126 or -125 or on
     * abort. If it runs first, the callback gets a FingerprintFullException.
     */
    public Runnable fingerDownTask = new Runnable() {
        public void run() {
            ((FingerCallback) FingerprintSession.this.callback).onError(new FingerprintFullException());
        }
    };
    /**
     * Ends the session with an OperationTimeoutException when no matching notification arrives
     * within timeoutMillis2 of a write. notifyResponse2 removes it on every reply.
     */
    public final Runnable timeoutTask2 = new Runnable() {
        public void run() {
            FingerprintSession.this.cleanup();
            FingerprintSession.this.callback.onEvent(new OperationTimeoutException());
            FingerprintSession.this.unsubscribe();
        }
    };

    public interface FingerprintCallback extends Callback {
    }

    /**
     * Enrolment with a command: isFirst is set, so begin sends the full request built from that
     * command. keyId is read from the record's flags only for an ExtendedDeviceRecord; otherwise
     * it stays 0 until a 4-byte reply supplies one.
     */
    public FingerprintSession(Context context, ConnectionInstance connection, BaseKeyCommand command, short userId, int sequence, FingerprintCallback cb) {
        super(context, connection, cb);
        this.command = command;
        this.isFirst = true;
        this.sequence = (short) sequence;
        this.userId = userId;
        if (command instanceof ExtendedDeviceRecord) {
            this.keyId = ((ExtendedDeviceRecord) command).flags;
        }
        if (this.connection.getDeviceId() != 3) {
            this.serviceUuid2 = Profile.getUUID(16, connection.getDeviceId());
            this.charUuid = Profile.getUUID(35, connection.getDeviceId());
        }
    }

    /**
     * Enrolment for a known key id without a command. isFirst is false, so begin sends only the
     * short frame, and because command stays null, each later touch frame carries userId.
     */
    public FingerprintSession(Context context, ConnectionInstance connection, short keyId, short userId, int sequence, FingerprintCallback cb) {
        super(context, connection, cb);
        this.keyId = keyId;
        this.userId = userId;
        this.isFirst = false;
        this.sequence = (short) sequence;
        if (this.connection.getDeviceId() != 3) {
            this.serviceUuid2 = Profile.getUUID(16, connection.getDeviceId());
            this.charUuid = Profile.getUUID(35, connection.getDeviceId());
        }
    }

    /**
     * Only notification packets are handled here; any other packet is ignored.
     */
    @Override
    public void onPacket(byte[] received, boolean isNotification) {
        if (isNotification) {
            handleData(this.received);
        }
    }

    /**
     * The inherited timeout is set to -1 here, rather than to a positive value as in the other
     * sessions. Timing comes instead from timeoutTask2, which is armed on each write.
     */
    @Override
    public void prepare() {
        this.timeoutMillis = -1;
        if (this.connection.getDeviceId() != 3) {
            this.connection.notify(this.serviceUuid2, this.charUuid, this.notifyResponse2);
        }
    }

    /**
     * Acts on the status code at index 1 of a 2- or 4-byte reply. Codes 96, 97 and 100 step the
     * enrolment screen through its touch rounds, and 98 is the only success. Codes 15, 101 and 103
     * end the session, while 104, -126 and -125 handle the wait that follows the request. Codes
     * 106, 107, 89 and unknown codes report an error to the callback but leave the session open.
     */
    public final void handleNotification(byte[] commandData) {
        byte command = commandData[1];
        switch (command) {
            // Codes 14 and 99 need no action.
            case 14:
                return;
            case 15:
                // Every ending path keeps the same order: clear requests and the notify
                // subscription, tell the callback, then unsubscribe.
                this.cleanup();
                this.callback.onEvent(new InternalException(commandData));
                this.unsubscribe();
                return;
            case 96:
                AddMolockFingerKeyActivity.onRecordStarted(((FingerCallback) this.callback).activity);
                return;
            case 97:
                AddMolockFingerKeyActivity activity = ((FingerCallback) this.callback).activity;
                // Records that the lock wants the finger lifted. A later code 100 sends a frame
                // only while this flag is set.
                activity.isPendingSelect = true;
                activity.binding.recordTips.setText(StringResources.finger_up_tips);
                activity.binding.recordStep.setBackground(activity.getResources().getDrawable(activity.stepImageIds[activity.stepIndex]));
                if (activity.deviceInfo.getDeviceType() != 10) {
                    activity.binding.recordImage.setBackground(activity.getResources().getDrawable(DrawableIds.record_fingerprint_ok));
                }
                // Restarts the activity's own timeout, so each round gets the full timeoutMillis.
                activity.handler.removeCallbacks(activity.timeoutRunnable);
                activity.handler.postDelayed(activity.timeoutRunnable, activity.timeoutMillis);
                Logger.log("onRecordOK");
                return;
            case 98:
                AddMolockFingerKeyActivity activity2 = ((FingerCallback) this.callback).activity;
                activity2.binding.recordViewFlipper.showNext();
                activity2.fingerInfoCode = activity2.fingerMask;
                activity2.isExiting = false;
                activity2.isRecording = true;
                // The stored key is marked used, inside a Realm transaction, only when the shared
                // key is a ShareKeyRecord.
                if (!(activity2.sharedKey == null || !(activity2.sharedKey instanceof ShareKeyRecord))) {
                    io.realm.Realm realm2 = io.realm.Realm.getDefaultInstance();
                    realm2.beginTransaction();
                    activity2.myKey.setUsed(true);
                    realm2.insertOrUpdate(activity2.myKey);
                    realm2.commitTransaction();
                }
                // The activity timeout is cancelled before succeed, so it cannot fire after
                // enrolment has completed.
                activity2.cancelTimeout();
                succeed();
                return;
            case 99:
                return;
            case 100:
                activity = ((FingerCallback) this.callback).activity;
                // Without a 97 before it, a finger-up is only logged.
                if (activity.isPendingSelect) {
                    int n3;
                    // After the last step, the touch byte becomes -1 and touchCount becomes 0,
                    // which sends the closing frame. For example, with stepCount 4 the finger-up
                    // at stepIndex 4 takes this branch, and the earlier ones go to the else
                    // branch.
                    if (activity.stepIndex == activity.stepCount) {
                        // Frames are changed and sent on the activity's recordManager session, so
                        // that session arms its own timeout.
                        FingerprintSession session = activity.recordManager;
                        int n4;
                        if (session.connection.getDeviceId() != 3) {
                            n4 = 5;
                        } else {
                            n4 = 6;
                        }
                        session.touchCount = 0;
                        // Index 5 on 20-byte frames and 6 on 9-byte device-3 frames, matching
                        // where buildEnrollCommand placed the touch byte.
                        session.commandFrame[n4] = (byte) -1;
                        if (session.connection.getDeviceId() == 3) {
                            session.sendData(session.commandFrame);
                        } else {
                            session.sendFrame();
                        }
                    } else {
                        activity.stepIndex++;
                        if (activity.deviceInfo.getDeviceType() != 10) {
                            AnimationDrawable anim = (AnimationDrawable) activity.getResources().getDrawable(DrawableIds.record_fingerprint_anim);
                            activity.binding.recordImage.setBackground(anim);
                            anim.start();
                        }
                        TextView textView;
                        // The first prompt uses its own tip text.
                        if (activity.stepIndex == 1) {
                            textView = activity.binding.recordTips;
                            n3 = StringResources.finger_down_first_tips;
                        } else {
                            textView = activity.binding.recordTips;
                            n3 = StringResources.finger_down_tips;
                        }
                        textView.setText(n3);
                        FingerprintSession session2 = activity.recordManager;
                        int n5;
                        if (session2.connection.getDeviceId() != 3) {
                            n5 = 5;
                        } else {
                            n5 = 6;
                        }
                        int index = n5 + 1;
                        // buildEnrollCommand left touchCount at 1, so the first prompted touch
                        // sends 2 and the next one sends 3.
                        session2.touchCount += 1;
                        session2.commandFrame[n5] = (byte) session2.touchCount;
                        // When command is null or an ExtendedDeviceRecord, userId (high byte, then
                        // low byte) replaces the two bytes after the touch byte, which
                        // buildEnrollCommand had filled with sequence.
                        if (session2.command == null || session2.command instanceof ExtendedDeviceRecord) {
                            session2.commandFrame[index] = (byte) (session2.userId >> 8);
                            session2.commandFrame[index + 1] = (byte) (session2.userId & 255);
                        }
                        if (session2.connection.getDeviceId() == 3) {
                            session2.sendData(session2.commandFrame);
                        } else {
                            session2.sendFrame();
                        }
                    }
                }
                Logger.log("onFingerUp");
                return;
            case 101:
                // Resets the screen's recording state before ending the session with an internal
                // error.
                AddMolockFingerKeyActivity.resetRecordStateFor(((FingerCallback) this.callback).activity);
                this.cleanup();
                this.callback.onEvent(new InternalException(commandData));
                this.unsubscribe();
                return;
            case 103:
                // On devices other than 3, the reset frame arms timeoutTask2 again. Removing the
                // timeout afterwards keeps that newly posted task from running once the session
                // has ended.
                resetTouchCount();
                this.handler.removeCallbacks(this.timeoutTask2);
                this.cleanup();
                this.callback.onEvent(new OperationTimeoutException());
                this.unsubscribe();
                return;
            case 104:
                // Starts an 8 second wait. A -126 or -125 reply cancels it; otherwise
                // fingerDownTask reports a FingerprintFullException.
                this.handler.postDelayed(this.fingerDownTask, 8000);
                return;
            case 106:
            case 107:
                ((FingerCallback) this.callback).onError(new RecordInvalidException());
                return;
            case 89:
                ((FingerCallback) this.callback).onError(new FingerprintExistException());
                return;
            case -126:
                // Cancels the wait and calls buildEnrollCommand again. Because isFirst is still
                // set, this resends the full request and resets touchCount to 1.
                this.handler.removeCallbacks(this.fingerDownTask);
                buildEnrollCommand();
                return;
            case -125:
                this.handler.removeCallbacks(this.fingerDownTask);
                ((FingerCallback) this.callback).onError(new FingerprintFullException());
                return;
            // Any other code is wrapped in a ModuleException, and the session stays open.
            default:
                ((FingerCallback) this.callback).onError(new ModuleException(commandData[1]));
                return;
        }
    }

    /**
     * Builds the enrol request when isFirst is set and command is not null, always rebuilds the
     * short frame, and then sends the request if isFirst is set or the frame otherwise.
     * commandLength is 7 for a ShareKeyRecord and 5 for everything else, and it is the only frame
     * field that depends on the command type.
     */
    public void buildEnrollCommand() {
        int commandLength;
        if (this.isFirst) {
            int subOffset;
            commandLength = this.command instanceof ShareKeyRecord ? 7 : 5;
            if (this.command != null) {
                int offset = 4;
                // A plain key command uses id 64 with no sub-id. ExtendedDeviceRecord uses 98, and
                // ShareKeyRecord uses 84 with sub-id 64.
                byte commandId = (byte) 64;
                byte subId = (byte) 0;
                if (this.command instanceof ExtendedDeviceRecord) {
                    commandId = (byte) 98;
                    subId = (byte) 0;
                } else if (this.command instanceof ShareKeyRecord) {
                    commandId = (byte) 84;
                    subId = (byte) 64;
                }
                if (this.connection.getDeviceId() != 3) {
                    // On devices other than 3 the id gets its high bit set: 64 becomes -64 (0xC0),
                    // 98 becomes -30 (0xE2) and 84 becomes -44 (0xD4).
                    commandId = (byte) (commandId | Byte.MIN_VALUE);
                }
                this.commandBuffer = new byte[(ByteUtils.calcLength(commandId, subId) + 5)];
                // Header for devices other than 3: id, sub-id, 7 and 1, with the key starting at
                // index 4.
                if (this.connection.getDeviceId() != 3) {
                    this.commandBuffer[0] = commandId;
                    this.commandBuffer[1] = subId;
                    this.commandBuffer[2] = (byte) 7;
                    this.commandBuffer[3] = (byte) 1;
                    subOffset = offset;
                } else {
                    // Device-3 header: a leading 5 for an ExtendedDeviceRecord or 7 otherwise,
                    // then 1, 1 and the id. A non-zero sub-id, as with a ShareKeyRecord, changes
                    // the third byte to 2, takes index 4 and pushes the key to index 5.
                    if (this.command instanceof ExtendedDeviceRecord) {
                        this.commandBuffer[0] = (byte) 5;
                    } else {
                        this.commandBuffer[0] = (byte) 7;
                    }
                    this.commandBuffer[1] = (byte) 1;
                    this.commandBuffer[2] = (byte) 1;
                    this.commandBuffer[3] = commandId;
                    if (subId != (byte) 0) {
                        this.commandBuffer[2] = (byte) 2;
                        this.commandBuffer[4] = subId;
                        subOffset = offset + 1;
                    } else {
                        subOffset = offset;
                    }
                }
                System.arraycopy(this.command.key, 0, this.commandBuffer, subOffset, this.command.key.length);
                subOffset += this.command.key.length;
                byte[] recordData;
                // An ExtendedDeviceRecord adds keyId, high byte first, after the key.
                if (this.command instanceof ExtendedDeviceRecord) {
                    offset = subOffset + 1;
                    this.commandBuffer[subOffset] = (byte) (this.keyId >> 8);
                    subOffset = offset + 1;
                    this.commandBuffer[offset] = (byte) (this.keyId & 255);
                }
                // The name always takes an 18-byte field. Longer names are cut to 18 bytes, and
                // shorter ones leave the rest of the field zero because new arrays start zeroed.
                if (this.command instanceof ShareKeyRecord) {
                    recordData = ByteUtils.stringToBytes(this.command.name);
                    System.arraycopy(recordData, 0, this.commandBuffer, subOffset, recordData.length <= 18 ? recordData.length : 18);
                    subOffset += 18;
                }
                // Every request then carries a 1 followed by sequence, high byte then low byte.
                offset = subOffset + 1;
                this.commandBuffer[subOffset] = (byte) 1;
                int index = offset + 1;
                this.commandBuffer[offset] = (byte) (this.sequence >> 8);
                offset = index + 1;
                this.commandBuffer[index] = (byte) (this.sequence & 255);
                if (this.command instanceof ShareKeyRecord) {
                    ShareKeyRecord shareKey = (ShareKeyRecord) this.command;
                    // A ShareKeyRecord adds 8 and its flags byte (left 0 when flags is 0), then
                    // start and end times of 4 bytes each.
                    if (shareKey.flags != (byte) 0) {
                        index = offset + 1;
                        this.commandBuffer[offset] = (byte) 8;
                        offset = index + 1;
                        this.commandBuffer[index] = shareKey.flags;
                    } else {
                        this.commandBuffer[offset] = (byte) 8;
                        offset += 2;
                    }
                    System.arraycopy(ByteUtils.timeToBytes(shareKey.startTime), 0, this.commandBuffer, offset, 4);
                    offset += 4;
                    System.arraycopy(ByteUtils.timeToBytes(shareKey.endTime), 0, this.commandBuffer, offset, 4);
                    offset += 4;
                }
                // Only devices other than 3 get a checksum. It is written at the current offset
                // and computed by ByteUtils.checksum over the buffer length minus one.
                if (this.connection.getDeviceId() != 3) {
                    this.commandBuffer[offset] = ByteUtils.checksum(this.commandBuffer, this.commandBuffer.length - 1);
                }
                // The finished buffer is encoded in place and sentOffset is reset, so sendChunk
                // starts again from the first byte.
                ByteUtils.encode(this.commandBuffer);
                this.sentOffset = 0;
            }
        } else {
            commandLength = 5;
        }
        // The frame is rebuilt on every call, discarding any touch byte or userId written into the
        // previous one.
        int startIdx = 4;
        if (this.connection.getDeviceId() != 3) {
            this.commandFrame = new byte[20];
            this.commandFrame[0] = (byte) 96;
            this.commandFrame[1] = (byte) commandLength;
            this.commandFrame[2] = (byte) 1;
            startIdx = 3;
        } else {
            this.commandFrame = new byte[9];
            this.commandFrame[0] = (byte) commandLength;
            this.commandFrame[1] = (byte) 1;
            this.commandFrame[2] = (byte) 1;
            this.commandFrame[3] = (byte) 96;
        }
        this.commandFrame[startIdx] = (byte) (this.keyId >> 8);
        this.commandFrame[startIdx + 1] = (byte) (this.keyId & 255);
        this.commandFrame[startIdx + 2] = (byte) 1;
        // touchCount restarts at 1, matching the touch byte written above.
        this.touchCount = 1;
        this.commandFrame[startIdx + 3] = (byte) (this.sequence >> 8);
        this.commandFrame[startIdx + 4] = (byte) (this.sequence & 255);
        // Device 3 sends the whole request at once. Other devices send its first 19-byte slice and
        // wait for a continue byte before sending the next.
        if (this.isFirst) {
            if (this.connection.getDeviceId() == 3) {
                sendData(this.commandBuffer);
            } else {
                sendChunk();
            }
        } else if (this.connection.getDeviceId() == 3) {
            sendData(this.commandFrame);
        } else {
            sendFrame();
        }
    }

    /**
     * Sorts replies by length. A single continue byte asks for the next request slice. A 4-byte
     * reply carries a new keyId in bytes 2-3, which is patched into the frame before its status is
     * handled. A 2-byte reply goes straight to handleNotification, and any other reply is passed
     * to reportErrorCode using byte 1.
     */
    public final void handleData(byte[] received) {
        if (received.length != 1 || !ByteUtils.isContinue(received[0])) {
            if (received.length == 4) {
                this.keyId = ByteUtils.toShort(received[2], received[3]);
                if (this.connection.getDeviceId() != 3) {
                    // Offsets 3-4 on 20-byte frames and 4-5 on device-3 frames, where
                    // buildEnrollCommand placed keyId, so later touch frames carry the id from the
                    // reply.
                    this.commandFrame[3] = (byte) (this.keyId >> 8);
                    this.commandFrame[4] = (byte) (this.keyId & 255);
                } else {
                    this.commandFrame[4] = (byte) (this.keyId >> 8);
                    this.commandFrame[5] = (byte) (this.keyId & 255);
                }
            } else if (received.length != 2) {
                reportErrorCode(received[1]);
                return;
            }
            handleNotification(received);
        } else {
            sendChunk();
        }
    }

    /**
     * The base begin runs first, and then the request is built and sent.
     */
    @Override
    public void begin() {
        super.begin();
        buildEnrollCommand();
    }

    /**
     * Pending requests are cleared before the notify subscription is removed. Device 3 has no
     * subscription to remove.
     */
    @Override
    public void cleanup() {
        this.connection.clearRequests();
        if (this.connection.getDeviceId() != 3) {
            this.connection.unnotify(this.serviceUuid2, this.charUuid, this.unnotifyResponse);
        }
    }

    /**
     * Sends the frame with touch byte -18 and touchCount 0; code 103 and abort both use this. It
     * writes into commandFrame, so buildEnrollCommand must have run first.
     */
    public void resetTouchCount() {
        int n;
        if (this.connection.getDeviceId() != 3) {
            n = 5;
        } else {
            n = 6;
        }
        this.touchCount = 0;
        this.commandFrame[n] = (byte) -18;
        if (this.connection.getDeviceId() == 3) {
            sendData(this.commandFrame);
        } else {
            sendFrame();
        }
    }

    /** Stops the enrolment: the lock drops the touches recorded so far and the task ends. */
    public void abort() {
        this.handler.removeCallbacks(this.fingerDownTask);
        // commandFrame is still null if abort comes before buildEnrollCommand has run, and in that
        // case the reset is skipped.
        if (this.commandFrame != null) {
            resetTouchCount();
        }
        // Removed after the reset, because on devices other than 3 that write arms a fresh
        // timeoutTask2.
        this.handler.removeCallbacks(this.timeoutTask2);
        cleanup();
        unsubscribe();
    }

    public final void sendFrame() {
        // Each call site uses this only when the device id is not 3, since it writes index 19 of
        // the 20-byte frame.
        this.handler.postDelayed(this.timeoutTask2, this.timeoutMillis2);
        byte[] bArr = this.commandFrame;
        // Byte 19 holds ByteUtils.checksum computed over bytes 0-18.
        bArr[19] = ByteUtils.checksum(this.commandFrame, 19);
        this.connection.write(this.serviceUuid2, this.charUuid, this.commandFrame, this.writeResponse);
    }

    public final void sendChunk() {
        byte[] chunk = new byte[20];
        // Each packet carries up to 19 request bytes plus a checksum at index 19. For example, a
        // 45-byte request goes out as 19, 19 and then 7 bytes, with the last packet zero-padded.
        // sentOffset advances by the number of bytes copied.
        int chunkSize = this.sentOffset + 19 > this.commandBuffer.length ? this.commandBuffer.length - this.sentOffset : 19;
        System.arraycopy(this.commandBuffer, this.sentOffset, chunk, 0, chunkSize);
        this.sentOffset += chunkSize;
        chunk[19] = ByteUtils.checksum(chunk, 19);
        this.handler.postDelayed(this.timeoutTask2, this.timeoutMillis2);
        this.connection.write(this.serviceUuid2, this.charUuid, chunk, this.writeResponse);
    }

    public final BleNotifyResponse notifyResponse2 = new BleNotifyResponse() {
        public void onNotify(UUID seviceId, UUID charId, byte[] value) {
            // Only non-empty values from this session's characteristic are handled. Each one
            // cancels the pending write timeout before handleData may send again.
            if (seviceId.equals(FingerprintSession.this.serviceUuid2) && charId.equals(FingerprintSession.this.charUuid) && value.length > 0) {
                LogUtils.appendHex(value, LogUtils.newBuilder("收到："));
                handler.removeCallbacks(timeoutTask2);
                handleData(value);
            }
        }

        public void onResponse(int code) {
            // A non-zero code means the subscription failed, so the session ends with an
            // OpenNotifyException.
            if (code != 0) {
                cleanup();
                callback.onEvent(new OpenNotifyException(code));
                unsubscribe();
            }
        }
    };
}
