/*
 * Fixed operation error with code 14, reporting that anti-lock is enabled.
 */
package app.lock.error;

public class AntiLockEnableException extends OperationException {
    public AntiLockEnableException() {
        super(14, "Anti Lock Enable");
    }
}
