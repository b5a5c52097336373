/*
 * Fixed operation error with code 10, reporting that the motor running timed out.
 */
package app.lock.error;

public class MotorTimeoutException extends OperationException {
    public MotorTimeoutException() {
        super(10, "Motor Running Timeout");
    }
}
