/*
 * Error with code 2 and a Chinese message saying the read failed, followed by the given code.
 */
package app.lock.error;

public class ReadFailedException extends OperationException {

    public ReadFailedException(int code) {
        super(2, "读取失败: " + code);
    }
}
