/*
 * Reacts to Wi-Fi network state broadcasts. Once the connection is CONNECTED, it reads the BSSID
 * of the current access point, finds the AutoWifi records whose wifi_name equals that value, and
 * collects their device MACs. For each MAC whose SlcData record reports isOpportunity, it enables
 * auto-open through AutoOpenManager. Other actions and states are ignored.
 */
package com.meldatro.meldatro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.meldatro.meldatro.db.model.AutoWifi;
import com.meldatro.meldatro.db.model.SlcData;

import app.util.ByteUtils;
import app.autoopen.AutoOpenManager;

import java.util.ArrayList;
import java.util.List;

public class WifiStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String action = intent.getAction();
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            //这个参数表示连接到一个wifi热点
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only the CONNECTED state continues, so updates for connecting or disconnecting do
            // nothing.
            if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String logs = "连接到WIFI名称： " + wifiInfo.getSSID() + " 热点mac：" + wifiInfo.getBSSID();

                List<String> macList = null;
                //查询连接wifi对应的设备mac
                String ssid = wifiInfo.getBSSID();
                // With no BSSID, macList stays null and the loop below is skipped.
                if (!TextUtils.isEmpty(ssid)) {
                    macList = new ArrayList<>();
                    List<AutoWifi> autoWifiList = ByteUtils.findAll(AutoWifi.class, "wifi_name", ssid);
                    for (AutoWifi autoWifi : autoWifiList) {
                        macList.add(autoWifi.getMac());
                    }
                }

                if (macList != null && macList.size() > 0) {
                    for (String macStr : macList) {
                        // breaking is reset for each MAC, so every device is checked on its own
                        // and several can be enabled in one pass. Empty MACs and MACs without
                        // SlcData are skipped.
                        boolean breaking = false;
                        if (!TextUtils.isEmpty(macStr)) {
                            SlcData data = ByteUtils.findFirst(SlcData.class, "mac", macStr);

                            if (data != null && data.isOpportunity()) {
                                breaking = true;
                            }
                        }

                        if (breaking) {
                            String mesg = "wifi连接激活beacon：" + macStr;
                            AutoOpenManager.enableAutoOpen(context, macStr);
                        }
                    }
                }
            }
        }
    }
}
