/*
 * Unchecked error whose message comes from the error-code lookup, keeping the raw message as cause
 * and the code in errorCode.
 */
package net.gardanex;

import app.util.ByteUtils;

public class ServerException extends RuntimeException {
    public int errorCode;

    public ServerException(int errorCode, String msg) {
        super(ByteUtils.getErrorMessage(errorCode),new Throwable(msg));
        this.errorCode = errorCode;
    }
}
