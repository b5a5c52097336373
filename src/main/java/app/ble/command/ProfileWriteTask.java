/*
 * Writes a profile record (an optional nickname, a user name and a device id) in one command and
 * acts on the first byte of each reply. A success status succeeds, three codes reach
 * ProfileListener and leave the task running, several codes are ignored, and anything else fails
 * with InternalException. The 60-second timeout bounds the wait, and cleanup clears pending
 * connection requests.
 */
package app.ble.command;

import android.content.Context;
import android.text.TextUtils;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.lock.error.InternalException;
import app.util.ByteUtils;

/**
 * 个人设置信息写入任务
 */

public class ProfileWriteTask extends AbstractBleTask{

    public String nickname;
    public String userName;
    public String deviceId;

    public ProfileWriteTask(Context context, ConnectionInstance connection, String nickname, String userName, String deviceId, ProfileListener callback) {
        super(context, connection, callback);
        this.nickname = nickname;
        this.userName = userName;
        this.deviceId = deviceId;
    }

    @Override
    public void onPacket(byte[] payload, boolean fullPacket) {
        // fullPacket is not checked, so every slice is judged by its first byte.
        if (payload.length == 0) {
            return;
        }

        if (payload.length > 0) {
            if (ByteUtils.isSuccess(payload[0])) {
                succeed();
                return;
            }
        }

        switch (payload[0]) {
            // These codes are ignored; the task stays active until another reply or the timeout
            // ends it.
            case -37: {

                break;
            }
            case -38: {

                break;
            }
            case -39: {

                break;
            }
            case -40: {

                break;
            }
            case -41: {

                break;
            }
            case -42: {

                break;
            }
            case -45: {

                break;
            }
            // Listener codes also leave the task active, and the cast requires the callback to be
            // a ProfileListener.
            case -46: {
                ((ProfileListener) callback).onAck();
                break;
            }
            case -47: {
                // A missing second byte is reported as 0.
                byte mode = payload.length > 1 ? payload[1] : 0;
                ((ProfileListener) callback).onModeSet(mode);
                break;
            }
            case -48: {
                byte level = payload.length > 1 ? payload[1] : 0;
                ((ProfileListener) callback).onLevelSet(level);
                break;
            }
            default:
            {
                InternalException internalException = new InternalException(payload);

                cleanup();
                callback.onEvent(internalException);

                unsubscribe();
            }
        }
    }

    @Override
    public void prepare() {
        timeoutMillis = 60000L;
    }

    @Override
    public void begin() {
        super.begin();

        // Size is user name bytes + 1, plus 20 with a nickname (6 header bytes and 14 nickname
        // bytes) or 6 without, plus device id bytes + 1. Example: user "ab" and device id "xyz"
        // without a nickname give 2+1+6+3+1 = 13 bytes.
        int nameCommandLength = userName.getBytes().length + 1;
        int nameCommandLoginType = 2;
        if (!TextUtils.isEmpty(nickname)) {
            nameCommandLength += 20;
            nameCommandLoginType = 3;
        } else {
            nameCommandLength += 6;
        }

        byte[] buffer = new byte[nameCommandLength + deviceId.getBytes().length + 1];
        buffer[0] = 9;
        buffer[1] = 3;

        buffer[2] = 3;
        // Bytes 3–4 stay 0; byte 5 is 3 with a nickname and 2 without.
        buffer[5] = (byte) nameCommandLoginType;

        int index = 6;
        if (!TextUtils.isEmpty(nickname)) {
            // The nickname fills a fixed 14-byte field: shorter names are zero-padded and longer
            // ones are cut at 14 bytes.
            if (nickname.getBytes().length < 14) {
                System.arraycopy(nickname.getBytes(), 0, buffer, index, nickname.getBytes().length);
            } else {
                System.arraycopy(nickname.getBytes(), 0, buffer, index, 14);
            }
            index += 14;
        }

        // Length-prefixed user name, then length-prefixed device id; each prefix counts getBytes
        // bytes and is stored as a single byte.
        buffer[index++] = (byte) userName.getBytes().length;
        System.arraycopy(userName.getBytes(), 0, buffer, index, userName.getBytes().length);
        index += userName.getBytes().length;

        buffer[index++] = (byte) deviceId.getBytes().length;
        System.arraycopy(deviceId.getBytes(), 0, buffer, index, deviceId.getBytes().length);

        sendData(buffer);
    }

    @Override
    public void cleanup() {
        connection.clearRequests();
    }

    public static interface ProfileListener extends AbstractBleTask.Callback {
        void onLevelSet(byte level);
        void onModeSet(byte mode);
        void onAck();
    }
}
