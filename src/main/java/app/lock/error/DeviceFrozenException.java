/*
 * Fixed operation error with code 23, reporting that the device is frozen.
 */
package app.lock.error;

public class DeviceFrozenException extends OperationException {
    public DeviceFrozenException() {
        super(23, "Device was Frozen");
    }
}
