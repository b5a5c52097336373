/*
 * Profile gathers bit masks for finger slots, lock-state words and setting words. Its static
 * helpers pass checksum, one-time password and UUID-string work straight to UuidService. The
 * getUUID overloads parse the returned string with UUID.fromString, which throws
 * IllegalArgumentException when the string is not in UUID form.
 */
package com.meldatro.oitsmesdk.profiles;

import android.support.annotation.Keep;

import java.util.UUID;

@Keep
public class Profile {
    /**
     * Each finger has one bit: left hand in bits 0 to 4, right hand in bits 5 to 9. Combine them
     * with OR, for example LEFT_1 | RIGHT_1 = 0x0021.
     */
    public static final short FINGER_LEFT_1 = 0x0001;
    public static final short FINGER_LEFT_2 = 0x0002;
    public static final short FINGER_LEFT_3 = 0x0004;
    public static final short FINGER_LEFT_4 = 0x0008;
    public static final short FINGER_LEFT_5 = 0x0010;
    public static final short FINGER_RIGHT_1 = 0x0020;
    public static final short FINGER_RIGHT_2 = 0x0040;
    public static final short FINGER_RIGHT_3 = 0x0080;
    public static final short FINGER_RIGHT_4 = 0x0100;
    public static final short FINGER_RIGHT_5 = 0x0200;

    /**
     * Each lock-state mask is a single bit of a 16-bit state word.
     */
    public static final short LOCK_STATE_POWER_SAVE = 0x0040;
    public static final short LOCK_STATE_CLUTCH_OPEN = 0x0200;
    public static final short LOCK_STATE_HOLD_OPEN = 0x0100;
    public static final short LOCK_STATE_HOLD_OPEN_FUNCTION = 0x0800;
    public static final short LOCK_STATE_ANTI_LOCK = 0x0400;
    public static final short LOCK_STATE_ANTI_LOCK_FUNCTION = 0x1000;
    public static final short LOCK_STATE_MONITOR = 0x2000;
    public static final short LOCK_STATE_DEADBOLT_LATCH = 0x4000;
    /**
     * 0x8000 is beyond the range of short, so the cast makes it -32768. Widened to int it becomes
     * 0xFFFF8000, so ANDing it with an int state also keeps bits 16 to 31.
     */
    public static final short LOCK_STATE_ANTI_LOSE=(short)0x8000;


    /**
     * Setting masks are ints because several go past 16 bits. SETTING_ANTI_LOST, 0x80000, is bit
     * 19, so a setting word needs at least 20 bits.
     */
    public static final int SETTING_SOUND_ENABLE = 0x0001;//静音
    public static final int SETTING_DOOR_BELL = 0x0010;//门铃
    public static final int SETTING_HOLD_OPEN = 0x0020;//双速
    public static final int SETTING_ANTI_LOCK = 0x0040;//防撬
    public static final int SETTING_DISABLE_CHANGE_PWD_REMOTE = 0x2000;//远程更改密码
    public static final int SETTING_REMOTE_DOORBELL = 0x4000;//远程门铃
    public static final int SETTING_DISABLE_RESET = 0x1000;//禁用恢复出厂设置
    public static final int SETTING_DISABLE_CHANGE_PWD = 0x0100;//禁用更改秘密设置 true的时候不能更改
    public static final int SETTING_UNCLOSE_DETECT = 0x0200;//门没关检测
    public static final int SETTING_BEHAVIOR_DETECT = 0x0400;//非法行为检测
    public static final int SETTING_DEVICE_DISABLE = 0x0800;//设备禁用 true禁用
    public static final int SETTING_EVENT_SOUND = 0x8000;//蓝牙操作提示音
    public static final int SETTING_NEED_KEY_TO_LOCK = 0x10000;//按键对应上锁
    public static final int SETTING_LINK_BROADCAST = 0x20000;//远程联动广播
    public static final int SETTING_FINGERPRINT_DELAY = 0x40000;//指纹延迟
    public static final int SETTING_ANTI_LOST = 0x080000;//防丢


    // native library libuuid-service.so: its stand-in is UuidService (stubs/)
    public static byte[] generateNewOneTimePwd(byte[] phoneTwo, byte[] phoneThree, byte[] phoneFliter) {
        return UuidService.generateNewOneTimePwd(phoneTwo, phoneThree, phoneFliter);
    }

    public static byte[] checksumNew(short p1, byte[] p2) {
        return UuidService.checksumNew(p1, p2);
    }

    public static byte checksum(char p1) {
        return UuidService.checksum(p1);
    }

    public static byte[] checksumNew2(byte[] p1) {
        return UuidService.checksumNew2(p1);
    }

    public static String getUUIDString(int p1, int p2) {
        return UuidService.getUUIDString(p1, p2);
    }

    /**
     * The type and index pass straight to getUUIDString, and the resulting string must parse as a
     * UUID.
     */
    public static UUID getUUID(int type, int i) {
        return UUID.fromString(getUUIDString(type, i));
    }

    /**
     * Same as getUUID(i, 0).
     */
    public static UUID getUUID(int i) {
        return UUID.fromString(getUUIDString(i, 0x0));
    }
}
