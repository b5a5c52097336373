/*
 * Downloads a lock's log over BLE in chunks and turns it into record objects. prepare subscribes
 * to notifications, begin sends the start command and arms a 2-second no-response timer, and every
 * incoming packet goes to onDataReceived, which checks it, reads the phase's total length from the
 * first packet and appends payloads to a 200-byte buffer. parseBuffer then cuts
 * separator-terminated records off the front, reports them to the LogQueryCallback and calls
 * sendNextRequest when it needs more bytes. Devices without length prefixes, other than id 3, read
 * in two phases, with progress split 0–50 and 50–100; requestSecondPhase starts the second phase
 * or ends the task with succeed. Errors run cleanup, then onEvent, then unsubscribe, and the
 * public fields hold the progress state these methods share.
 */
package app.ble.command;

import android.content.Context;

import app.util.LogUtils;
import app.lock.activity.callbacks.LogQueryCallback;
import app.lock.error.CrcException;
import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.lock.error.OperationTimeoutException;
import net.valroza.packet.AdminRecord;
import net.valroza.packet.DoorOpenRecord;
import net.valroza.packet.EntryRecord;
import net.valroza.packet.KeyManageRecord;
import net.valroza.packet.RecordKeyType;
import net.valroza.packet.LockRecord;
import net.valroza.packet.PlainRecord;
import net.valroza.packet.SpecialEventRecord;
import app.util.ByteUtils;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.UUID;

