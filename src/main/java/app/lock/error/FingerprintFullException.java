/*
 * Fixed operation error with code 18, reporting that fingerprints are full.
 */
package app.lock.error;

public class FingerprintFullException extends OperationException {
    public FingerprintFullException() {
        super(18, "Fingerprint full.");
    }
}
