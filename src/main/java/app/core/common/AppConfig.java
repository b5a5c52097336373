/*
 * Static values read from the apk_type string resource when the class first loads, so the app
 * context must already exist.
 */
package app.core.common;

import app.autoopen.AutoOpenManager;

import com.meldatro.net.R;

public class AppConfig {

    /**
     * True only when the resource equals "meldatro".
     */
    public static boolean isMainApk = AutoOpenManager.getAppContext().getResources().getString(R.string.apk_type).equals("meldatro");
    public static String apkType = AutoOpenManager.getAppContext().getResources().getString(R.string.apk_type);
}
