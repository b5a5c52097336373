/*
 * Single-method callback that hands one boolean value to its listener.
 */
package callback;

public interface BooleanCallback {
    void onValue(boolean reason);
}
