/*
 * Reads a list of time rules from the device for one device type and adds each new rule to the
 * listener activity's fingerprints list. Device id 3 uses the packet channel through sendData and
 * onPacket, and other ids use a notify characteristic. On either channel begin sends one request,
 * and every record reply is answered by resending a request to get the next. A one-byte status or
 * a zero two-byte result code completes the task; a non-zero code goes to onIndex and the request
 * is sent again.
 */
package app.ble.command;

import android.content.Context;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.activity.callbacks.TempFingerPrintListener;
import app.lock.error.InternalException;
import app.lock.error.OpenNotifyException;
import app.util.LogUtils;
import app.util.ByteUtils;
import net.valroza.packet.TimeRule;

import java.util.UUID;

public class SettingsTask extends AbstractBleTask {
    public final short deviceType;
    /**
     * Record id and key from the last 20-byte reply, paired with the following 18-byte reply to
     * build a TimeRule.
     */
    public short recordId;
    public byte[] keyBytes;
    /**
     * Number of records received, reset in begin.
     */
    public int recordCount;
    /**
     * Joins the 16- and 14-byte halves of one record on the packet channel.
     */
    public byte[] rawBuffer;
    public int resultCode;

    public UUID serviceUuid15;
    public UUID characteristicUuid8;

    /**
     * Last request sent; reused for every follow-up request.
     */
    public byte[] commandBytes;

    public SettingsTask(Context context, ConnectionInstance connection, short deviceType, SettingsListener callback) {
        super(context, connection, callback);
        this.deviceType = deviceType;

        // device id 3 talks through sendData/onPacket and needs no notify characteristic
        if (super.connection.getDeviceId() == 3)
        {
            return;
        }

        this.serviceUuid15 = Profile.getUUID(16, connection.getDeviceId());
        this.characteristicUuid8 = Profile.getUUID(35, connection.getDeviceId());
    }

    public final BleNotifyResponse notifyCallback = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (!service.equals(serviceUuid15) || !character.equals(characteristicUuid8))
                return;

