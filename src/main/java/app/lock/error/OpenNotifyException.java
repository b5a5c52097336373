/*
 * Error with code 4 and a Chinese message saying opening notifications failed, optionally followed
 * by a numeric code.
 */
package app.lock.error;

public class OpenNotifyException extends OperationException {

    public OpenNotifyException() {
        super(4, "打开通知失败");
    }

    public OpenNotifyException(int code) {
        super(4, "打开通知失败: " + code);
    }
}
