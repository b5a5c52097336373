/*
 * Shared numeric result codes: server result codes that drive token refresh and re-login handling,
 * local codes for unknown, parse, network and timeout failures, and one message code string.
 */
package com.meldatro.meldatro.net;

public class Constant {
    public static final String MESSAGE_CODE_IRC_ONLINE = "1";

    /** 云端错误码：成功 */
    public static final int SUCCESS = 0;
    /** 令牌过期，刷新令牌后重试 */
    public static final int TOKEN_EXPIRED = 9010;
    /** 未登录或已在其他设备登录（令牌无效，刷新令牌被拒绝） */
    public static final int NOT_LOGIN = 9011;

    /** 本地错误码（网络、解析） */
    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

}
