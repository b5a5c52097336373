/*
 * Confirm-button callback that starts the Wi-Fi device binding activity for the fragment's device.
 * It builds the intent with ByteUtils.createDeviceIntent from the fragment's activity and
 * deviceInfo, and starts it from the fragment.
 */
package app.devicesettings;

import android.app.Dialog;
import android.content.Intent;

import com.meldatro.meldatro.activityviews.WifiDeviceBindActivity;

import app.util.ByteUtils;
import dialog.BaseDialog;

public class WifiBindConfirmListener implements BaseDialog.ButtonCallback {
    public final SecuritySettingFragment fragment;

    public WifiBindConfirmListener(SecuritySettingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAction(Dialog dialog) {
        Intent intent = ByteUtils.createDeviceIntent(fragment.getActivity(), WifiDeviceBindActivity.class, fragment.deviceInfo);
        fragment.startActivity(intent);
    }
}
