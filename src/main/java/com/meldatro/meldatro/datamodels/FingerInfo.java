/*
 * Static helpers for a short bitmask of enrolled fingers, with one bit per finger. getFingerMask
 * maps each Finger value to bits 0 through 9 in declaration order, and getFingerMaskByIndex maps a
 * 1-based index to the same bits. isFingerRecorded tests a mask against either form.
 * getNewFingerMask looks for a free slot among only the four lowest bits.
 */
package com.meldatro.meldatro.datamodels;

public class FingerInfo {
    public FingerInfo() {
    }

    public static int getFingerKeyCount(short flag) {
        // The short is sign-extended to int before counting, so (short)0x8000 counts 17 set bits
        // rather than 1.
        return Integer.bitCount(flag);
    }

    public static short getFingerMask(Finger finger) {
        switch(finger) {
            case LeftThumb:
                return 1;
            case LeftIndex:
                return 2;
            case LeftMiddle:
                return 4;
            case LeftRing:
                return 8;
            case LeftLittle:
                return 16;
            case RightThumb:
                return 32;
            case RightIndex:
                return 64;
            case RightMiddle:
                return 128;
            case RightRing:
                return 256;
            case RightLittle:
                return 512;
            default:
                // Not reached for the ten declared values; it gives the same mask as RightIndex.
                return 64;
        }
    }

    public static short getFingerMaskByIndex(int index) {
        // The subtraction binds before the shift: index 1 gives 1 and index 7 gives 64, matching
        // RightIndex. Index 0 shifts by 31, and the cast to short leaves 0.
        return (short)(1 << index - 1);
    }

    public static String getFingerName(Finger finger) {
        switch(finger) {
            case LeftThumb:
                return "左手拇指";
            case LeftIndex:
                return "左手食指";
            case LeftMiddle:
                return "左手中指";
            case LeftRing:
                return "左手无名指";
            case LeftLittle:
                return "左手小指";
            case RightThumb:
                return "右手拇指";
            case RightIndex:
                return "右手食指";
            case RightMiddle:
                return "右手中指";
            case RightRing:
                return "右手无名指";
            case RightLittle:
                return "右手小指";
            default:
                // The fallback label is the same as RightIndex's.
                return "右手食指";
        }
    }

    public static short getNewFingerMask(short flag) {
        // Walks bits 0 to 3 and returns the first clear one as a mask. A flag of 0b0101 gives 2,
        // and 0b1111 gives 0, meaning no free slot.
        int t = 1;

        for(int i = 0; i < 4; ++i) {
            if ((t & flag) == 0) {
                return (short)t;
            }

            t <<= 1;
        }

        return 0;
    }

    public static boolean isFingerRecorded(short flag, int index) {
        return (flag & getFingerMaskByIndex(index)) != 0;
    }

    public static boolean isFingerRecorded(short flag, Finger finger) {
        return (flag & getFingerMask(finger)) != 0;
    }

    public static enum Finger {
        LeftThumb,
        LeftIndex,
        LeftMiddle,
        LeftRing,
        LeftLittle,
        RightThumb,
        RightIndex,
        RightMiddle,
        RightRing,
        RightLittle;

        private Finger() {
        }
    }
}
