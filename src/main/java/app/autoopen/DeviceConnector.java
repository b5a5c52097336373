/*
 * Holds the state of one auto-open attempt for one mac: the stored key and device record, the live
 * connection, the lock session and whichever knock or shake detector is armed. Triggers call
 * openDoor, which enqueues the session prepared in onConnected and turns auto-open off.
 * sessionCallback then reports success or failure. Every failure path goes through
 * onConnectFailed, which disconnects and lets the handler notify the user and free the mac.
 */
package app.autoopen;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.oitsmesdk.ConnectionInstance;

import app.ble.command.EncryptedLockSession;
import app.device.ui.NotificationHelper;
import app.knock.KnockMonitor;
import app.lock.error.OperationException;
import app.util.LogUtils;
import app.util.ByteUtils;
import com.squareup.seismic.ShakeDetector;
import net.valroza.listener.StatusListener;
import net.valroza.packet.ExtendedDeviceRecord;

public class DeviceConnector {
    public final Context context;
    public KnockMonitor knockDetector;
    public final DeviceConnectHandler handler;
    public ConnectionInstance connection;
    public ExtendedDeviceRecord keyInfo;
    public EncryptedLockSession session;
    public ShakeDetector shakeDetector;
    public final MyKey key;
    public final String mac;
    public final SlcData slcData;
    /**
     * Counts failed RSSI reads, and is shared by every retry of readRssi.
     */
    public int retries = 0;
    /**
     * Posted on the handler, so each retry runs on the handler's thread.
     */
    public Runnable readRssiTask = new Runnable() {
        @Override
        public void run() {
            DeviceConnector.this.readRssi();
        }
    };
    /**
     * Error events end the attempt the same way a failed connection does; the other state
     * callbacks are ignored.
     */
    public EncryptedLockSession.LockStateListener sessionCallback = new EncryptedLockSession.LockStateListener() {
        @Override
        public void onEvent(OperationException operationException) {
            Context context = DeviceConnector.this.context;
            DeviceConnector deviceConnector = DeviceConnector.this;
            StringBuilder sb = new StringBuilder();
            sb.append(deviceConnector.slcData.getName());
            sb.append("****** control fail ****** ");
            sb.append(operationException.toString());
            DeviceConnector.onConnectFailed(DeviceConnector.this);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPrepared() {
        }

        // Turns auto-open off, frees the mac in connecting and posts a success notification made
        // of the device name plus a success text. Device type 3 gets the molock variant of that
        // text.
        @Override
        public void onSuccess() {
            DeviceConnector deviceConnector = DeviceConnector.this;
            Context context = deviceConnector.context;
            DeviceConnectHandler handler = deviceConnector.handler;
            String mac = deviceConnector.mac;
            String name = deviceConnector.slcData.getName();
            int deviceType = deviceConnector.slcData.getDeviceType();
            AutoOpenManager.disableAutoOpen(handler.context, mac);
            handler.connecting.remove(mac);
            Intent intent = new Intent(handler.context, SlcMainActivity.class);
            PendingIntent activity = PendingIntent.getActivity(handler.context, 0, intent, 134217728);
            int i = R.string.notification_open_success;
            if (deviceType == 3) {
                i = R.string.notification_open_success_molock;
            }
            NotificationHelper.getInstance().showNotification(handler.context, handler.context.getString(R.string.app_name), LogUtils.newBuilder(name).append(handler.context.getString(i)).toString(), activity);
        }

        @Override
        public void onComplete() {
            // Drops the link once the session has finished.
            DeviceConnector.this.connection.disconnect();
        }

        @Override
        public void onLocked() {
        }

        @Override
        public void onIdle() {
        }

        @Override
        public void onHoldOpened() {
        }

        @Override
        public void onUnlocked() {
        }
    };

    /**
     * Needs session, which onConnected sets. After enqueueing, it turns auto-open off for the mac,
     * so the stored flags are cleared once any trigger fires.
     */
    public final void openDoor() {
        StringBuilder builder = LogUtils.newBuilder("open door: ");
        builder.append(this.mac);
        builder.toString();
        this.session.enqueue();
        AutoOpenManager.disableAutoOpen(this.context, this.mac);
    }

    /**
     * Because of the post-increment, failed reads with retries at 0, 1 and 2 are retried one
     * second apart. The fourth failure, with retries at 3, ends the attempt, so there are at most
     * four reads.
     */
    public final void readRssi() {
        this.connection.readRssi(new StatusListener() {
            @Override
            public void callback(boolean success, int value) {
                // the lock answers the RSSI read: the phone is near, open; else read again a few times
                if (success) {
                    openDoor();
                } else if (retries++ < 3) {
                    handler.postDelayed(readRssiTask, 1000L);
                } else {
                    onConnectFailed(DeviceConnector.this);
                }
            }
        });
    }

    /**
     * Static so that listeners and callbacks can end an attempt. The connection may still be null
     * when connecting itself failed.
     */
    public static void onConnectFailed(DeviceConnector deviceConnector) {
        ConnectionInstance connectionInstance = deviceConnector.connection;
        if (connectionInstance != null) {
            connectionInstance.disconnect();
        }
        deviceConnector.handler.notifyOpenFailed(deviceConnector.mac);
    }

    public DeviceConnector(Context context, DeviceConnectHandler deviceConnectHandler, String mac) {
        this.context = context;
        this.handler = deviceConnectHandler;
        this.mac = mac;
        // Either lookup may give null; DeviceConnectHandler starts no connection unless both are
        // present.
        this.key = ByteUtils.findFirst(MyKey.class, "mac", mac);
        this.slcData = ByteUtils.findFirst(SlcData.class, "mac", mac);
    }

    public static DeviceConnectHandler getHandler(DeviceConnector deviceConnector) {
        return deviceConnector.handler;
    }
}
