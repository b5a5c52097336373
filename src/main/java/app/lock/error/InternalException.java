/*
 * Internal error with code -1. The array constructor appends a hex dump of the given bytes to the
 * description.
 */
package app.lock.error;

import app.util.ByteUtils;

public class InternalException extends OperationException {

    public InternalException() {
        super(-1, "Internal Exception");
    }

    public InternalException(byte[] data) {
        super(-1, "Internal Exception: " + ByteUtils.toHexString(data));
    }
}
