/*
 * Unchecked error whose message embeds the code and the given text; the code itself is not stored.
 */
package net.gardanex;

/**
 * 类特殊异常
 */

public class TokenException extends RuntimeException {
    public TokenException(int errorCode, String msg) {
        super("Token invalid，error code："+errorCode+"，cause:"+msg,new Throwable("Token Exception"));
    }
}
