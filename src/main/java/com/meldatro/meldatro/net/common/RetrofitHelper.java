/*
 * Lazily builds one shared MeldatroApiService through MeldatroApiProxy, along with the
 * IGlobalManager whose callbacks send logout and refreshed tokens to UserInfoTools.
 */
package com.meldatro.meldatro.net.common;

import com.meldatro.library.net.bean.RefreshTokenResponse;
import com.meldatro.meldatro.net.token.IGlobalManager;
import com.meldatro.meldatro.net.token.MeldatroApiProxy;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.autoopen.AutoOpenManager;

public class RetrofitHelper {
    public static MeldatroApiService sMeldatroApiService;
    public static IGlobalManager sIGlobalManager = new IGlobalManager() {
        @Override
        public void logout() {
            UserInfoTools.logout(AutoOpenManager.getAppContext());
        }

        @Override
        public void tokenRefresh(RefreshTokenResponse data) {
            UserInfoTools.updateToken(data);
        }
    };


    public static MeldatroApiService getApiService() {

        // Checked again inside the lock so that threads racing here build the service at most
        // once.
        if (sMeldatroApiService == null) {
            synchronized (MeldatroApiService.class) {
                if (sMeldatroApiService == null) {
                    // The base comes from the meldatro.api.base system property, or the default
                    // URL if it is unset. It ends in a slash so relative paths keep its api
                    // segment.
                    sMeldatroApiService = new MeldatroApiProxy().getApiService(MeldatroApiService.class, System.getProperty("meldatro.api.base", "https://api3.lockservice.example/api/"), sIGlobalManager);
                }
            }
        }
        return sMeldatroApiService;
    }


}
