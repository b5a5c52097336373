/*
 * Contract for mapping device error bytes, given singly or as an array, to OperationException
 * instances.
 */
package app.lock.curve;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public abstract class ErrorParser {
    public abstract OperationException parseError(AbstractBleTask task, byte code);

    public abstract OperationException parseError(AbstractBleTask task, byte[] data);
}
