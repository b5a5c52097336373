/*
 * Handles the server reply to a Wi-Fi lock command on the device control screen. The unlocking
 * flag is fixed at construction and picks which waiting text the lock view shows after a
 * successful send. The offline error code replaces the base failure handling with a dialog that
 * leads back to the device list.
 */
package app.activity.callbacks;

import android.app.Dialog;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.WifiDeviceControlActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import dialog.BaseDialog;
import net.gardanex.ApiCallback;

public class WifiUnlockCallback extends ApiCallback {
    public final WifiDeviceControlActivity activity;
    public final boolean unlocking;

    public WifiUnlockCallback(WifiDeviceControlActivity activity, boolean unlocking) {
        super();
        this.activity = activity;
        this.unlocking = unlocking;
    }

    @Override
    public void onFail(int code, String response) {
        // 40005: the wifi device is offline
        if (code == 40005) {
            // Cancels the pending lock timeout so that it cannot fire while the offline dialog is
            // showing.
            this.activity.handler.removeCallbacks(this.activity.lockTimeoutTask);
            WifiDeviceControlActivity wifiDeviceControlActivity = this.activity;
            String string = wifiDeviceControlActivity.getString(R.string.tips);
            String string2 = this.activity.getString(R.string.wifi_offline);
            String string3 = this.activity.getString(R.string.go_back_list);
            wifiDeviceControlActivity.dialogHelper.showAlertWithOptions(string, string2, false, string3, new BaseDialog.ButtonCallback() {
                @Override
                public void onAction(Dialog dialog) {
                    dialog.dismiss();
                    // Closes this control screen, which returns the user to the device list.
                    WifiUnlockCallback.this.activity.finish();
                }
            }, null, null);
            return;
        }
        // Every other failure code falls through to the base class handling.
        super.onFail(code, response);
    }

    @Override
    public void onSuccess(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        // The wave starts for both commands and only the label differs: unlocking=true shows
        // wait_unlocking, and false shows monitoring.
        this.activity.binding.lockView.startWave();
        if (this.unlocking) {
            WifiDeviceControlActivity wifiDeviceControlActivity = this.activity;
            wifiDeviceControlActivity.binding.lockView.setText(wifiDeviceControlActivity.getString(R.string.wait_unlocking));
            return;
        }
        WifiDeviceControlActivity wifiDeviceControlActivity2 = this.activity;
        wifiDeviceControlActivity2.binding.lockView.setText(wifiDeviceControlActivity2.getString(R.string.monitoring));
    }
}
