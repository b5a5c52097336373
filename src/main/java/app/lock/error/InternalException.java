package app.lock.error;

import util.bytes.ByteUtils;

public class InternalException extends OperationException {

    public InternalException() {
        super(-1, "Internal Exception");
    }

    public InternalException(byte[] data) {
        super(-1, "Internal Exception: " + ByteUtils.format(data));
    }
}
