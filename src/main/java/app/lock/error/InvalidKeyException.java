/*
 * Fixed operation error with code 12, reporting an invalid key.
 */
package app.lock.error;

public class InvalidKeyException extends OperationException {
    public InvalidKeyException() {
        super(12, "KEY Invalid.");
    }
}
