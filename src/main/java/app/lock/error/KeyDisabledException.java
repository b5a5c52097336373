/*
 * Fixed operation error with code 13, reporting that the key is disabled.
 */
package app.lock.error;

public class KeyDisabledException extends OperationException {
    public KeyDisabledException() {
        super(13, "Key Disable");
    }
}