public class LogReader extends AbstractBleTask {
    /**
     * Read only in begin, where the two monitor-event types return before any command is sent or
     * timer is armed.
     */
    public LogType currentType;
    /**
     * Left null when the device id is 3; that device is driven through sendData instead of
     * characteristic writes, and prepare subscribes it to nothing.
     */
    public UUID serviceUuid;
    /**
     * Set once the first packet of a phase has given up its 6-byte header; cleared when a phase
     * starts, so the next packet is read as a header again.
     */
    public boolean headerParsed = false;
    public boolean secondPhase = false;
    /**
     * Payload byte count announced in the first packet's header, compared against receivedLength
     * to detect the end of a phase.
     */
    public int totalLength = 0;
    /**
     * Running count of payload bytes in the current phase, counted even for packets the
     * full-buffer check leaves out of the buffer.
     */
    public int receivedLength = 0;
    /**
     * Read here only by the log line in parseBuffer, as is keyCount.
     */
    public int controlCount = 0;
    public int keyCount = 0;
    /**
     * Number of records parsed in the phase; reset with the other counters when a phase starts.
     */
    public int readCount = 0;
    /**
     * Valid bytes are buffer[0..bufferLength); consumed data is removed by copying the rest into a
     * fresh 200-byte array, so the front holds the start of the next record.
     */
    public byte[] buffer = new byte[200];
    public int bufferLength = 0;
    /**
     * Set on the first packet, so the no-response timer is cancelled only once.
     */
    public boolean notifyStarted = false;
    public UUID notifyUuid;
    public UUID writeUuid;
    /**
     * Passes on only packets from the log service's notify or write characteristic; a non-zero
     * subscription result fails the task with OpenNotifyException.
     */
    public final BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            LogUtils.appendHex(value, LogUtils.newBuilder("receive value ***********: "));
            if (service.equals(LogReader.this.serviceUuid)) {
                if (character.equals(LogReader.this.notifyUuid) || character.equals(LogReader.this.writeUuid)) {
                    LogReader.this.onDataReceived(value);
                }
            }
        }

        @Override
        public void onResponse(int code) {
            if (code != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(LogReader.getTag());
                sb.append(": notify failed");
                sb.toString();
                OpenNotifyException error = new OpenNotifyException(code);
                LogReader.this.cleanup();
                LogReader.this.callback.onEvent(error);
                LogReader.this.unsubscribe();
            }
        }
    };
    /**
     * Posted by begin for 2 seconds; if no packet has arrived by then, the task fails with
     * OperationTimeoutException.
     */
    public final Runnable noResponseTask = new Runnable() {
        @Override
        public void run() {
            OperationTimeoutException error = new OperationTimeoutException();
            LogReader.this.cleanup();
            LogReader.this.callback.onEvent(error);
            LogReader.this.unsubscribe();
        }
    };

    public interface Callback extends AbstractBleTask.Callback {
    }

    public enum LogType {
        ControlLogQuery,
        ManageLogQuery,
        MonitorEventQuery,
        MonitorEventDelete
    }

    public LogReader(Context context, ConnectionInstance connectionInstance, Callback callback) {
        super(context, connectionInstance, callback);
        // Device id 3 gets no characteristic UUIDs; begin, prepare, cleanup, sendNextRequest and
        // requestSecondPhase check this id before using them.
        if (connection.getDeviceId() == 3) {
            return;
        }
        this.serviceUuid = Profile.getUUID(16, connection.getDeviceId());
        this.notifyUuid = Profile.getUUID(17, connection.getDeviceId());
        this.writeUuid = Profile.getUUID(18, connection.getDeviceId());
    }

    // Drops buffered bytes up to and including the next 0x23 0x23 separator;
    // if none is found only the last buffered byte is kept.
    public final void discardUntil(int from) {
        // Example: with bufferLength 5 and bytes A B 23 23 C, the pair is found at index 2, one
        // byte (5 - 2 - 2) is kept and bufferLength becomes 1. The index < 198 test keeps index +
        // 1 inside the 200-byte array.
        int index = from;
        while (true) {
            int length = this.bufferLength;
            if (index < length) {
                byte[] data = this.buffer;
                if (index < 198 && data[index] == 35 && data[index + 1] == 35) {
                    byte[] remaining = new byte[200];
                    System.arraycopy(data, index + 2, remaining, 0, (length - index) - 2);
                    this.bufferLength = (this.bufferLength - index) - 2;
                    this.buffer = remaining;
                    return;
                }
                index++;
            } else {
                byte[] remaining = new byte[200];
                System.arraycopy(this.buffer, length - 1, remaining, 0, 1);
                this.bufferLength = 1;
                this.buffer = remaining;
                return;
            }
        }
    }

    /**
     * Callers guarantee bufferLength >= recordLength + 2, so the two separator bytes after the
     * record are already buffered. On success the record and separator are dropped and, if the
     * next record is fully buffered too, the method calls itself; each call consumes at least two
     * bytes, so recursion is bounded by the buffer size. An unparsable record is skipped up to the
     * next 0x23 0x23 and more data is requested.
     */
    public final void parseBuffer(int recordLength) {
        int nextLength;
        byte[] record = new byte[recordLength];
        System.arraycopy(this.buffer, 0, record, 0, recordLength);
        LogUtils.appendHex(record, new StringBuilder().append("parse log: "));
        // On length-prefixed devices a record starting with two zero bytes is not parsed; the
        // buffer is skipped past the next 0x23 0x23 separator and the next chunk requested.
        if (connection.getDevice().isLengthPrefixed()) {
            byte[] data = this.buffer;
            if (data[0] == 0 && data[1] == 0) {
                discardUntil(0);
                sendNextRequest();
                return;
            }
        }
        this.readCount++;
        LogUtils.newBuilder("read: ").append(this.readCount).append(", control: ").append(this.controlCount).append(", key: ").append(this.keyCount).toString();
        // A record has to be followed by a 0x23 0x23 or 0xEF 0xEF separator
        byte[] data = this.buffer;
        if (data[recordLength] != 35 || data[recordLength + 1] != 35) {
            byte[] current = this.buffer;
            if (current[recordLength] != -17 || current[recordLength + 1] != -17) {
                discardUntil(0);
                sendNextRequest();
                return;
            }
        }
        LockRecord lockRecord = null;
        // Version 3 layout: record[0] counts the flag bytes that follow, and the type byte sits
        // after them, one further for each of flag bits 0 and 1. Example: record 01 05 xx TT has
        // one flag byte 0x05, typeIndex starts at 2, bit 0 moves it to 3, and bit 2 lets record[3]
        // choose DoorOpenRecord (>= 17) or AdminRecord. Records with neither bit 2 nor second-flag
        // bit 3 stay null.
        if (connection.getDevice().getProtocolVersion() == 3) {
            byte flagCount = record[0];
            byte[] flags = new byte[flagCount];
            System.arraycopy(record, 1, flags, 0, flagCount);
            int typeIndex = record[0] + 1;
            if ((flags[0] & 1) == 1) {
                typeIndex++;
            }
            if ((flags[0] & 2) == 2) {
                typeIndex++;
            }
            if ((flags[0] & 4) == 4) {
                lockRecord = record[typeIndex] >= 17 ? new DoorOpenRecord(record) : new AdminRecord(record);
            } else if (flagCount > 1) {
                if ((flags[1] & 8) == 8) {
                    lockRecord = new SpecialEventRecord(record);
                }
            }
        } else {
            int headerSize = 2;
            if (connection.getDevice().isLengthPrefixed()) {
                byte first = record[0];
                byte second = record[1];
                // The length read from the two leading bytes plus those two bytes must equal the
                // record size, otherwise lockRecord stays null and the buffer is resynchronised.
                // Bits are tested in order: second bit 3 (AdminRecord if first bit 2, else
                // SpecialEventRecord), second bit 1, first bit 2, first bit 3; the first match
                // wins.
                int expectedLength = headerSize + ByteUtils.readLength(first, second);
                int actualLength = record.length;
                if (expectedLength == actualLength) {
                    if ((second & 8) == 8) {
                        lockRecord = (first & 4) == 4 ? new AdminRecord(first, second, record) : new SpecialEventRecord(first, second, record);
                    } else if ((second & 2) == 2) {
                        lockRecord = new PlainRecord(first, second, record);
                    } else if ((first & 4) == 4) {
                        lockRecord = new AdminRecord(first, second, record);
                    } else if ((first & 8) == 8) {
                        lockRecord = new DoorOpenRecord(first, second, record);
                    }
                }
            } else if (recordLength == 27) {
                lockRecord = new EntryRecord(record, connection.getDeviceId());
            } else {
                lockRecord = new KeyManageRecord(record, connection.getDeviceId());
            }
        }
        if (lockRecord != null) {
            // Key-management records whose operator is ShareKey are parsed but not reported.
            if (!(lockRecord instanceof KeyManageRecord) || ((KeyManageRecord) lockRecord).getOperator() != RecordKeyType.ShareKey) {
                ((LogQueryCallback) this.callback).onRecord(lockRecord);
            }
            StringBuilder before = LogUtils.newBuilder("***********: ");
            LogUtils.appendHex(this.buffer, before);
            // Drops the record and its two separator bytes; e.g. bufferLength 60 with a 27-byte
            // record leaves 31 bytes at the front.
            byte[] remaining = new byte[200];
            System.arraycopy(this.buffer, recordLength + 2, remaining, 0, (this.bufferLength - recordLength) - 2);
            this.bufferLength = (this.bufferLength - recordLength) - 2;
            this.buffer = remaining;
            StringBuilder after = LogUtils.newBuilder("***********: ");
            LogUtils.appendHex(this.buffer, after);
            // Same next-length rule as in onDataReceived; the 2 added in the check below covers
            // the separator after that record.
            if (connection.getDevice().getProtocolVersion() == 3) {
                byte[] current = this.buffer;
                if (current[0] != 1) {
                    nextLength = ByteUtils.readLength(current[1], current[2]) + 3;
                } else {
                    nextLength = ByteUtils.readLength(current[1], (byte) 0) + 2;
                }
            } else if (!connection.getDevice().isLengthPrefixed()) {
                nextLength = this.secondPhase ? 45 : 27;
            } else {
                byte[] current = this.buffer;
                nextLength = ByteUtils.readLength(current[0], current[1]) + 2;
            }
            int buffered = this.bufferLength;
            if (buffered < nextLength + 2) {
                sendNextRequest();
                return;
            }
            parseBuffer(nextLength);
            return;
        }
        discardUntil(0);
        sendNextRequest();
    }

    public final void requestSecondPhase() {
        // Only fixed-size devices other than id 3 have a second phase, and only once; any other
        // call, including the end of the second phase, completes the task with succeed. Progress
        // is set to 50 as the first phase ends.
        if (!this.secondPhase && !connection.getDevice().isLengthPrefixed() && connection.getDeviceId() != 3) {
            ((LogQueryCallback) this.callback).onProgress(50.0f);
            this.secondPhase = true;
            if (connection.getDeviceId() == 0) {
                connection.write(this.serviceUuid, this.writeUuid, new byte[]{5}, this.writeResponse);
            } else {
                // The header flag, buffer and counters are reset so the next packet is read as a
                // fresh header with its own total length.
                connection.write(this.serviceUuid, this.writeUuid, new byte[]{-95, 3}, this.writeResponse);
                this.headerParsed = false;
                this.bufferLength = 0;
                this.readCount = 0;
                this.receivedLength = 0;
            }
        } else {
            succeed();
        }
    }

    /**
     * Asks the lock for the next chunk; sends nothing when isActive() is false.
     */
    public final void sendNextRequest() {
        byte[] request;
        if (!isActive()) {
            return;
        }
        if (connection.getDeviceId() == 3) {
            sendData(new byte[]{18, 14, 0});
            return;
        }
        if (connection.getDeviceId() == 0) {
            request = new byte[]{1};
        } else {
            request = new byte[2];
            if (connection.getDevice().isLengthPrefixed()) {
                request[0] = -89;
            } else if (this.secondPhase) {
                request[0] = -95;
            } else {
                request[0] = -96;
            }
            request[1] = 1;
        }
        // Second-phase requests go to the write characteristic, where requestSecondPhase started
        // that phase; first-phase ones go to the notify characteristic, like begin's start
        // command.
        connection.write(this.serviceUuid, this.secondPhase ? this.writeUuid : this.notifyUuid, request, this.writeResponse);
    }

    public static String getTag() {
        return "z";
    }

    /**
     * Dispatches on the packet shape: longer packets are data chunks; a single byte that is 52, a
     * success code, 0xEF or 19 ends the phase through requestSecondPhase; single 0x23 or 0xFF
     * fails the task; other single bytes only resync the buffer.
     */
    public final void onDataReceived(byte[] value) {
        if (!this.notifyStarted) {
            this.notifyStarted = true;
            handler.removeCallbacks(this.noResponseTask);
        }
        // A single-byte 52 or success status skips straight to requestSecondPhase at the end.
        if (value.length != 1 || value[0] != 52 && !ByteUtils.isSuccess(value[0])) {
            // Multi-byte packets and single bytes 0x23 or 0xFF take the data path; those single
            // bytes and empty packets fail there with InternalException.
            if (value.length != 1 || value[0] == 35 || value[0] == -1) {
                if (value.length <= 1) {
                    InternalException error = new InternalException(value);
                    cleanup();
                    this.callback.onEvent(error);
                    unsubscribe();
                    return;
                }
                // Except on device id 3, the last byte is a checksum over the rest and is excluded
                // from the payload length.
                if (connection.getDeviceId() != 3) {
                    if (!(ByteUtils.checksum(value, value.length - 1) == value[value.length - 1])) {
                        CrcException error = new CrcException();
                        cleanup();
                        this.callback.onEvent(error);
                        unsubscribe();
                        return;
                    }
                }
                int length = connection.getDeviceId() == 3 ? value.length : value.length - 1;
                int offset = 6;
                // The first packet of a phase starts with a 6-byte header whose first 4 bytes give
                // totalLength, big-endian for devices other than id 3, e.g. 00 00 01 2C gives 300;
                // its payload starts at offset 6.
                if (!this.headerParsed) {
                    this.headerParsed = true;
                    length -= 6;
                    byte[] lengthBytes = new byte[4];
                    System.arraycopy(value, 0, lengthBytes, 0, 4);
                    if (connection.getDeviceId() == 3) {
                        this.totalLength = ByteUtils.readInt(lengthBytes, 0);
                    } else {
                        if (lengthBytes.length >= 4) {
                            this.totalLength = ((lengthBytes[0] & 255) << 24) | ((lengthBytes[1] & 255) << 16) | ((lengthBytes[2] & 255) << 8) | (lengthBytes[3] & 255);
                        } else {
                            this.totalLength = 0;
                        }
                    }
                    this.buffer = new byte[200];
                    LogUtils.newBuilder("data length: ").append(this.totalLength).toString();
                } else {
                    offset = 0;
                }
                this.receivedLength += length;
                // Counting past totalLength ends the phase; reaching it exactly still leaves the
                // phase open.
                if (this.receivedLength > this.totalLength) {
                    requestSecondPhase();
                    return;
                }
                if (length < 1) {
                    sendNextRequest();
                    return;
                }
                float f;
                // Length-prefixed devices have a single phase covering 0–100 percent; fixed-size
                // ones map each phase onto half, e.g. 270 of 540 bytes is 25 percent in the first
                // phase and 75 in the second.
                if (connection.getDevice().isLengthPrefixed()) {
                    f = ((this.receivedLength * 1.0f) / this.totalLength) * 100.0f;
                } else {
                    f = ((this.receivedLength * 1.0f) / this.totalLength) * 50.0f;
                }
                float progress = this.secondPhase ? f + 50.0f : f;
                ((LogQueryCallback) this.callback).onProgress(progress);
                // The buffer is kept under 200 bytes; a packet that would reach that size is not
                // appended, though its length was already added to receivedLength.
                if (this.bufferLength + length >= 200) {
                    sendNextRequest();
                    return;
                }
                System.arraycopy(value, offset, this.buffer, this.bufferLength, length);
                this.bufferLength += length;
                // Size of the record at the front of the buffer: version 3 reads a length from
                // bytes 1 and 2 and adds 3, or, when byte 0 is 1, from byte 1 alone and adds 2;
                // length-prefixed devices read bytes 0 and 1 and add 2; others use 27 or 45 bytes
                // depending on phase.
                int nextLength = connection.getDevice().getProtocolVersion() == 3 ? this.buffer[0] != 1 ? ByteUtils.readLength(this.buffer[1], this.buffer[2]) + 3 : ByteUtils.readLength(this.buffer[1], (byte) 0) + 2 : !connection.getDevice().isLengthPrefixed() ? this.secondPhase ? 45 : 27 : ByteUtils.readLength(this.buffer[0], this.buffer[1]) + 2;
                LogUtils.concat("length: ", nextLength, "\uff0c current pos: ").append(this.bufferLength).toString();
                // Parsing waits until the record and its 2-byte separator are buffered, which is
                // the precondition parseBuffer relies on.
                if (this.bufferLength >= nextLength + 2) {
                    parseBuffer(nextLength);
                    return;
                } else {
                    sendNextRequest();
                    return;
                }
            } else if (!ByteUtils.isSuccess(value[0]) || connection.getDeviceId() != 0) {
                // Single status bytes other than 0xEF and 19 are ignored apart from dropping
                // buffered bytes up to the next separator; 0xEF and 19 fall through and end the
                // phase.
                if (value[0] != -17 && value[0] != 19 && value[0] != 52) {
                    if (this.bufferLength > 0) {
                        discardUntil(0);
                    }
                    return;
                }
            } else {
                this.headerParsed = false;
                this.bufferLength = 0;
                sendNextRequest();
                return;
            }
        }
        requestSecondPhase();
    }

    /**
     * Monitor-event types do nothing beyond super.begin. Otherwise the 2-second no-response timer
     * is armed and the first phase is started; the two-byte start commands end in 3, unlike the
     * per-chunk requests in sendNextRequest.
     */
    @Override
    public void begin() {
        super.begin();
        if (this.currentType == LogType.MonitorEventQuery || this.currentType == LogType.MonitorEventDelete) {
            return;
        }
        handler.postDelayed(this.noResponseTask, 2000L);
        this.secondPhase = false;
        // Device 0 starts with a single byte on the notify characteristic, device 3 goes through
        // sendData, and others send a two-byte command whose opcode depends on isLengthPrefixed,
        // then reset the parse state.
        if (connection.getDeviceId() == 0) {
            connection.write(this.serviceUuid, this.notifyUuid, new byte[]{5}, this.writeResponse);
        } else if (connection.getDeviceId() == 3) {
            this.headerParsed = false;
            this.bufferLength = 0;
            this.readCount = 0;
            this.receivedLength = 0;
            sendData(new byte[]{18, 13, 0});
        } else {
            if (connection.getDevice().isLengthPrefixed()) {
                connection.write(this.serviceUuid, this.notifyUuid, new byte[]{-89, 3}, this.writeResponse);
            } else {
                connection.write(this.serviceUuid, this.notifyUuid, new byte[]{-96, 3}, this.writeResponse);
            }
            this.headerParsed = false;
            this.bufferLength = 0;
            this.readCount = 0;
            this.receivedLength = 0;
        }
    }

    /**
     * Undoes the subscriptions made in prepare: both characteristics for device id 0, only the
     * write characteristic for the others, none for id 3. Pending requests and the no-response
     * timer are dropped first.
     */
    @Override
    public void cleanup() {
        connection.clearRequests();
        handler.removeCallbacks(this.noResponseTask);
        if (connection.getDeviceId() == 3) {
            return;
        }
        if (connection.getDeviceId() == 0) {
            connection.unnotify(this.serviceUuid, this.notifyUuid, this.unnotifyResponse);
        }
        connection.unnotify(this.serviceUuid, this.writeUuid, this.unnotifyResponse);
    }

    /**
     * Starts at once by calling begin directly.
     */
    @Override
    public void enqueue() {
        begin();
    }

    /**
     * Runs once; later calls return because state 3 is set at the end. prepare sets timeoutMillis
     * to -1, so the base timeout removal is skipped for this task.
     */
    @Override
    public void finish() {
        if (this.state == 3) {
            return;
        }
        if (this.timeoutMillis != -1L) {
            handler.removeCallbacks(this.timeoutTask);
        }
        this.callback.onComplete();
        this.state = 3;
    }

    /**
     * Packets handed over here go through the same parsing as notifications; the incoming flag is
     * ignored.
     */
    @Override
    public void onPacket(byte[] data, boolean incoming) {
        onDataReceived(data);
    }

    /**
     * Disables the base timeout, leaving noResponseTask as the only timeout armed here. Device 0
     * also subscribes to the notify characteristic; all others but id 3 subscribe only to the
     * write characteristic.
     */
    @Override
    public void prepare() {
        this.timeoutMillis = -1L;
        if (connection.getDeviceId() == 3) {
            return;
        }
        if (connection.getDeviceId() == 0) {
            connection.notify(this.serviceUuid, this.notifyUuid, this.notifyResponse);
        }
        connection.notify(this.serviceUuid, this.writeUuid, this.notifyResponse);
    }
}
