/*
 * Switches auto-open on and off for each lock, keyed by its mac. It writes flags on the stored
 * SlcData record inside a Realm transaction and sends ADD or REMOVE commands, with the mac, to the
 * beacon and location detection services. init must run first, because getAppContext throws until
 * appContext is set. disableAutoOpen hands a lock back to location-based detection when its record
 * has auto-open set. removeAutoOpen runs disableAutoOpen before telling the location service to
 * drop the mac.
 */
package app.autoopen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.meldatro.meldatro.autoopen.BeaconDetectService;
import com.meldatro.meldatro.autoopen.LocationDetectService;
import com.meldatro.meldatro.db.model.AutoWifi;
import com.meldatro.meldatro.db.model.SlcData;

import app.util.ByteUtils;
import io.realm.Realm;

import java.util.Iterator;

public class AutoOpenManager {
    public static Context appContext;
    public static Boolean debug;

    /**
     * Throws NullPointerException until init has stored a context, so a missing init call shows up
     * here rather than later.
     */
    public static Context getAppContext() {
        Context context = appContext;
        if (context != null) {
            return context;
        }
        throw new NullPointerException("u should init first");
    }

    public static void init(Context context, boolean z) {
        // Keeps the application context, not the one passed in, so this static field does not hold
        // an activity alive.
        appContext = context.getApplicationContext();
        debug = Boolean.valueOf(z);
    }

    /**
     * True when any AutoWifi row stored for this mac has exactly this wifi name: rows named "home"
     * and "office" match "office" but not "Office". An empty or null name returns false before any
     * lookup.
     */
    public static boolean isAutoWifi(String mac, String wifiName) {
        if (TextUtils.isEmpty(wifiName)) {
            return false;
        }
        Iterator it = ByteUtils.findAll(AutoWifi.class, "mac", mac).iterator();
        while (it.hasNext()) {
            if (wifiName.equals(((AutoWifi) it.next()).getWifi_name())) {
                return true;
            }
        }
        return false;
    }

    public static void removeAutoOpen(Context context, String mac) {
        // Runs first, so the REMOVE below is sent after any ADD that disableAutoOpen sends to
        // LocationDetectService for the same mac.
        disableAutoOpen(context, mac);
        Intent intent = new Intent(context, LocationDetectService.class);
        intent.putExtra("COMMAND_TYPE", "REMOVE");
        intent.putExtra("MAC_KEY_CODE", mac);
        context.startService(intent);
    }

    /**
     * Does nothing when no SlcData exists for the mac. Otherwise it marks the record enabled and
     * asks BeaconDetectService to watch for the lock, passing the stored device name.
     */
    public static void enableAutoOpen(Context context, String mac) {
        SlcData slcData = ByteUtils.findFirst(SlcData.class, "mac", mac);
        if (slcData != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            slcData.setAutoEnable(true);
            realm.insert(slcData);
            realm.commitTransaction();
            Intent intent = new Intent(context, BeaconDetectService.class);
            intent.putExtra("COMMAND_TYPE", "ADD");
            intent.putExtra("MAC_KEY_CODE", mac);
            intent.putExtra("DEVICE_NAME", slcData.getName());
            // From API 26, starting a service while the app is in the background needs
            // startForegroundService.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Clears both autoEnable and opportunity when a record exists, but the REMOVE to
     * BeaconDetectService is sent even when no record is found.
     */
    public static void disableAutoOpen(Context context, String mac) {
        SlcData slcData = ByteUtils.findFirst(SlcData.class, "mac", mac);
        if (slcData != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            slcData.setAutoEnable(false);
            slcData.setOpportunity(false);
            realm.insert(slcData);
            realm.commitTransaction();
        }
        Intent intent = new Intent(context, BeaconDetectService.class);
        intent.putExtra("COMMAND_TYPE", "REMOVE");
        intent.putExtra("MAC_KEY_CODE", mac);
        context.startService(intent);
        // isAutoOpen is read after the commit; when it is set, detection falls back to the
        // location service for this mac.
        if (slcData != null && slcData.isAutoOpen()) {
            enableLocationOpen(context, slcData.getMac());
        }
    }

    public static void enableLocationOpen(Context context, String mac) {
        Intent intent = new Intent(context, LocationDetectService.class);
        intent.putExtra("COMMAND_TYPE", "ADD");
        intent.putExtra("MAC_KEY_CODE", mac);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
