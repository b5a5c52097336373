/*
 * Reads and writes a few app flags and counters in one SharedPreferences file opened in private
 * mode and cached in a static field.
 */
package app.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private static final String IS_AGREED_KEY = "IS_AGREE_KEY";
    private static final String SHARE_TEMP_KEY_NUM = "SHARE_TEMP_KEY_NUM";
    private static final String SHARE_WECHAT_KEY_NUM = "SHARE_WECHAT_KEY_NUM";
    public static SharedPreferences prefs;
    /**
     * The first caller's context opens the file. Later calls reuse the cached instance and ignore
     * their context argument.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("default_meldatro", 0);
        }
        return prefs;
    }

    public static void setAgreed(Context context, boolean agreed) {
        getPrefs(context).edit().putBoolean(IS_AGREED_KEY, agreed).apply();
    }

    /**
     * Both counters default to 1 when nothing is stored.
     */
    public static int getTempKeyNum(Context context) {
        return getPrefs(context).getInt(SHARE_TEMP_KEY_NUM,1);
    }

    public static int getWechatKeyNum(Context context) {
        return getPrefs(context).getInt(SHARE_WECHAT_KEY_NUM,1);
    }
}
