/*
 * Shows a BLE device's Wi-Fi status and runs a network test on request. When the connection is up,
 * startNetworkTest enqueues a DataReadTask whose non-empty error text is written into textView.
 * Tapping the panel's subtitle starts StatusCommand only if that text is non-empty. It also shows
 * a three-step progress dialog, which testListener advances while setting the signal icon from the
 * bytes the command reports. A click on change_wifi opens WifiDeviceBindActivity for the same
 * device.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meldatro.net.R;

import dialog.StepLoadingDialog;
import app.device.control.SharePanelModel;
import app.activity.callbacks.WifiStatusDialogListener;
import app.activity.callbacks.WifiStatusCancelListener;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.IconRowBinding;
import app.ble.command.DataReadTask;
import app.ble.command.ProfileWriteTask;
import app.ble.command.StatusCommand;
import app.lock.error.OperationException;
import app.util.ByteUtils;

public class WifiStatusActivity extends BleDeviceActivity implements View.OnClickListener {

    public IconRowBinding binding;
    /**
     * Created in the subtitle listener; testListener's callbacks step and dismiss it and assume it
     * already exists.
     */
    public StepLoadingDialog progressDialog;

    public WifiStatusActivity() {
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.change_wifi:
                // Builds the bind screen's intent from the inherited context and deviceInfo, so
                // the bind flow targets this same device.
                startActivity(ByteUtils.createDeviceIntent(WifiStatusActivity.this.context, WifiDeviceBindActivity.class, WifiStatusActivity.this.deviceInfo));
                break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The panel model is built before the binding exists; its listener reads binding only when
        // it is tapped, after onCreate has assigned it.
        SharePanelModel deviceInfo = this.createConfirmDialog(getString(R.string.setting_network));
        deviceInfo.setSubtitleWithListener(getString(R.string.setting_network_test), new SharePanelModel.ConfirmListener() {
            @Override
            public void onSelected() {
                WifiStatusActivity activity = WifiStatusActivity.this;
                // The text is filled only by startNetworkTest's error result, so an empty view
                // leads to the wifi_not_connected_tips alert instead of a test.
                if (activity.binding.textView.getText().toString().isEmpty()) {
                    activity.dialogHelper.showSimpleAlert(
                            activity.getString(R.string.tips),
                            activity.getString(R.string.wifi_not_connected_tips),
                            new WifiStatusDialogListener(activity)
                    );
                } else {
                    activity.speedTest = new StatusCommand(activity, activity.connection, activity.testListener);
                    // Timeout of 60000 ms, that is 60 seconds, for the status command.
                    activity.speedTest.timeoutMillis = 60000L;
                    activity.speedTest.begin();

                    activity.progressDialog = activity.dialogHelper.showStepLoading(new String[]{
                            activity.getString(R.string.wifi_configuring),
                            activity.getString(R.string.wifi_connecting),
                            activity.getString(R.string.platform_connecting),
                    }, true);
                    // The dialog opens already at step 1; onModeSet and onLevelSet later move it
                    // to step 2.
                    activity.progressDialog.setStep(1);
                    activity.progressDialog.setOnCancelListener(new WifiStatusCancelListener(activity));

                    // The left icon stays hidden while the test runs; onLevelSet makes it visible
                    // again.
                    activity.binding.leftIconView.setVisibility(View.INVISIBLE);
                }
            }
        });
        deviceInfo.setDividerColor(this.getResources().getColor(R.color.red));

        this.binding = (IconRowBinding) DataBindingUtil.setContentView(this, R.layout.activity_wifi_status);
        this.binding.setDeviceInfo(deviceInfo);
        this.binding.container.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the read only when a connection exists and reports status 2; otherwise onConnected
        // starts it once the link comes up.
        if (this.connection != null && this.connection.getConnectStatus() == 2) {
            this.startNetworkTest();
        }
    }

    @Override
    public void onConnected() {
        super.onConnected();
        this.startNetworkTest();
    }


    /**
     * Holds the StatusCommand started by the latest tap, replaced on each new test.
     */
    public StatusCommand speedTest;
    public ProfileWriteTask.ProfileListener testListener = new ProfileWriteTask.ProfileListener() {
        @Override
        public void onComplete() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onAck() {
            // The acknowledgement moves the dialog to step 1 without marking it done.
            WifiStatusActivity.this.progressDialog.setStep(1);
            WifiStatusActivity.this.progressDialog.stepView.setDone(false);

        }

        @Override
        public void onModeSet(byte mode) {
            // The reported byte goes straight to the signal icon thresholds before the dialog
            // moves to step 2.
            updateSignalIcon(WifiStatusActivity.this, mode);
            WifiStatusActivity.this.progressDialog.setStep(2);
            WifiStatusActivity.this.progressDialog.stepView.setDone(false);
        }

        @Override
        public void onLevelSet(byte mode) {

            // A level of 0 leaves the icon as it was. The dialog is still marked done and
            // dismissed, and the left icon is shown again.
            if (mode != 0) {
                updateSignalIcon(WifiStatusActivity.this, mode);
            }
            WifiStatusActivity.this.progressDialog.setStep(2);
            WifiStatusActivity.this.progressDialog.stepView.setDone(true);
            WifiStatusActivity.this.progressDialog.dismiss();

            WifiStatusActivity.this.binding.leftIconView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEvent(OperationException exception) {
        }
    };

    /**
     * The thresholds are strict. For example, -45 shows good, while -50 and -65 show normal, and
     * -80 or lower shows bad.
     */
    public static void updateSignalIcon(WifiStatusActivity activity, byte rssi){
        ImageView signalIcon = activity.binding.rightIconView;
        if (rssi > -50) {
            signalIcon.setBackgroundResource(R.drawable.icon_setting_wifi_good);
        } else if (rssi > -80) {
            signalIcon.setBackgroundResource(R.drawable.icon_setting_wifi_normal);
        }else {
            signalIcon.setBackgroundResource(R.drawable.icon_setting_wifi_bad);
        }

    }

    public final void startNetworkTest() {
        new DataReadTask(this, this.connection, new DataReadTask.ResultListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onResult(int lockBootCount, int errorCount, String error) {
                // An empty error string leaves textView as it was, so a later subtitle tap still
                // takes the not-connected alert path if the view was empty.
                if (error.length() > 0) {
                    WifiStatusActivity.this.binding.textView.setText(error);
                }
            }

            @Override
            public void onEvent(OperationException exception) {
            }
        }).enqueue();
    }
}
