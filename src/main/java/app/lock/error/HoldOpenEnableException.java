/*
 * Fixed operation error with code 15, reporting that hold-open is enabled.
 */
package app.lock.error;

public class HoldOpenEnableException extends OperationException {
    public HoldOpenEnableException() {
        super(15, "Hold Open Enable");
    }
}
