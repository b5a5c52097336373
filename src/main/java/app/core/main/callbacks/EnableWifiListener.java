package app.core.main.callbacks;

import android.app.Dialog;

import com.meldatro.meldatro.activityviews.AutOpenWifiActivity;

import dialog.BaseDialog;

/**
 * "Turn Wi-Fi on?" confirmed: switches Wi-Fi on and scans for networks.
 */
public class EnableWifiListener implements BaseDialog.ButtonCallback {
    public final AutOpenWifiActivity activity;

    public EnableWifiListener(AutOpenWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        dialog.dismiss();
        activity.wifiManager.setWifiEnabled(true);
        activity.startWifiScan();
    }
}
