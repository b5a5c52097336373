/*
 * Binds a Bluetooth-connected device to a Wi-Fi network and then to the user's server account. The
 * shown network name is kept current by a network-state receiver or picked from a scan dialog. The
 * next button checks login, password length and Wi-Fi before starting a Bluetooth session that is
 * given the password. queryClientIdAndBind looks up the device's client id and registers the
 * device first when none comes back. bindDevice then writes the id, device name and serial number
 * through a profile write task. progressDialog is created in onClick and later used by bindDevice
 * and showBindFailure, so the next button must run first.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.DeviceClientResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.util.LogUtils;
import app.adapter.WifiScanListAdapter;
import app.ui.binding2.InputBinding;
import app.activity.callbacks.WifiBindCancelListener;
import app.activity.callbacks.WifiBindDialogListener;
import app.activity.callbacks.WifiBindListener;
import app.activity.callbacks.WifiDeviceBindListener;
import app.autoopen.AutoOpenManager;
import app.device.control.SharePanelModel;
import app.device.control.WifiNameViewModel;
import app.device.ui.BaseActivity;
import app.device.ui.BleDeviceActivity;
import app.ui.WifiListDialog;
import dialog.BaseDialog;
import dialog.StepLoadingDialog;
import net.gardanex.ApiCallback;
import app.ble.command.ProfileWriteTask;
import app.ble.command.SimpleSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiDeviceBindActivity extends BleDeviceActivity {
    
    /**
     * Step dialog created in onClick; bindDevice and showBindFailure dereference it, so it must
     * already exist when they run.
     */
    public StepLoadingDialog progressDialog;
    public InputBinding binding;
    public boolean showSkip;
    /**
     * Set by startWifiScan and read by scanResultsReceiver to fetch results.
     */
    public WifiManager wifiManager;
    public WifiListDialog wifiListDialog;
    public WifiNameViewModel viewModel;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (InputBinding) DataBindingUtil.setContentView(this, R.layout.activity_wifi_device_bind);
        viewModel = new WifiNameViewModel();
        // Without the show_skip extra the panel gets no skip action and keeps its divider colour.
        showSkip = getIntent().getBooleanExtra("show_skip", false);
        SharePanelModel panelModel = createConfirmDialog(getString(R.string.select_wifi));
        if (showSkip) {
            panelModel.setSubtitleWithListener(getString(R.string.skip), new SharePanelModel.ConfirmListener() {
                @Override
                public void onSelected() {
                    // Skipping counts as success: the caller gets RESULT_OK just as after a
                    // completed bind.
                    finishWithResult(WifiDeviceBindActivity.this);
                }
            });
            panelModel.setDividerColor(getResources().getColor(R.color.common_91));
        }
        viewModel.context = panelModel;
        binding.setInput(viewModel);
        // Registered here and unregistered in onDestroy, so network changes update the shown name
        // while the screen lives.
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(stateChangeReceiver, filter);
    }
    
    public static void finishWithResult(WifiDeviceBindActivity activity) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }
    
    /**
     * Returns the current Wi-Fi name without quote marks, or null on API 27 when there is no
     * connected active network with extra info. On API 27 the name comes from that extra info; on
     * other levels it comes from the Wi-Fi connection info.
     */
    public final String readCurrentSsid() {
        String ssid;
        if (Build.VERSION.SDK_INT == 27) {
            ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getExtraInfo() != null) {
                ssid = networkInfo.getExtraInfo();
            } else {
                return null;
            }
        } else {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ssid = wifiInfo.getSSID();
            } else {
                ssid = wifiInfo.getSSID();
            }
        }
        // Names are reported inside double quotes, so "Home" becomes Home; every quote is removed,
        // including one inside a name.
        ssid = ssid.replace("\"", "");
        
        return ssid;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateChangeReceiver);
    }
    
    /**
     * Only the next button is handled, and the first failing check wins. Not logged in shows a
     * login prompt. A password under eight characters (abcd123, seven, is refused) or an active
     * network that is not Wi-Fi sets a toast. Otherwise the bind starts.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            // 检查用户登录
            if (!UserInfoTools.isLogin(this)) {
                showMessageWithLoginAction(R.string.need_login);
                return;
            }
            
            int messageRes = 0;
            String pwd = binding.editText.getText().toString();
            if (pwd.length() < 8) {
                messageRes = R.string.wifi_password_incorrect;
            } else {
                boolean hasWlan = false;
                ConnectivityManager manager = (ConnectivityManager) AutoOpenManager.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                // No connectivity service or no active network leaves hasWlan false, reported the
                // same as mobile data.
                if (manager != null) {
                    NetworkInfo mWiFiNetworkInfo = manager.getActiveNetworkInfo();
                    if (mWiFiNetworkInfo != null) {
                        if (mWiFiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            hasWlan = true;
                        }
                    }
                }
                if (!hasWlan) {
                    messageRes = R.string.wifi_not_connected_tips;
                } else {
                    // Three step labels for Wi-Fi setup, connection and platform; the dialog is
                    // kept for failure handling and cancel wiring.
                    progressDialog = dialogHelper.showStepLoading(new String[]{
                            getString(R.string.wifi_configuring),
                            getString(R.string.wifi_connecting),
                            getString(R.string.platform_connecting)
                    }, true);
                    // 先设置wifi
                    new SimpleSession(context, connection, new WifiBindListener(this, pwd)).enqueue();
                }
            }
            // messageRes stays 0 only when the bind was started, so a toast appears only for the
            // password or network checks.
            if (messageRes != 0) {
                showToast(getString(messageRes));
                return;
            }
        }
    }

    /**
     * Asks the server for the device's client id, using the same parameters as registration. A
     * null response or empty id leads to registration, a present id goes straight to bindDevice,
     * and errors or failed statuses show the failure alert. Results arrive on the main thread,
     * where the dialogs are touched.
     */
    public final void queryClientIdAndBind(final String clientIp, final String serialNo) {
        Map<String, Object> params = buildDeviceParams(clientIp);
        RetrofitHelper.getApiService().queryDevClientId(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        DeviceClientResponse response = (DeviceClientResponse) obj;
                        if (response == null || TextUtils.isEmpty(response.getClientid())) {
                            // 未注册，先进行注册
                            registerDeviceAndBind(clientIp, serialNo);
                        } else {
                            bindDevice(WifiDeviceBindActivity.this, response.getClientid(), serialNo);
                        }
                    }

                    @Override
                    public void onException(ApiCallback.ApiException exception) {
                        super.onException(exception);
                        showBindFailure(WifiDeviceBindActivity.this);
                    }

                    @Override
                    public void onFail(int status, String errMsg) {
                        super.onFail(status, errMsg);
                        showBindFailure(WifiDeviceBindActivity.this);
                    }
                });
    }

    /**
     * Registers the device and binds with the client id in the response; errors end in the same
     * failure alert as the lookup.
     */
    public final void registerDeviceAndBind(final String clientIp, final String serialNo) {
        Map<String, Object> params = buildDeviceParams(clientIp);
        RetrofitHelper.getApiService().registerDevice(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        DeviceClientResponse response = (DeviceClientResponse) obj;
                        bindDevice(WifiDeviceBindActivity.this, response.getClientid(), serialNo);
                    }

                    @Override
                    public void onException(ApiCallback.ApiException exception) {
                        super.onException(exception);
                        showBindFailure(WifiDeviceBindActivity.this);
                    }

                    @Override
                    public void onFail(int status, String errMsg) {
                        super.onFail(status, errMsg);
                        showBindFailure(WifiDeviceBindActivity.this);
                    }
                });
    }

    /**
     * Shared by lookup and registration: clientIp goes under deviceImei, next to the device's MAC,
     * model and name and the user id.
     */
    public final Map<String, Object> buildDeviceParams(String clientIp) {
        Map<String, Object> params = LogUtils.mapOf("deviceImei", clientIp);
        params.put("deviceMac", deviceInfo.getMac());
        params.put("deviceModel", deviceInfo.getDeviceModel());
        params.put("deviceName", deviceInfo.getName());
        params.put("userId", UserInfoTools.getUserId(this));
        return params;
    }

    /**
     * Takes the trimmed hint view text as device name and starts a profile write over the current
     * connection; WifiDeviceBindListener gets its outcome.
     */
    public static void bindDevice(WifiDeviceBindActivity activity, String clientId, String serialNo) {
        String deviceName = activity.binding.hintView.getText().toString().trim();
        ProfileWriteTask writeTask = new ProfileWriteTask(activity.context, activity.connection, clientId, deviceName, serialNo, new WifiDeviceBindListener(activity));
        writeTask.enqueue();
        // Set after enqueueing so that cancelling the progress dialog has the running write task
        // to act on.
        activity.progressDialog.setOnCancelListener(new WifiBindCancelListener(activity, writeTask));
    }
    
    public void showMessageWithLoginAction(int messageResId) {
        dialogHelper.showConfirmAlert(getString(R.string.tips), getString(messageResId),
                new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        BaseActivity.launch(WifiDeviceBindActivity.this, LoginActivity.class);
                    }
                }, null);
    }

    /**
     * Closes the step dialog and shows the connect failure alert; needs progressDialog, which
     * exists once onClick started a bind.
     */
    public static void showBindFailure(WifiDeviceBindActivity activity) {
        activity.progressDialog.dismiss();
        activity.dialogHelper.showSimpleAlert(activity.getString(R.string.tips), activity.getString(R.string.wifi_connect_fail),
                new WifiBindDialogListener(activity));
    }
    
    public BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    String ssidString = readCurrentSsid();
                    // A null name, as on API 27 without a connected network, keeps the name
                    // already shown.
                    if (ssidString != null) {
                        viewModel.setWifiName(ssidString);
                    }
                    break;
            }
        }
    };

    /**
     * On Android M and later, a missing coarse location grant is requested first and the scan
     * waits for onRequestPermissionsResult.
     */
    public void onChangeWifiClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 60006);
            return;
        }
        startWifiScan();
    }
    /**
     * Registers the result receiver, starts a scan and opens an empty list dialog that fills when
     * results arrive. Picking a network with a non-null SSID shows it, unregisters the receiver
     * and closes the dialog; a null pick leaves all open.
     */
    public final void startWifiScan() {
        wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        registerReceiver(scanResultsReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
        wifiListDialog = new WifiListDialog(this);
        WifiScanListAdapter adapter = wifiListDialog.adapter;
        adapter.setResults(null);
        adapter.listener = new WifiScanListAdapter.WifiScanListener() {
            public void onWifiSelected(ScanResult result) {
                if (result != null && result.SSID != null) {
                    viewModel.setWifiName(result.SSID);
                    unregisterReceiver(scanResultsReceiver);
                    wifiListDialog.dismiss();
                    wifiListDialog = null;
                }
            }
        };
        wifiListDialog.refreshAdapter();
        wifiListDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 60006 matches the request made in onChangeWifiClick and resumes the scan from
        // there.
        if(requestCode == 60006) {
            startWifiScan();
        }
    }

    /**
     * Skips empty names and keeps the first network in scan order for each name plus capabilities
     * string. Two access points named Home with equal capabilities give one entry; a Home with
     * other security stays separate.
     */
    public BroadcastReceiver scanResultsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                List<ScanResult> list = wifiManager.getScanResults();
                List<ScanResult> filteredList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    HashMap<String, Integer> signalStrength = new HashMap<>();
                    for (int i = 0; i < list.size(); i++) {
                        ScanResult scanResult = list.get(i);
                        if (scanResult.SSID.isEmpty())
                            continue;
                        String key = scanResult.SSID + " " + scanResult.capabilities;
                        if (!signalStrength.containsKey(key)) {
                            signalStrength.put(key, i);
                            filteredList.add(scanResult);
                        }
                    }
                }
                // A null or empty scan list gives an empty dialog list.
                wifiListDialog.adapter.setResults(filteredList);
        }
    };
}
