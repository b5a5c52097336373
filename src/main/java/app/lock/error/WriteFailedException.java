/*
 * Error with code 3 and a Chinese message saying the write failed, followed by the given code.
 */
package app.lock.error;

public class WriteFailedException extends OperationException {
    public WriteFailedException(int code) {
        super(3, "写入失败: " + code);
    }
}
