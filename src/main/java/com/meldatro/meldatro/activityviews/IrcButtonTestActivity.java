/*
 * Lets the user fire the just-learned code through the gateway and, after a successful try, save
 * it under a name. onCreate connects to the gateway and builds a packet whose payload is the hex
 * code from the bundle. A test click sends that packet and shows a blocking loader. Any reply then
 * either marks the code as tested and clears the loader, or, while saving is set, hands off to
 * IrcCommandSaveListener to upload. Saving is offered only after at least one test reply has
 * arrived.
 */
package com.meldatro.meldatro.activityviews;

import app.util.ByteUtils;
import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.device.ui.BaseActivity;
import app.activity.callbacks.IrcCommandSaveListener;
import app.ui.binding2.ButtonsBinding;
import app.device.control.SharePanelModel;
import net.valroza.SocketManager;
import d.k.d.c.command.EncryptedPacket;

public class IrcButtonTestActivity extends BaseActivity
        implements SocketManager.SocketTag {

    public String ircName;
    public ButtonsBinding binding;
    public SharePanelModel titleBar;
    public Bundle launchBundle;

    public String gatewayIp;
    public String ircId;
    public String gatewayId;

    public SocketManager sessionManager;
    public EncryptedPacket learner;
    /**
     * Set by a reply that arrives while not saving; the save button does nothing until then.
     */
    public boolean testReady;
    /**
     * Read by the socket listener; while true, a reply triggers the upload instead of marking a
     * test.
     */
    public boolean saving;
    public SocketManager.SocketConnection connection;

    /** The gateway acknowledges a test (sequence 80) and a save (sequence 68) of the learned code. */
    public SocketManager.SocketEventListener socketListener = new SocketManager.SocketEventListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
        }

        @Override
        public void onDataReceived(byte[] data) {
            // Every reply is handled the same way regardless of content; the frame bytes are not
            // inspected.
            runOnUiThread(() -> {
                if (saving) {
                    IrcCommandSaveListener.upload(IrcButtonTestActivity.this);
                } else {
                    testReady = true;
                    dialogHelper.dismissLoading();
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_irc_button_test);

        titleBar = createConfirmDialog(getString(R.string.test_irc_title));
        titleBar.setSubtitleWithListener(getString(R.string.save), saveListener);
        titleBar.setDividerColor(getResources().getColor(R.color.common_b9));
        binding.setModel(titleBar);

        launchBundle = getIntent().getBundleExtra("bundle");
        gatewayIp = launchBundle.getString("extras_gateway_ip");
        ircId = launchBundle.getString("extras_irc_id");
        gatewayId = launchBundle.getString("extras_gateway_id");

        sessionManager = SocketManager.getInstance();

        connection = sessionManager.connect(gatewayIp, socketListener);

        learner = new EncryptedPacket((byte) 35);
        learner.flagA = -128;
        learner.userId = ByteUtils.hexToBytes(ircId);
        learner.nonce = ByteUtils.hexToBytes(gatewayId);
        // The learned code arrives as the hex string written by IrcButtonDebugActivity; the
        // decoded byte count becomes payloadLength.
        learner.payload = ByteUtils.hexToBytes(launchBundle.getString("extras_irc_code"));
        learner.payloadLength = learner.payload.length;

    }

    @Override
    public void onPause() {
        super.onPause();
        launchBundle.getString("extras_gateway_ip");
        sessionManager.onStop();
    }

    public void onReLearningClick(View view) {
        // The learning screen finished itself when it launched this one, so finishing here returns
        // to the screen before it.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        launchBundle.getString("extras_gateway_ip");
        // Resumes the shared manager that onPause stopped.
        sessionManager.onResume();
    }

    public void onTestClick(View view) {
        // The same packet object is resent on each click with sequence 80; the loader cannot be
        // dismissed by the user and is cleared by the next reply.
        learner.setSequence((short) 80);
        connection.sendData(learner.toBytes());
        dialogHelper.showUnCancelableLoading(getString(R.string.sending_command));
    }

    public SharePanelModel.ConfirmListener saveListener = () -> {
        if (!testReady) {
            return;
        }

        dialogHelper.showInputDialog(getString(R.string.tips),
                getString(R.string.input_irc_command_name),
                getString(R.string.save),
                new IrcCommandSaveListener(this));
    };

}
