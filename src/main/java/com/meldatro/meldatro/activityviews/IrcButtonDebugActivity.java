/*
 * Guides learning of one infrared code through a gateway on the local network, then hands the
 * learned code to the test screen. onCreate reads the gateway and device identifiers from the
 * launch bundle, builds the packet later used to end learning, and starts listening for Wi-Fi
 * state broadcasts. Each broadcast compares the phone's current SSID with the gateway's. On a
 * match a socket is opened and the learn command goes out once it connects; otherwise a dialog
 * asks the user to switch networks and the socket manager is stopped. A reply carrying the learned
 * bytes is added to the same bundle, and this screen closes.
 */
package com.meldatro.meldatro.activityviews;

import app.util.ByteUtils;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.meldatro.net.R;

import app.device.ui.BaseActivity;
import app.activity.callbacks.IrcButtonDebugDialogListener;
import net.valroza.SocketManager;
import d.k.d.c.command.EncryptedPacket;
import d.k.d.c.command.SimplePacket;

public class IrcButtonDebugActivity extends BaseActivity
        implements SocketManager.SocketTag {

    /**
     * Bundle received from the previous screen; it is passed on unchanged, plus the learned code,
     * as the launch bundle of the test screen.
     */
    public Bundle launchBundle;

    public String ircId;
    public String gatewayId;

    public SocketManager sessionManager;
    /**
     * Sent only from stopLearning; its identifiers are decoded from the hex strings in the bundle
     * during onCreate.
     */
    public EncryptedPacket learner;
    /**
     * Created only after a Wi-Fi match, so it stays null until the phone is on the gateway's
     * network.
     */
    public SimplePacket commandSender;
    public String gatewaySsid;
    public String gatewayIp;
    /**
     * Null until the first SSID match; stopLearning checks it before sending anything.
     */
    public SocketManager.SocketConnection connection;

    /** The gateway's socket: once connected it is told to learn (command 117); it answers with the learned code. */
    public SocketManager.SocketEventListener socketListener = new SocketManager.SocketEventListener() {
        @Override
        public void onConnected() {
            // on the main thread, once connect() has returned the connection
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> connection.sendData(commandSender.toBytes()));
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onDataReceived(byte[] data) {
            // Accepts only frames longer than four bytes whose first byte is 0x6F and third byte
            // is 117; anything else, including short frames, is ignored.
            if (data.length > 4 && data[0] == 0x6F && data[2] == 117) {
                // The code is everything from index 3 up to but not including the final byte: a
                // 10-byte frame yields 6 bytes, indices 3 through 8.
                byte[] code = new byte[data.length - 4];
                System.arraycopy(data, 3, code, 0, code.length);
                // The bundle update, navigation and finish run on the UI thread; finishing removes
                // this screen, so leaving the test screen returns past it.
                runOnUiThread(() -> {
                    launchBundle.putString("extras_irc_code", ByteUtils.toHexString(code));
                    BaseActivity.launchWithBundle(IrcButtonDebugActivity.this, launchBundle, IrcButtonTestActivity.class);
                    finish();
                });
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_irc_button_debug);

        // The launch intent must carry a bundle under the key "bundle"; every value below is read
        // from it.
        launchBundle = getIntent().getBundleExtra("bundle");
        gatewayIp = launchBundle.getString("extras_gateway_ip");
        gatewaySsid = launchBundle.getString("extras_gateway_ssid");
        ircId = launchBundle.getString("extras_irc_id");
        gatewayId = launchBundle.getString("extras_gateway_id");

        sessionManager = SocketManager.getInstance();

        learner = new EncryptedPacket((byte) 35);
        learner.flagA = -128;
        learner.userId = ByteUtils.hexToBytes(ircId);
        learner.nonce = ByteUtils.hexToBytes(gatewayId);

        // This broadcast is sticky, so the check runs at once with the current state and again on
        // each change; the receiver is removed in onDestroy.
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiStateReceiver, filter);
    }

    /**
     * Decides from the broadcast's WifiInfo whether to start learning; a null WifiInfo counts as a
     * mismatch.
     */
    private void checkWifiMatch(WifiInfo wifiInfo) {
        boolean wifiMatched = false;

        if (null != wifiInfo) {
            // Any alert left from an earlier mismatch is dismissed before re-checking, so
            // reconnecting to the right network clears the prompt.
            dialogHelper.dismissAlert();
            String ssid = wifiInfo.getSSID();
            // Android reports an SSID in double quotes when it decodes as UTF-8; the quotes are
            // stripped so "\"Home\"" compares as Home against the bundle value.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            wifiMatched = ssid.equals(gatewaySsid);
        }

        if (wifiMatched) {
            commandSender = new SimplePacket();
            commandSender.setCommand((byte) 117);

            // Each match opens a new connection through the shared manager; the learn command is
            // sent from onConnected, not here.
            connection = sessionManager.connect(gatewayIp, socketListener);
        } else {
            // The message asks the user to join the network named by gatewaySsid and then
            // continue; the dialog's button is handled by IrcButtonDebugDialogListener.
            dialogHelper.showAlertWithOptions(getString(R.string.tips),
                    String.format("当前手机连接的WIFI与网关连接的WIFI不同，请连接\"%s\"后再继续", gatewaySsid),
                    false, "取消", new IrcButtonDebugDialogListener(this), null, null);

            launchBundle.getString("extras_gateway_ip");
            sessionManager.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // Both choices close the screen; only the confirming one first tells the gateway to stop
        // learning.
        dialogHelper.showConfirmAlert(getString(R.string.tips), getString(R.string.irc_stop_learning),
                dialog -> {
                    stopLearning();
                    dialogHelper.dismissAlert();
                    finish();
                },
                dialog -> {
                    dialogHelper.dismissAlert();
                    finish();
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiStateReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        dialogHelper.dismissLoading();
        launchBundle.getString("extras_gateway_ip");
        sessionManager.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is cancelable; cancelling it ends learning and closes the screen.
        Dialog dialog = dialogHelper.showLoading(getString(R.string.sending_command), true);
        if (null != dialog && dialog.isShowing()) {
            dialog.setOnCancelListener(dialogIWhipMe -> {
                stopLearning();
                finish();
            });
        }
    }

    public BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    // If the broadcast carries no WifiInfo extra, checkWifiMatch receives null and
                    // shows the mismatch prompt.
                    WifiInfo info = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    checkWifiMatch(info);
                    break;
            }
        }
    };

    private void stopLearning() {
        // The connection and the command packet only exist once the phone was found on the gateway's Wi-Fi
        if (connection != null) {
            // Sends the learner packet with sequence 25, then command 118 on the same connection;
            // commandSender is changed in place to carry 118.
            learner.setSequence((short) 25);
            connection.sendData(learner.toBytes());
            commandSender.setCommand((byte) 118);
            connection.sendData(commandSender.toBytes());
        }
    }
}
