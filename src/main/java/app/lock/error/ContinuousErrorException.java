/*
 * Error whose code is the first byte. With at least five bytes, elapsed is read by
 * ByteUtils.toLong from offset 1; otherwise it stays 0.
 */
package app.lock.error;

import app.util.ByteUtils;

public class ContinuousErrorException extends OperationException {
    public long elapsed;

    public ContinuousErrorException(byte[] protection) {
        super(protection[0], "Continuous error protection");
        if (protection.length >= 5) {
            elapsed = ByteUtils.toLong(protection, 1);
        }
    }
}
