/*
 * Fixed operation error with code 11, reporting an overload.
 */
package app.lock.error;

public class OverloadException extends OperationException {
    public OverloadException() {
        super(11, "Overload Error !!!");
    }
}
