/*
 * Fixed operation error with code 16, reporting that the motor is busy.
 */
package app.lock.error;

public class MotorBusyException extends OperationException {
    public MotorBusyException() {
        super(16, "Device motor busy now.");
    }
}
