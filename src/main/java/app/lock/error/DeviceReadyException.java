/*
 * Fixed operation error with code 17, saying the device is ready to lock.
 */
package app.lock.error;

public class DeviceReadyException extends OperationException {
    public DeviceReadyException() {
        super(17, "Device is ready to lock door now.");
    }
}
