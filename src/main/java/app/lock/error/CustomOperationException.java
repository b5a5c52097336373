/*
 * Operation error whose code and description are both supplied by the caller.
 */
package app.lock.error;

public class CustomOperationException extends OperationException {

    public CustomOperationException(int code, String description) {
        super(code, description);
    }
}
