/*
 * Fixed operation error with code 5 and a Chinese message saying the CRC check failed.
 */
package app.lock.error;

public class CrcException extends OperationException {
    public CrcException() {
        super(5, "CRC校验失败");
    }
}
