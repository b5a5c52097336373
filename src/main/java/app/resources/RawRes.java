/*
 * Holds a fixed integer resource ID for the raw resource beep.
 */
package app.resources;

public final class RawRes {
    public static final int beep = 2131623936;
}
