/*
 * Operation error with code 21 whose description ends with the error byte in signed decimal.
 */
package app.lock.error;

public class ModuleException extends OperationException {
    public ModuleException(byte error) {
        super(21, "module exception: " + error);
    }
}
