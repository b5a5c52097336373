/*
 * Fixed operation error with code 24, reporting that reset is disallowed.
 */
package app.lock.error;

public class ResetDisallowedException extends OperationException {
    public ResetDisallowedException() {
        super(24, "Device was disallowed reset");
    }
}
