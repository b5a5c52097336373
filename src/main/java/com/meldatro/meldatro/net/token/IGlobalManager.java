package com.meldatro.meldatro.net.token;

import com.meldatro.library.net.bean.RefreshTokenResponse;

/** 令牌刷新结果的全局处理：保存新令牌，或刷新被拒绝时退出登录 */
public interface IGlobalManager {

    void logout();

    void tokenRefresh(RefreshTokenResponse data);
}
