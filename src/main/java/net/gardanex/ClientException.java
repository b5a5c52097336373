/*
 * Unchecked error with a message looked up by code and the raw text as cause; the code is not
 * stored.
 */
package net.gardanex;

import app.util.ByteUtils;

public class ClientException extends RuntimeException {

    public ClientException(int errorCode, String msg) {
        super(ByteUtils.getErrorMessage(errorCode),new Throwable(msg));
    }
}
