/*
 * Fixed operation error with code 6, reporting low battery.
 */
package app.lock.error;

public class LowBatteryException extends OperationException {
    public LowBatteryException() {
        super(6, "Battery Low");
    }
}
