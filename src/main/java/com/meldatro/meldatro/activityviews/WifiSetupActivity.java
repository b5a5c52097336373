/*
 * Walks the user through putting a device onto the phone's current Wi-Fi network. A network-state
 * receiver records the joined network's SSID, BSSID and gateway address. onNextClick hands these
 * and the typed password to NetworkConfigurator, and state 256 yields the device MAC and schedules
 * WifiSetupInitTask. Frames from the SocketManager connection drive the rest. An IMEI frame comes
 * first. A model frame then triggers either a factory reset request or registerDevice, whose
 * client id is framed and sent back. A bind frame finally returns the device details to the caller
 * with RESULT_OK.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.DeviceClientResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import dialog.BaseDialog;
import dialog.DialogManager;
import dialog.StepLoadingDialog;
import app.device.control.WifiNameViewModel;
import app.activity.callbacks.WifiSetupInitTask;
import app.activity.callbacks.WifiSetupSuccessHandler;
import app.device.ui.BaseActivity;
import app.ui.binding2.EditBindingBase2;
import app.ui.WifiListDialog;
import app.util.ByteUtils;
import net.gardanex.ApiCallback;
import shared.provision.core.NetworkConfigurator;
import net.valroza.SocketManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSetupActivity extends BaseActivity implements SocketManager.SocketEventListener {


    public EditBindingBase2 binding;
    public WifiNameViewModel statusView;
    public WifiListDialog scanView;

    /**
     * Two-step dialog created in onNextClick. The configurator callback and the bind frame in
     * onDataReceived step it forward and dismiss it.
     */
    public StepLoadingDialog progressDialog;
    /**
     * Subscription of the registerDevice request, captured in onSubscribe so the progress dialog's
     * cancel listener can dispose it.
     */
    public Disposable disposable;
    /**
     * Hex text of the ten IMEI bytes from the 14-byte frame; it is sent as deviceImei and is still
     * null if registerDevice runs before that frame arrives.
     */
    public String imei;
    /**
     * Holds the gateway address text set by updateWifiInfo. This is not the client id that the
     * server returns to registerDevice, which goes straight to sendClientId.
     */
    public String clientId;
    /**
     * Taken from the configurator's JSON data and turned into colon form by formatMac before it is
     * registered or returned.
     */
    public String deviceMac;

    public byte deviceModel = 0x7d;
    public int switchesCount = 0;

    /**
     * Last RSSI byte from a signal frame, returned to the caller as extras_signal; it stays 0 if
     * no such frame arrived.
     */
    public int signal;

    public NetworkConfigurator configurator;
    public String bssid;
    public String wifiName;

    public Handler handler;
    public WifiManager wifiManager;

    public SocketManager.SocketConnection dataSender;
    /**
     * Read from extras_reset in onCreate. It decides whether the model frame leads to factoryReset
     * or to registerDevice.
     */
    public boolean resetRequested = false;

    public SocketManager wifiSetupHelper;

    public WifiSetupActivity() {
        // built but never registered
        new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                WifiListDialog listDialog = scanView;
                List<ScanResult> scans = wifiManager.getScanResults();
                List wiFiList = new ArrayList();
                if (scans != null && scans.size() > 0) {
                    Map dist = new HashMap();
                    int size = scans.size();

                    for (int i = 0; i < size; ++i) {
                        ScanResult scan = scans.get(i);
                        if (!scan.SSID.isEmpty()) {
                            String name = scan.SSID + " " + scan.capabilities;
                            if (dist.containsKey(name)) {
                                continue;
                            }
                            dist.put(name, i);
                            wiFiList.add(scan);
                        }
                    }
                }
                listDialog.adapter.setResults(wiFiList);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_setup);

        getIntent().getIntExtra("extras_device_type", 5);

        // The reset flag must be read here, before any socket frame arrives, because
        // onDataReceived branches on it.
        resetRequested = getIntent().getBooleanExtra("extras_reset", false);

        handler = new Handler();
        statusView = new WifiNameViewModel();
        wifiSetupHelper = SocketManager.getInstance();


        binding.setModel(statusView);

        // check permissions
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // On API 23 and later, the Wi-Fi receiver is not registered until the user answers
            // this request; the code 60006 is matched in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    60006);
        } else {
            IntentFilter connectFilter = new IntentFilter();
            connectFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            // Registered straight away when the permission is already held or the device runs
            // below API 23.
            registerReceiver(wifiStateReceiver, connectFilter);
        }
    }

    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    updateWifiInfo(WifiSetupActivity.this);
                    if (wifiName != null) {
                        statusView.setWifiName(wifiName);
                    }
                    break;

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the network receiver and drops the socket session keyed by the gateway
        // address held in clientId.
        unregisterReceiver(wifiStateReceiver);
        wifiSetupHelper.disconnect(clientId);


    }

    /**
     * Reads the current connection and fills bssid, clientId and wifiName, which onNextClick later
     * passes to NetworkConfigurator.
     */
    public static void updateWifiInfo(WifiSetupActivity activity) {
        WifiManager wm = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wm.getConnectionInfo();
        activity.bssid = connectionInfo.getBSSID();
        // the device answers at the Wi-Fi's gateway (its own access point while it is being set up)
        activity.clientId = android.text.format.Formatter.formatIpAddress(wm.getDhcpInfo().gateway);

        // getSSID returns the name wrapped in double quotes, so "\"Home\"" becomes "Home".
        activity.wifiName = connectionInfo.getSSID().replace("\"", "");
    }

    /**
     * Only a bare 12-character MAC is changed. For example, "a1b2c3d4e5f6" becomes
     * "A1:B2:C3:D4:E5:F6", while a MAC of any other length is left as it is.
     */
    public static void formatMac(WifiSetupActivity activity) {
        if (activity.deviceMac.length() == 12) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 6; ++i) {
                builder.append(activity.deviceMac.substring(2 * i, 2 * i + 2)).append(":");
            }
            // Drops the colon appended after the sixth pair.
            String macAddr = builder.substring(0, builder.length() - 1);
            activity.deviceMac = macAddr.toUpperCase();
        }
    }

    public void onChangeWifiClick(View view) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    public void onPreviousClick(View view) {
        onBackPressed();
    }

    public void onNextClick(View view) {
        String password = binding.etInput.getText().toString();
        // Passwords shorter than 8 characters never reach the configurator; a 7-character entry
        // only shows the wifi_password_incorrect toast.
        if (password.length() >= 8) {
            // The configurator is given the gateway address read by updateWifiInfo, so the phone
            // must already be on the device's network when Next is pressed.
            configurator = new NetworkConfigurator(this, clientId);
            configurator.ssid = wifiName;
            configurator.bssid = bssid;
            configurator.password = password;
            configurator.callback = new NetworkConfigurator.StateCallback() {
                @Override
                public void onStateChanged(int state, String data) {
                    if (state == 256) {
                        progressDialog.setStep(1);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // getString throws if "mac" is missing. The catch then skips formatMac
                            // and leaves deviceMac unchanged, but the init task is still posted.
                            deviceMac = jsonObject.getString("mac");
                            formatMac(WifiSetupActivity.this);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This dismisses dialogHelper's plain loading dialog; the step dialog
                        // stays open at step 1 until the bind frame arrives.
                        dialogHelper.dismissLoading();
                        // WifiSetupInitTask runs on the main thread 1000 ms after state 256 is
                        // reported.
                        handler.postDelayed(new WifiSetupInitTask(WifiSetupActivity.this), 1000);
                    } else if (state == 260) {
                        progressDialog.dismiss();
                        dialogHelper.showSimpleAlert(
                                getString(R.string.tips),
                                getString(R.string.connect_timeout),
                                new BaseDialog.ButtonCallback() {
                                    @Override
                                    public void onAction(Dialog dialog) {

                                    }
                                }
                        );
                    } else if (state != 259) {
                        progressDialog.dismiss();
                        dialogHelper.showSimpleAlert(
                                getString(R.string.tips),
                                getString(R.string.connect_failed),
                                new BaseDialog.ButtonCallback() {
                                    @Override
                                    public void onAction(Dialog dialog) {

                                    }
                                }
                        );
                    }
                }
            };
            // The configurator is started before the step dialog exists, so progressDialog is
            // assigned only after start() returns.
            configurator.start();
            progressDialog = dialogHelper.showStepLoading(new String[]{
                    getString(R.string.wifi_connecting),
                    getString(R.string.platform_connecting)
            }, true);
            // Cancelling the dialog stops the configurator, disconnects the socket for clientId
            // and disposes any pending registerDevice request.
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    configurator.stop();

                    wifiSetupHelper.disconnect(clientId);
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            });
        } else {
            showToast(getString(R.string.wifi_password_incorrect));
        }
    }

    /**
     * Posts the IMEI, MAC and model. On success, handleRegisterResponse forwards the server reply
     * to sendClientId over the device socket.
     */
    public final void registerDevice() {
        MeldatroApiService apiService = RetrofitHelper.getApiService();
        String macAddr = deviceMac;
        Map params = new HashMap();
        params.put("deviceImei", this.imei);
        params.put("deviceMac", macAddr);
        // Masking sends the byte as an unsigned value, so a byte of -16 is posted as 240 instead
        // of -16.
        params.put("deviceModel", deviceModel & 0xff);
        apiService.registerDevice(params).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<DeviceClientResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stores the subscription before super.onSubscribe, so a cancel arriving at any
                // point after this can dispose it.
                WifiSetupActivity.this.disposable = disposable;
                super.onSubscribe(disposable);
            }

            @Override
            public void onSuccess(DeviceClientResponse model) {
                WifiSetupActivity.handleRegisterResponse(WifiSetupActivity.this, model);
            }

            @Override
            public void onException(ApiCallback.ApiException e) {
                super.onException(e);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }
        });
    }

    public static void requestRegisterDevice(WifiSetupActivity activity) {
        activity.registerDevice();
    }

    /**
     * Frames the client id as 111, length+1, 94, the id's bytes, then 35. For example, "abc" gives
     * the 7 bytes 111, 4, 94, 'a', 'b', 'c', 35. The byte conversion uses the platform default
     * charset.
     */
    public final void sendClientId(DeviceClientResponse model) {
        if (model.getClientid() != null && !model.getClientid().isEmpty()) {
            byte[] bytes = model.getClientid().getBytes();
            byte[] datas = new byte[(bytes.length + 4)];
            datas[0] = 111;
            datas[1] = (byte) (bytes.length + 1);
            datas[2] = (byte) 94;
            System.arraycopy(bytes, 0, datas, 3, bytes.length);
            datas[datas.length - 1] = 35;

            dataSender.sendData(datas);
        }

        // An empty send follows every time, including when the server returned no client id.
        dataSender.sendData(new byte[]{});
    }

    @Override
    public void onConnected() {
        handler.post(() -> dataSender.sendData(new byte[]{})); // on the main thread, once connect() has returned dataSender
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * Each frame is matched by its length and first bytes, all starting with 111; a frame that
     * matches no branch is ignored.
     */
    @Override
    public void onDataReceived(byte[] data) {
        // IMEI frame: 14 bytes, where bytes 3 to 12 hold the ten IMEI bytes and the last byte is
        // not read.
        if (data.length == 14 &&
                data[0] == 111 &&
                data[1] == 11 &&
                data[2] == 13) {
            byte[] imeiBytes = new byte[10];
            System.arraycopy(data, 3, imeiBytes, 0, imeiBytes.length);
            imei = ByteUtils.toHexString(imeiBytes);

            dataSender.sendData(new byte[]{});
        } else if (data.length > 3 &&
                data[0] == 111 &&
                data[1] == 3 &&
                data[2] == 42) {
            // Model frame: byte 3 is the model and byte 4 the switch count. It is matched when the
            // length is greater than 3, but byte 4 is always read.
            deviceModel = data[3];
            switchesCount = data[4];

            // With a reset requested, the factory reset request sets cleanData to true and
            // WifiSetupSuccessHandler takes the reply. Otherwise the device is registered.
            if (resetRequested) {
                Map params = new HashMap();
                params.put("deviceMac", deviceMac);
                params.put("userId", UserInfoTools.getUserId(this));
                params.put("deviceModel", deviceModel & 0xff);
                params.put("cleanData", true);
                RetrofitHelper.getApiService().factoryReset(params).compose(this.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WifiSetupSuccessHandler(WifiSetupActivity.this));

            } else {
                registerDevice();
            }
        } else if (data.length == 6 &&
                data[0] == 111 &&
                data[1] == 3 &&
                data[2] == 255) {
            if (data[3] == 94) {
                byte bindStatus = data[4];
            }
        } else if (data.length == 4 &&
                data[0] == 111 &&
                data[1] == 1) {
            // A value of 0x10 in byte 2 completes setup; any other value in that position is only
            // read into a local.
            if (data[2] == (byte) 0x10) {

                // Posted to the UI thread because it touches the dialog and finishes the activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setStep(1);
                        progressDialog.stepView.setDone(true);
                        progressDialog.dismiss();
                        Intent result = new Intent();
                        result.putExtra("extras_mac", deviceMac);
                        result.putExtra("extras_device_model", deviceModel);
                        result.putExtra("extras_switches_count", switchesCount);
                        result.putExtra("extras_wifi_name", wifiName);
                        result.putExtra("extras_signal", signal);
                        // The caller receives the formatted MAC, the model byte, the switch count,
                        // the SSID and the last signal value under the same extras keys that
                        // WifiDeviceSetNameActivity reads.
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            } else {
                byte bindStatus = data[2];
            }
        } else if (data.length == 5 &&
                data[0] == 111 &&
                data[1] == 2 &&
                data[2] == 12) {
            // The RSSI byte is signed, so a raw 0xC4 is stored as -60.
            byte rssi = data[3];
            signal = rssi;
            new StringBuilder("signal: ").append(signal).toString();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, final int[] grantResults) {
        // Registering here covers the path where onCreate deferred registration; onDestroy
        // unregisters the receiver on every path.
        if (requestCode == 60006) {
            // register receiver once the permission request has been answered
            IntentFilter connectFilter = new IntentFilter();
            connectFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(wifiStateReceiver, connectFilter);
        }
    }


    /**
     * Static bridge that lets the registerDevice callback pass the reply to sendClientId.
     */
    public static void handleRegisterResponse(WifiSetupActivity activity, DeviceClientResponse response) {
        activity.sendClientId(response);
    }

}
