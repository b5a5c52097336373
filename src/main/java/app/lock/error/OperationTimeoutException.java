/*
 * Timeout error with code 1. The task constructor puts the task's string form in front of
 * "Timeout" in the description.
 */
package app.lock.error;

import app.ble.command.AbstractBleTask;

public class OperationTimeoutException extends OperationException {

    public OperationTimeoutException() {
        super(1, "Operation Timeout");
    }

    public OperationTimeoutException(AbstractBleTask task) {
        super(1, task + " Timeout");
    }
}
