/*
 * Fixed operation error with code 27, reporting that the time is not synchronised.
 */
package app.lock.error;

public class TimeNotSyncException extends OperationException {
    public TimeNotSyncException() {
        super(27, "time not sync");
    }
}
