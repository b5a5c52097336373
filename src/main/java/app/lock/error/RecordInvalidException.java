/*
 * Fixed operation error with code 20, reporting an invalid record.
 */
package app.lock.error;

public class RecordInvalidException extends OperationException {
    public RecordInvalidException() {
        super(20, "Record invalid.");
    }
}
