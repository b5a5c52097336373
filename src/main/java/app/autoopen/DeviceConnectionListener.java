/*
 * Receives connection events for one DeviceConnector and decides how the door opens once the link
 * is up. Both failure callbacks go to DeviceConnector.onConnectFailed. On connect it stores the
 * connection and prepares an EncryptedLockSession, which runs only when openDoor enqueues it. It
 * then arms one trigger: knock detection, shake detection or, when neither is set together with
 * autoEnable, an RSSI read for proximity.
 */
package app.autoopen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.meldatro.oitsmesdk.ConnectionInstance;

import app.ble.command.EncryptedLockSession;
import app.knock.AccelerationListener;
import app.knock.KnockMonitor;
import app.knock.KnockTimerTask;
import app.lock.command.LockCommand;
import app.util.LogUtils;
import com.squareup.seismic.ShakeDetector;
import net.valroza.listener.ConnectionListener;

import java.util.Timer;

public class DeviceConnectionListener implements ConnectionListener {
    public final DeviceConnector owner;

    public DeviceConnectionListener(DeviceConnector deviceConnector) {
        this.owner = deviceConnector;
    }

    @Override
    public void onConnectFailed() {
        DeviceConnector deviceConnector = this.owner;
        Context context = deviceConnector.context;
        DeviceConnector.onConnectFailed(deviceConnector);
    }

    @Override
    public void onCheckFailed() {
        DeviceConnector deviceConnector = this.owner;
        Context context = deviceConnector.context;
        DeviceConnector.onConnectFailed(deviceConnector);
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onConnected(ConnectionInstance connectionInstance) {
        // Stored first, because readRssi and the failure path both use owner.connection.
        this.owner.connection = connectionInstance;
        int deviceType = connectionInstance.getDeviceType();
        LockCommand lockCommand = LockCommand.Unlock;
        // Device type 3 gets the AutoOpen command; every other type gets Unlock.
        if (deviceType == 3) {
            lockCommand = LockCommand.AutoOpen;
        }
        DeviceConnector deviceConnector3 = this.owner;
        deviceConnector3.session = new EncryptedLockSession(deviceConnector3.context, connectionInstance, lockCommand, false, deviceConnector3.keyInfo, deviceConnector3.sessionCallback);
        // Knock wins over shake when both are on, and each also needs autoEnable.
        if (this.owner.slcData.isKnockOpen() && this.owner.slcData.isAutoEnable()) {
            LogUtils.append(LogUtils.newBuilder("\u5c0f\u95e8\u50ee "), this.owner.mac, " \u6572\u51fb\u5f00\u95e8ready.");
            DeviceConnector deviceConnector4 = this.owner;
            if (deviceConnector4.knockDetector == null) {
                deviceConnector4.knockDetector = new KnockDetector(this.owner, deviceConnector4.context);
            }
            KnockMonitor monitor = this.owner.knockDetector;
            // A null timer means the monitor is not running, so a repeated onConnected neither
            // schedules a second timer nor registers the sensor twice. KnockDetector sets timer
            // back to null when it stops.
            if (monitor.timer == null) {
                monitor.timer = new Timer();
                monitor.timerTask = new KnockTimerTask(monitor);
                // Runs KnockTimerTask with no delay and then every monitor.period milliseconds,
                // and starts the recorder alongside it.
                monitor.timer.scheduleAtFixedRate(monitor.timerTask, 0L, monitor.period);
                monitor.recorder.start();
                AccelerationListener listener = monitor.sensorListener;
                SensorManager sensorManager = listener.sensorManager;
                // sensor type 10: linear acceleration
                sensorManager.registerListener(listener, sensorManager.getDefaultSensor(10), 20000);
            }
        } else if (this.owner.slcData.isShakeOpen() && this.owner.slcData.isAutoEnable()) {
            LogUtils.append(LogUtils.newBuilder("\u5c0f\u95e8\u50ee "), this.owner.mac, " \u6447\u4e00\u6447\u5f00\u95e8ready.");
            DeviceConnector deviceConnector5 = this.owner;
            if (deviceConnector5.shakeDetector == null) {
                // Created once per connector and reused on later connections.
                deviceConnector5.shakeDetector = new ShakeDetector(new ShakeListener(deviceConnector5));
            }
            ShakeDetector shakeSensor = this.owner.shakeDetector;
            // "sensor" is the Context.SENSOR_SERVICE name.
            SensorManager sensorManager = (SensorManager) this.owner.context.getSystemService("sensor");
            // sensor type 1: accelerometer
            shakeSensor.start(sensorManager);
        } else {
            LogUtils.append(LogUtils.newBuilder("\u5c0f\u95e8\u50ee "), this.owner.mac, " \u63a5\u8fd1\u5f0f\u5f00\u95e8ready.");
            // In proximity mode, the open decision comes from the retry loop in readRssi.
            this.owner.readRssi();
        }
    }
}