            if (value.length > 0)
            {
                LogUtils.appendHex(value, LogUtils.newBuilder("收到："));
                // Reply length alone picks the case; lengths other than 1, 2, 18 and 20 are
                // ignored on this channel.
                if (value.length == 1) {
                    if (ByteUtils.isSuccess(value[0])) {
                        succeed();
                    } else {
                        reportEvent(new InternalException(value));
                    }
                }
                else if (value.length == 2)
                {
                    // Result code built as toShort(value[1], value[0]); zero ends the task.
                    resultCode = ByteUtils.toShort(value[1], value[0]);
                    if (resultCode == 0)
                    {
                        succeed();
                    }
                    else
                    {
                        ((TempFingerPrintListener)callback).onIndex(resultCode);
                        connection.write(serviceUuid15, characteristicUuid8, commandBytes, writeResponse);
                    }
                }
                else if (value.length == 18)
                {
                    // An 18-byte reply carries the access code text for the id and key stored from
                    // the preceding 20-byte reply.
                    String accessCode = ByteUtils.bytesToString(value).trim();
                    TimeRule rule = new TimeRule(recordId, keyBytes, accessCode);
                    TempFingerPrintListener listener = (TempFingerPrintListener)callback;
                    // Skipped when an equal rule is already listed, so repeated reads do not add
                    // duplicates.
                    if (!listener.activity.fingerprints.contains(rule)) {
                        listener.activity.fingerprints.add(rule);
                    }
                    ++recordCount;

                    connection.write(serviceUuid15, characteristicUuid8, commandBytes, writeResponse);
                }
                else if (value.length == 20)
                {
                    // Record id comes from bytes 0-1 and a 10-byte key from bytes 2-11; the rule
                    // is built when the 18-byte reply follows.
                    recordId = ByteUtils.toShort(value[0], value[1]);
                    keyBytes = new byte[10];
                    System.arraycopy(value, 2, keyBytes, 0, 10 );

                    connection.write(serviceUuid15, characteristicUuid8, commandBytes, writeResponse);
                }
            }
        }

        @Override
        public void onResponse(int code) {
            if (code != 0)
                reportEvent(new OpenNotifyException(code));
        }
    };

    @Override
    public void prepare() {
        timeoutMillis = -1;

        if (connection.getDeviceId() == 3)
        {
            return;
        }

        connection.notify(serviceUuid15, characteristicUuid8, notifyCallback);
    }

    @Override
    public void begin() {
        super.begin();

        recordCount = 0;

        if (connection.getDeviceId() == 3)
        {
            // Six-byte packet-channel request ending with deviceType, high byte first; the other
            // bytes are fixed.
            commandBytes = new byte[6];
            commandBytes[0] = 7;
            commandBytes[1] = 13;
            commandBytes[2] = 1;
            commandBytes[3] = 32;
            commandBytes[4] = (byte)(deviceType >> 8);
            commandBytes[5] = (byte)(deviceType & 0xFF);

            sendData(commandBytes);
            return;
        }

        final int packetLength = 20;

        // Fixed 20-byte frame: deviceType high byte first at offsets 3-4, zeros after, and a
        // checksum over the first 19 bytes in the last byte.
        commandBytes = new byte[packetLength];
        commandBytes[0] = 32;
        commandBytes[1] = 7;
        commandBytes[2] = 3 + 1;
        commandBytes[3] = (byte)(deviceType >> 8);
        commandBytes[4] = (byte)(deviceType & 0xFF);
        commandBytes[packetLength - 1] = ByteUtils.checksum(commandBytes, packetLength - 1);
        connection.write(serviceUuid15, characteristicUuid8, commandBytes, writeResponse);
    }

    @Override
    public void onPacket(byte[] content, boolean isHeader) {
        // A one-byte reply counts as a status only when it is a header packet.
        if (isHeader && content.length == 1)
        {
            if (ByteUtils.isSuccess(content[0]))
                succeed();
            else
                reportEvent(new InternalException(content));
        }
        else if (content.length == 2)
        {
            resultCode = ByteUtils.toShort(content[1], content[0]);
            if (resultCode == 0)
            {
                succeed();
            }
            else
            {
                ((TempFingerPrintListener)callback).onIndex(resultCode);
                // Byte 1 becomes 14 here, and the change stays for every later sendData in this
                // task.
                commandBytes[1] = 14;
                sendData(commandBytes);
            }
        }
        else if (content.length == 16)
        {
            // First half of a record; it allocates rawBuffer, so it must arrive before the 14-byte
            // half.
            rawBuffer = new byte[30];
            System.arraycopy(content, 0, rawBuffer, 0, 16);
            sendData(commandBytes);
        }
        else if (content.length == 14)
        {
            System.arraycopy(content, 0, rawBuffer, 16, 14);
            // Same layout as the 20-byte notify reply: id in bytes 0-1, key in 2-11, then the
            // access code read from offset 12.
            recordId = ByteUtils.toShort(rawBuffer[0], rawBuffer[1]);
            keyBytes = new byte[10];
            System.arraycopy(rawBuffer, 2, keyBytes, 0, 10 );
            String accessCode = ByteUtils.sliceToString(rawBuffer, 12, 18).trim();
            TimeRule rule = new TimeRule(recordId, keyBytes, accessCode);
            TempFingerPrintListener listener = (TempFingerPrintListener)callback;
            if (!listener.activity.fingerprints.contains(rule)) {
                listener.activity.fingerprints.add(rule);
            }
            ++recordCount;

            sendData(commandBytes);
        }
        else
            reportEvent(new InternalException(content));
    }

    @Override
    public void cleanup() {
        connection.clearRequests();

        // The packet channel opened no subscription, so there is nothing to unsubscribe.
        if (connection.getDeviceId() == 3)
        {
            return;
        }

        connection.unnotify(serviceUuid15, characteristicUuid8, unnotifyResponse);
    }

    public interface SettingsListener extends Callback {

    }
}
