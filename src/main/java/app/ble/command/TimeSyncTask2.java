/*
 * Sends the phone's current time to the device on one of three paths. For device id 3 it uses the
 * base-class framed channel: a 3-byte request brings a 6-byte reply, whose bytes 2 and 4 are
 * scrambled and returned with the time, and the next reply's status byte ends the task. For other
 * ids, prepare subscribes to the time characteristic. begin then either reads it and answers with
 * the scrambled value and the time, or writes a 7-byte UTC date when reading is not supported, and
 * the status arriving on notifyCallback ends the task.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.ByteUtils;

public class TimeSyncTask2 extends AbstractBleTask{
    /**
     * Time service and characteristic come from profile indices 7 and 15 for the connection's
     * device id and are fixed at construction.
     */
    public final UUID timeServiceUuid, timeCharUuid;


    public TimeSyncTask2(Context context, ConnectionInstance connection, Callback timeSyncCallback) {
        super(context, connection, timeSyncCallback);
        timeServiceUuid = Profile.getUUID(7, connection.getDeviceId());
        timeCharUuid = Profile.getUUID(15, connection.getDeviceId());
    }

    public static UUID serviceUuidOf(TimeSyncTask2 task) {
        return task.timeServiceUuid;
    }

    public static UUID charUuidOf(TimeSyncTask2 task) {
        return task.timeCharUuid;
    }

    /**
     * Mixes the value with shifts, ORs and one XOR and keeps the low 16 bits. Example: value 1 has
     * half 0, so the right side is all ones and the result is ~(0x04 | 0x8A) truncated, 0xFF71.
     */
    public final short scramble(int value) {
        int half = value >> 1;
        return (short) ((value << 2 | (half | 0x8a)) ^ (~half | (value << 6 | 0x6c) | 0x34));
    }

    @Override
    public void onPacket(byte[] payload, boolean fullPacket) {

        if (!fullPacket) {
            return;
        }

        // Only a 6-byte final reply triggers the time write; other lengths are read as a status in
        // byte 0.
        if (payload.length == 6) {
            // Byte 2 is the low byte and byte 4 the high byte (byte 3 is skipped), so 0x34 and
            // 0x12 give 0x1234. The scrambled result goes out low byte first at 4–5, with 4 time
            // bytes at 6–9.
            int murray = ((short) ((payload[2] & 0xFF) + (payload[4] << 8))) & 0xffff;
            short scrambledMurray = scramble(murray);

            byte[] data = new byte[10];
            data[0] = 0x0F;
            data[1] = (byte) 3;
            data[2] = (byte) 1;
            data[3] = (byte) 0x80;
            data[4] = (byte) (scrambledMurray & 0xff);
            data[5] = (byte) (scrambledMurray >> 8 & 0xff);
            System.arraycopy(ByteUtils.timeToBytes(System.currentTimeMillis()), 0, data, 6, 4);
            sendData(data);
            return;
        }


        if (ByteUtils.isSuccess(payload[0])) {
            succeed();
        } else {
            InternalException internalException = new InternalException(payload);

            cleanup();
            callback.onEvent(internalException);

            unsubscribe();
        }

    }

    @Override
    public void prepare() {

        // Device id 3 uses the base-class subscription instead; because prepare runs inside
        // super.begin(), this subscription exists before begin writes.
        if (connection.getDeviceId() == 3) {
            return;
        }

        connection.notify(timeServiceUuid, timeCharUuid, notifyCallback);
    }

    @Override
    public void begin() {
        super.begin();

        // Replies on this path come back through onPacket.
        if (connection.getDeviceId() == 3) {
            byte[] data = new byte[3];
            data[0] = 0x0F;
            data[1] = (byte) 4;
            sendData(data);
            return;
        }

        // Devices that support reading get the read-then-write exchange in readCallback; the
        // others get the plain UTC date.
        if (connection.getDevice().supportsTimeRead()) {
            connection.read(timeServiceUuid, timeCharUuid, readCallback);
        } else {
            Calendar calendar = Calendar.getInstance();

            // Setting the zone makes the fields below UTC; MONTH is 0-based, hence the +1.
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            byte[] bytes = new byte[7];
            short shortYear = (short) year;
            // Year high byte first, then one byte each for month, day, hour, minute and second.
            bytes[0] = (byte) (shortYear >> 8);
            bytes[1] = (byte) (shortYear & 0xFF);
            bytes[2] = (byte) month;
            bytes[3] = (byte) day;
            bytes[4] = (byte) hour;
            bytes[5] = (byte) minute;
            bytes[6] = (byte) second;

            connection.write(timeServiceUuid, timeCharUuid, bytes, writeResponse);
        }
    }

    public final BleReadResponse readCallback = new BleReadResponse() {
        @Override
        public void onResponse(int code, byte[] data) {

            byte[] bytes = (byte[]) data;

            // A failed read ends the task with InternalException.
            if (code != 0) {
                InternalException e = new InternalException();

                cleanup();
                callback.onEvent(e);

                unsubscribe();

                return;
            }

            // Same 16-bit value as in onPacket, byte 2 low and byte 4 high; the reply is the 2
            // scrambled bytes, low first, then 4 time bytes.
            int value1 = bytes[2];
            int value2 = bytes[4] << 8;
            int value = ((value1 & 0xFF) + value2) & 0xffff;

            short scrambledMurray = scramble(value);
            byte[] writeBytes = new byte[6];
            writeBytes[0] = (byte) (scrambledMurray & 0xFF);
            writeBytes[1] = (byte) (scrambledMurray >> 8 & 0xFF);
            long currentTimeMillis = System.currentTimeMillis();
            byte[] timeValue = ByteUtils.timeToBytes(currentTimeMillis);

            System.arraycopy(timeValue, 0, writeBytes, 2,4);
            connection.write(serviceUuidOf(TimeSyncTask2.this), charUuidOf(TimeSyncTask2.this), writeBytes, writeResponse);
        }
    };

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Only notifications from the time characteristic count, and their first byte decides
            // success.
            if (!service.equals(timeServiceUuid) || !character.equals(timeCharUuid)) {
                return;
            }

            if (ByteUtils.isSuccess(value[0])) {
                succeed();
            } else {
                InternalException e = new InternalException(value);

                cleanup();
                callback.onEvent(e);

                unsubscribe();
            }
        }

        @Override
        public void onResponse(int code) {
            if (code != 0) {
                OpenNotifyException exception = new OpenNotifyException(code);

                cleanup();
                callback.onEvent(exception);

                unsubscribe();
            }

        }
    };

    @Override
    public void cleanup() {
        connection.clearRequests();

        // Device id 3 never subscribed to the time characteristic, so there is nothing to
        // unsubscribe here.
        if (connection.getDeviceId() == 3) {
            return;
        }

        connection.unnotify(timeServiceUuid, timeCharUuid, unnotifyResponse);
    }
}
