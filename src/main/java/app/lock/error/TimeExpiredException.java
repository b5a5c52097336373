/*
 * Fixed operation error with code 26, reporting that the time has expired.
 */
package app.lock.error;

public class TimeExpiredException extends OperationException {
    public TimeExpiredException() {
        super(26, "time expired");
    }
}
