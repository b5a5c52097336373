/*
 * Builds and sends one password command for a slot index, type and action, then ends on the
 * one-byte status reply. Delete actions and empty passwords send only the 6-byte header and index;
 * otherwise the length-prefixed password follows.
 */
package app.ble.command;

import android.content.Context;
import android.text.TextUtils;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.lock.error.InternalException;
import app.lock.command.LockCommand;
import app.lock.command.PasswordType;
import app.util.ByteUtils;

/**
 * 密码操作
 */
public class PasswordTask extends AbstractBleTask {

    public LockCommand action;
    public PasswordType pwdType;
    public String password;
    public short index;
    public byte[] command;

    public PasswordTask(Context context, ConnectionInstance connection, short index, PasswordType type, LockCommand action, String pwd, Callback callback) {
        super(context, connection, callback);
        this.pwdType = type;
        this.action = action;
        this.password = pwd;
        this.index = index;

    }

    @Override
    public void onPacket(byte[] payload, boolean fullPacket) {
        if (!fullPacket) {
            return;
        }

        if (payload.length == 1) {
            if (ByteUtils.isSuccess(payload[0])) {
                succeed();
            } else {
                reportErrorCode(payload[0]);
            }
            return;
        }

        // A final reply longer than one byte is treated as an internal error.
        InternalException e = new InternalException();
        callback.onEvent(e);

        unsubscribe();
    }

    @Override
    public void prepare() {
        timeoutMillis = 2000L;
    }

    @Override
    public void cleanup() {

    }

    @Override
    public void begin() {
        super.begin();

        // Example: slot 258 with password "1234" on a non-delete action gives 6 + 2 + 4 + 1 = 13
        // bytes: index bytes 01 02 at 6–7, length 4 at 8 and the text at 9–12. This fits one 0x23
        // frame.
        int length = 6;
        if (!action.equals(LockCommand.Delete) && !TextUtils.isEmpty(password)) {
            length += 2 + password.length() + 1;
        }

        command = new byte[length];

        // Switches on ordinal, so reordering PasswordType changes the byte sent; ordinals above 1
        // leave byte 0 as 0.
        switch (pwdType.ordinal()) {
            case 0: {
                command[0] = 0x0D;
                break;
            }
            case 1: {
                command[0] = 11;
                break;
            }
            default: {

                break;
            }
        }

        // Ordinal 2, or any above 3, leaves byte 1 as 0.
        switch (action.ordinal()) {
            case 0: {
                command[1] = 0x01;
                break;
            }
            case 1: {
                command[1] = 0x03;
                break;
            }
            case 3: {
                command[1] = 0x02;
                break;
            }
        }

        command[3] = 0x20;

        // The local index is the write position and shadows the slot field, which is read below as
        // this.index.
        int index = 6;
        if (action.equals(LockCommand.Delete) || TextUtils.isEmpty(password)) {
            command[2] = (byte) 0x01;
            index = 4;
        } else {
            command[2] = (byte) 0x03;
            // Bytes 4–5 exist only in the long form; types other than CommonPWD and MonitorPWD
            // leave byte 5 as 0.
            command[4] = (byte) 0x00;
            if (pwdType == PasswordType.CommonPWD) {
                command[5] = 0x04;
            } else if (pwdType == PasswordType.MonitorPWD){
                command[5] = 0x10;
            }
        }

        // Slot number, high byte first.
        command[index++] = (byte) (this.index >> 8);
        command[index++] = (byte) (this.index & 0xFF);

        if (!action.equals(LockCommand.Delete)) {
            if (!TextUtils.isEmpty(password)) {
                command[index++] = (byte) password.length();
                System.arraycopy(password.getBytes(), 0, command, index, command.length - index);
            }
        }

        sendData(command);
    }
}
