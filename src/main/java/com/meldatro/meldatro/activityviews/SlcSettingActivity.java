/*
 * Hosts a settings fragment for a BLE device and keeps a single integer setting in sync with the
 * device. On each connection and on resume, it reads the device version first. In Wi-Fi mode it
 * then reads data with a data-read task; otherwise it runs a handshake session, which delivers the
 * value through operationCallback. Read and save results pass through the static helpers, which
 * dismiss the loading dialog, store the value in savedValue and make the fragment reload. Through
 * DeviceConfig, the fragment reads back that value and the version info. The activity is
 * subscribed to EventBus from onCreate until onDestroy.
 */
package com.meldatro.meldatro.activityviews;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.meldatro.net.R;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.activity.callbacks.SlcSettingCallback;
import app.device.ui.BleDeviceActivity;
import app.model.holder.EmptyHolderB;
import app.model.holder.EmptyHolderD;
import app.devicesettings.BaseFragment;
import app.devicesettings.SlcSettingFragment;
import app.core.common.DeviceConfig;
import app.ble.command.AbstractBleTask;
import app.ble.command.DataReadTask;
import app.ble.command.HandshakeSession;
import app.ble.command.IntParamCommand;
import app.ble.command.VersionCommand;
import app.lifecycle.ApiClient;
import app.lifecycle.ToastUtils;
import app.lock.error.OperationException;
import net.valroza.packet.ConnectionMode;
import app.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlcSettingActivity extends BleDeviceActivity implements DeviceConfig {
    /**
     * Assigned only in onAttachFragment, so it is null until the fragment attaches.
     */
    public BaseFragment settingsFragment;
    public DeviceVersionInfo deviceVersionInfo;

    /**
     * Holds the last value read from or saved to the device, and getValue returns it; it starts at
     * 0 before any read.
     */
    public int savedValue = 0;
    /**
     * Nothing in this class assigns it, so isEnabled returns false unless the public field is set
     * from outside.
     */
    public boolean enabled;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data);
        // Only request 4444 with RESULT_OK posts an event record holding the device MAC and name;
        // the client gets the activity through a WeakReference.
        if (requestCode == 4444
                && resultCode == RESULT_OK) {
            ApiClient apiClient = ApiClient.getInstance();
            WeakReference reference = new WeakReference<>(this);
            Map map = LogUtils.newMap();
            map.put("deviceMac", deviceInfo.getMac());
            map.put("devName", deviceInfo.getName());
            map.put("eventType", "0Y");
            apiClient.postData(reference, map);
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_slc_setting);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment receives the device through its arguments under "EXTRA_DEVICE"; attaching
        // it triggers onAttachFragment, which hands over config and connection.
        bundle.putParcelable("EXTRA_DEVICE", deviceInfo);
        Fragment myFragment = new SlcSettingFragment();
        myFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_container, myFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // If the connection comes up before the fragment attaches, this is skipped and
        // onAttachFragment supplies the connection later.
        if (settingsFragment != null && settingsFragment instanceof BaseFragment) {
            ((BaseFragment) settingsFragment).setConnection(connection);
        }
        readDeviceInfo();
    }

    public final void readDeviceInfo() {
        // When not connected it returns before showing the dialog, so no dialog is left open.
        if (!ensureConnected()) return;
        // The non-cancelable dialog is closed by applyValue, by showOperationFailed, or by
        // startProfileUpdate when the profile version is 0.
        showLoadingDialog(getString(R.string.reading_dev_info), false);
        new VersionCommand(this, connection, new VersionCommand.VersionCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onVersion(DeviceVersionInfo version) {
                // Stored before branching so getDeviceVersionInfo has it by the time the fragment
                // reloads.
                deviceVersionInfo = version;
                if (deviceInfo.getCommunicationMode().equals(ConnectionMode.MODE_WIFI)) {
                    new DataReadTask(SlcSettingActivity.this, connection, new SlcSettingCallback(SlcSettingActivity.this)).enqueue();
                } else {
                    checkDeviceProfile(SlcSettingActivity.this);
                }
            }

            @Override
            public void onEvent(OperationException e) {
                showOperationFailed(SlcSettingActivity.this);
            }
        }).enqueue();
    }


    /**
     * Shared completion step for reads: close the dialog, store the value, then reload the
     * fragment so it can read the new value through getValue; a null fragment is skipped.
     */
    public static void applyValue(SlcSettingActivity client, int value) {
        client.dismissDialog();
        client.savedValue = value;
        final BaseFragment settingFragment = client.settingsFragment;
        if (settingFragment != null) {
            settingFragment.loadData();
        }
    }

    public static void showOperationFailed(SlcSettingActivity client) {
        client.dismissDialog();
        ToastUtils.showToast(client,
                client.getString(R.string.operation_failed));

    }

    public static void checkDeviceProfile(SlcSettingActivity client) {
        client.startProfileUpdate();
    }

    /**
     * Receives the handshake result; only onResult and onEvent do anything.
     */
    public HandshakeSession.ResultCallback operationCallback = new HandshakeSession.ResultCallback() {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onResult(int value) {
            applyValue(SlcSettingActivity.this, value);
        }

        @Override
        public void onEvent(OperationException e) {
            // The raw exception text is toasted first, then the generic failure toast.
            ToastUtils.showToast(SlcSettingActivity.this, e.toString());
            showOperationFailed(SlcSettingActivity.this);
        }

        @Override
        public void onSuccess() {

        }
    };

    public final void startProfileUpdate() {
        // A profile version of 0 skips the handshake: the dialog closes and savedValue keeps its
        // old value.
        if(deviceInfo.getDeviceProfileVersion() == 0){
            dismissDialog();
        }else {
            new HandshakeSession(this, connection, operationCallback).enqueue();
        }
    }

    @Override
    public void saveUserData(final int value) {
        AbstractBleTask.Callback taskCallback = new AbstractBleTask.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onEvent(OperationException e) {
                handleError(e);
                // A failed save passes 0, but applySaveResult ignores the value when ok is false,
                // so savedValue keeps its old value.
                applySaveResult(SlcSettingActivity.this, false, 0);
            }

            @Override
            public void onSuccess() {
                applySaveResult(SlcSettingActivity.this, true, value);
            }
        };


        final AbstractBleTask command = new IntParamCommand(this, connection,
                value, taskCallback);
        showLoadingDialog(getString(R.string.saving_user_data), false);
        command.enqueue();
    }


    /**
     * The fragment reloads in both cases, so after a failure it shows the previous savedValue
     * again.
     */
    public static void applySaveResult(SlcSettingActivity client, boolean ok, int value) {
        client.dismissDialog();
        if (ok) {
            client.savedValue = value;
        } else {
            ToastUtils.showToast(client,
                    client.getString(R.string.save_data_failed));
        }
        client.settingsFragment.loadData();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void firmUpdateFail(EmptyHolderB emptyHolderB) {
        finish();
    }

    @Override
    public int getValue() {
        return this.savedValue;
    }

    @Override
    public DeviceVersionInfo getDeviceVersionInfo() {
        return this.deviceVersionInfo;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BaseFragment) {
            this.settingsFragment = (BaseFragment) fragment;
            ((BaseFragment) settingsFragment).setDeviceConfig(this);
            ((BaseFragment) settingsFragment).setConnection(connection);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads again only when the connection exists and reports status 2.
        if (connection != null && connection.getConnectStatus() == 2) {
            readDeviceInfo();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settingChanged(EmptyHolderD emptyHolderD) {
        // Any EmptyHolderD event re-runs the profile step, so the value is read again without a
        // new version read.
        startProfileUpdate();
    }

}
