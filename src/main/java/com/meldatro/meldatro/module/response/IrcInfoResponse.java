/*
 * Bundles one GWInfo and one IrcInfo in the fields gwInfoCache and ircInfoCache. The two are
 * independent and each stays null until set.
 */
package com.meldatro.meldatro.module.response;

import com.meldatro.meldatro.datamodels.GWInfo;
import com.meldatro.meldatro.datamodels.IrcInfo;

public class IrcInfoResponse {

    public GWInfo gwInfoCache;
    public IrcInfo ircInfoCache;

    public GWInfo getGwInfoCache() {
        return gwInfoCache;
    }

    public void setGwInfoCache(GWInfo gwInfoCache) {
        this.gwInfoCache = gwInfoCache;
    }

    public IrcInfo getIrcInfoCache() {
        return ircInfoCache;
    }

    public void setIrcInfoCache(IrcInfo ircInfoCache) {
        this.ircInfoCache = ircInfoCache;
    }
}
