/*
 * Lists nearby Wi-Fi networks for the connected device and lets the user pick which ones are saved
 * as auto-open networks for that device's MAC. onResume either starts a scan or asks the user to
 * turn Wi-Fi on. The scan-results broadcast is registered in onCreate and unregistered in
 * onDestroy; each one calls refreshScanResults, which rebuilds the adapter's list and pre-checks
 * networks already saved. onSelectConfirm replaces the saved AutoWifi rows with the BSSIDs of the
 * checked networks and closes the screen.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.AutoWifi;

import app.adapter.WifiScanAdapter;
import app.ui.binding2.SwipeRecyclerBinding;
import app.core.main.callbacks.EnableWifiCancelListener;
import app.core.main.callbacks.EnableWifiListener;
import app.device.ui.BleDeviceActivity;
import app.util.ByteUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AutOpenWifiActivity extends BleDeviceActivity {
  public SwipeRecyclerBinding binding;
  public WifiManager wifiManager;
  public WifiScanAdapter wifiAdapter;
  public List<ScanResult> scanResults;

  /**
   * Registered for SCAN_RESULTS_AVAILABLE_ACTION in onCreate, so each finished scan rebuilds the
   * list from the latest results.
   */
  public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      refreshScanResults(AutOpenWifiActivity.this);
    }
  };

  /**
   * Static so the receiver can pass in the activity. It first closes the loading dialog that
   * startWifiScan opened, then reads the results.
   */
  public static void refreshScanResults(AutOpenWifiActivity activity) {
    activity.dismissDialog();

    activity.scanResults = activity.wifiManager.getScanResults();
    WifiScanAdapter adapter = activity.wifiAdapter;
    List<ScanResult> results = activity.scanResults;
    // Both adapter lists are cleared together so that item positions and checked states stay
    // aligned.
    adapter.scanResults.clear();
    adapter.checkedStates.clear();
    List<String> savedWifiNames = new ArrayList<>();
    // These are the saved rows for this device MAC. Their wifi_name holds what onSelectConfirm
    // wrote, a BSSID, which is why it is matched against result.BSSID below.
    Iterator iterator = ByteUtils.findAll(AutoWifi.class, "mac", adapter.deviceInfo.getMac()).iterator();
    while (iterator.hasNext()) {
      savedWifiNames.add(((AutoWifi) iterator.next()).getWifi_name());
    }
    // Dedup keeps only the first result seen for each SSID and for each BSSID. For example, two
    // access points that share the SSID "Home" produce a single row, from the one scanned first.
    List<String> addedBssids = new ArrayList<>();
    List<String> addedSsids = new ArrayList<>();
    if (results != null && results.size() > 0) {
      for (ScanResult result : results) {
        // debug text only, the result is not used
        new StringBuilder("wifi name:").append(result.SSID).append(" bssid :").append(result.BSSID).append("\n").toString();
        // skip entries without name or address and networks already listed
        if (!TextUtils.isEmpty(result.BSSID) && !TextUtils.isEmpty(result.SSID) && !addedBssids.contains(result.BSSID)
            && !addedSsids.contains(result.SSID)) {
          adapter.scanResults.add(result);
          addedBssids.add(result.BSSID);
          addedSsids.add(result.SSID);
          // indexOf finds the row that was just appended, so the check mark lands on the last
          // position.
          if (savedWifiNames.contains(result.BSSID)) {
            adapter.setItemChecked(adapter.scanResults.indexOf(result), true);
          }
        }
      }
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * The non-cancelable loading dialog stays up until the scan broadcast arrives and
   * refreshScanResults dismisses it.
   */
  public final void startWifiScan() {
    showLoadingDialog(getString(R.string.scan_wifi_loading_tips), false);
    wifiManager.startScan();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_open_wifi);
    wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    wifiAdapter = new WifiScanAdapter(deviceInfo);

    binding.setModel(createConfirmDialog(getString(R.string.wifi_help)));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(wifiAdapter);

    registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
  }

  @Override
  public void onResume() {
    super.onResume();

    // This runs on every resume, so coming back after turning Wi-Fi on starts a fresh scan.
    if (wifiManager.isWifiEnabled()) {
      startWifiScan();
    } else {
      dialogHelper.showConfirmAlert(
          getString(R.string.tips),
          getString(R.string.enable_wifi_tips),
          new EnableWifiListener(this),
          new EnableWifiCancelListener(this)
      );
    }
  }

  @Override
  public void onDestroy() {
    unregisterReceiver(scanReceiver);
    super.onDestroy();
  }

  /**
   * With nothing checked, the saved list is left as it was and the screen just closes.
   */
  public void onSelectConfirm(View view) {
    List<ScanResult> checkedResults = wifiAdapter.getCheckedResults();

    if (checkedResults.size() > 0) {
      // 先全部清掉，再生成
      ByteUtils.deleteAutoWifi(deviceInfo.getMac());

      Realm db = Realm.getDefaultInstance();
      for (ScanResult result : checkedResults) {
        new StringBuilder("\nwifi: ").append(result.SSID).append("  接入点mac :").append(result.BSSID).toString();
        // Each network is written in its own transaction. The row stores the device MAC, and
        // stores the network's BSSID in wifi_name, which is the format refreshScanResults matches
        // against.
        db.beginTransaction();
        AutoWifi wifi = db.createObject(AutoWifi.class);
        wifi.setMac(deviceInfo.getMac());
        wifi.setWifi_name(result.BSSID);
        db.insert(wifi);
        db.commitTransaction();
      }
    }

    finish();
  }
}
