/*
 * Fixed operation error with code 19, reporting that the fingerprint already exists.
 */
package app.lock.error;

public class FingerprintExistException extends OperationException {
    public FingerprintExistException() {
        super(19, "Fingerprint exist.");
    }
}
