/*
 * Fixed operation error with code 22, reporting that the key already exists.
 */
package app.lock.error;

public class KeyExistException extends OperationException {
    public KeyExistException() {
        super(22, "key exist exception");
    }
}
