/*
 * Fixed operation error with code 9, reporting that the device is not installed.
 */
package app.lock.error;

public class DeviceNotInstalledException extends OperationException {
    public DeviceNotInstalledException() {
        super(9, "Device Not Install");
    }
}
