/*
 * Fixed operation error with code 25, reporting an invalid time.
 */
package app.lock.error;

public class InvalidTimeException extends OperationException {
    public InvalidTimeException() {
        super(25, "invalid now.");
    }
}
