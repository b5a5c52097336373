/*
 * Serves as a device's main menu, and opens the password check as soon as it is created. A
 * cancelled or failed check closes the menu. A successful check posts an event record, but only if
 * the device flag enables event logs. The layout is chosen by isSupportedDevice, which tests the
 * device type and, for type 7, the number taken from the firmware version. The menu buttons open
 * the key, settings and log screens, each with the same device.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.device.ui.BleDeviceActivity;
import app.model.holder.EmptyHolderA;
import app.model.holder.EmptyHolderB;
import app.ui.binding2.ItemTitleBinding;
import app.ui.binding2.SingleTextBinding;
import app.lifecycle.ApiClient;

import app.util.ByteUtils;
import app.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlcSettingMainActivity extends BleDeviceActivity {

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {

        // Only the password check result (10001) is handled; other request codes are ignored.
        switch (requestCode) {
            case 10001:
                if (resultCode == RESULT_OK) {
                    if (ByteUtils.isEventLogEnabled(deviceInfo.getDeviceFlag())) {
                        ApiClient apiClient = ApiClient.getInstance();
                        WeakReference reference = new WeakReference<>(this);
                        Map map = LogUtils.newMap();
                        map.put("userId", UserInfoTools.getUserId(this));
                        map.put("deviceMac", deviceInfo.getMac());
                        map.put("eventType", "09");
                        map.put("devName", deviceInfo.getName());
                        apiClient.postData(reference, map);
                    }
                } else {
                    // Any non-OK result closes the menu, so it cannot be used without passing the
                    // check.
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // A null deviceInfo short-circuits, so isSupportedDevice is never called with null; each
        // branch uses a different layout and binding class.
        if (deviceInfo == null || !isSupportedDevice()) {
            ItemTitleBinding b =
                    DataBindingUtil.setContentView( this, R.layout.activity_slc_setting_main_g2);
            b.setModel(createConfirmDialog(getString(R.string.main_setting)));
            b.tvTitle.setText(getString(R.string.key_list));

        }else{
            SingleTextBinding b =
                    DataBindingUtil.setContentView( this, R.layout.activity_slc_setting_main);
            b.setModel(createConfirmDialog(getString(R.string.main_setting)));
            b.keyManagerText.setText(getString(R.string.key_list));

        }
        // Runs on every onCreate, including recreation of the activity.
        startActivityForResult( ByteUtils.createDeviceIntent(this,
                 PasswordAuthenticationActivity.class, deviceInfo),
                10001);
    }

    @Override
    public void onConnected() {
        super.onConnected();
    }

    public void onKeyManageClick(View v) {
        startActivity(ByteUtils.createDeviceIntent(this,
                SlcKeyManageActivity.class, deviceInfo));
    }

    public void onSettingClick(View v) {
        startActivity(ByteUtils.createDeviceIntent(this,
                SlcSettingActivity.class, deviceInfo));
    }

    public void onLogsClick(View v) {
        startActivity(ByteUtils.createDeviceIntent(this,
                SlcSystemLogActivity.class, deviceInfo));
    }

    public boolean isSupportedDevice(){
        // Type 10 is never supported; type 7 depends on its firmware; all other types are
        // supported.
        if(deviceInfo.getDeviceType() == 10){
            return false;
        }
        if(deviceInfo.getDeviceType() ==  7){
            DeviceVersionInfo info = deviceInfo.getVersionInfo();
            if(info == null)
                return false;
            String firmwareVersion = info.firmwareVersion;
            // Only firmware starting with "B" or "K" can qualify. Example: "B1.2.3-x" splits at
            // "-" to "B1.2.3", which gives "1", "2", "3"; the number 123 is not below 120, so the
            // result is false. "K1.1.9;y" gives 119, so the result is true.
            if(firmwareVersion.startsWith("B") || firmwareVersion.startsWith("K")){
                // "-" is checked before ";"; if neither is present the digits are empty and the
                // result is false.
                String versionDigits = firmwareVersion.contains("-") ? parseVersionParts(firmwareVersion.split("-")) : firmwareVersion.contains(";") ? parseVersionParts(firmwareVersion.split(";")) : "";
                if(versionDigits.isEmpty())
                    return false;
                // If any collected character is not a digit, Integer.valueOf throws
                // NumberFormatException.
                if(Integer.valueOf(versionDigits)
                        < 120)
                    return true;

                return false;
            }
             return false;

        }else{
            return true;
        }
    }

    // Joins the last character of each dot-separated part of the first segment
    public final String parseVersionParts(String[] str){
        // An empty array yields ""; parts of length 0 or 1 are appended whole.
        String text = "";
        if(str.length > 0) {
            String[] intlit= str[0].split("\\.");
            for(int i = 0; i < intlit.length; i++){
                text = LogUtils.newBuilder(text).append(intlit[i].length() > 1 ? intlit[i].substring(intlit[i].length()-1) : intlit[i]).toString();
            }

        }
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindAdminSuccess(EmptyHolderA emptyHolderA) {
         // An EmptyHolderA event sets the user level on the shared deviceInfo to 1.
         deviceInfo.setUserLevel(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firmUpdateFail(EmptyHolderB emptyHolderB) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
