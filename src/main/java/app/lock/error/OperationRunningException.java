/*
 * Fixed operation error with code 8, reporting that an operation is already running.
 */
package app.lock.error;

public class OperationRunningException extends OperationException {

    public OperationRunningException() {
        super(8, "Operation Already Running");
    }
}
