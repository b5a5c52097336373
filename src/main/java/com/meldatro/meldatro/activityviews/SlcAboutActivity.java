/*
 * Shows details of a connected BLE device. onCreate sets a header whose action goes back and picks
 * an icon from the device type. When the connection is ready, onConnected shows a loading dialog
 * and queues a version read whose callback is given this activity. buildAbbreviation condenses
 * version strings, and onNameClick opens the rename screen with the same deviceInfo.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.device.control.SharePanelModel;
import app.activity.callbacks.SlcAboutVersionCallback;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.ImageTextBinding;
import app.ble.command.VersionCommand;
import app.util.ByteUtils;

public class SlcAboutActivity extends BleDeviceActivity {

    public ImageTextBinding binding;
    public String deviceVersion;
    public String deviceName;

    @Override
    public void onConnected() {
        super.onConnected();
        // If ensureConnected fails, no loading dialog is shown and no version read is queued.
        if (!ensureConnected()){
            return;
        }
        showLoadingDialog(getString(R.string.reading_dev_info), true);
        new VersionCommand(this, connection, new SlcAboutVersionCallback(this)).enqueue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_slc_about);
        SharePanelModel model = new SharePanelModel(getString(R.string.setting_about_device), () -> {
            onBackPressed();
        }, R.drawable.back_pressed_drawable);
        binding.setDeviceInfo(model);
        int id;
        // Maps device type codes to list icons. Any unlisted type falls back to list_sl1, the same
        // icon as type 2.
        if (deviceInfo.getDeviceType() == 0) {
            id = R.drawable.list_sl2;
        } else if (deviceInfo.getDeviceType() == 2){
            id = R.drawable.list_sl1;
        } else if (deviceInfo.getDeviceType() == 3){
            id = R.drawable.list_molock;
        } else if (deviceInfo.getDeviceType() == 4){
            id = R.drawable.list_mokey;
        } else if (deviceInfo.getDeviceType() == 7){
            id = R.drawable.list_n1;
        }  else if (deviceInfo.getDeviceType() == -1){
            id = R.drawable.list_u2;
        } else if (deviceInfo.getDeviceType() == 10) {
           id = R.drawable.list_g2;
        } else {
            id = R.drawable.list_sl1;
        }
        binding.iconView.setImageResource(id);
    }
    /**
     * Splits each string on dots and keeps only the last character of each part; parts of zero or
     * one character are kept whole. Groups are joined with "-". For example, {"1.02.3", "10.4"}
     * gives "123-" and then "123-04-". The final substring drops the trailing dash, giving
     * "123-04".
     */
    public final String buildAbbreviation(String[] versionStr){
        String s = "";
        for (int i = 0; i < versionStr.length; i++) {
            String temp = versionStr[i];
            String[] temp1 = temp.split("\\.");
            for (int j = 0; j < temp1.length; j++) {
                int leng = temp1[j].length();
                s = s + (leng > 1 ? temp1[j].substring(temp1[j].length()-1) : temp1[j]);
            }
            s = s + "-";
        }
        return s.substring(0, s.length() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onNameClick(View view) {
        startActivity(ByteUtils.createDeviceIntent(this, UpdateDeviceNameActivity.class, deviceInfo));
    }

}
