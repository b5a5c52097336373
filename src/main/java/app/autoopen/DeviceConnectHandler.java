/*
 * Runs auto-open connection attempts on the handler's thread. A message with arg1 0 and a mac in
 * obj creates a DeviceConnector, starts a typed connection with the stored key and records the
 * connector in connecting. The connecting map allows one attempt per mac. notifyOpenFailed and the
 * connector's success path both remove the entry and turn auto-open off for that mac.
 */
package app.autoopen;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.oitsmesdk.OperateClient;

import app.device.ui.NotificationHelper;
import app.util.ByteUtils;
import net.valroza.packet.ExtendedDeviceRecord;

import java.util.HashMap;
import java.util.Map;

public class DeviceConnectHandler extends Handler {
    /**
     * Keyed by mac. An entry exists while an attempt for that mac is running, and it blocks a
     * second attempt for the same mac.
     */
    public Map<String, DeviceConnector> connecting = new HashMap<>();
    public Context context;

    public DeviceConnectHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        boolean started = false;
        String mac = (String) message.obj;
        // arg1 == 0 starts a connection for a mac that is not being handled yet
        if (message.arg1 == 0 && !this.connecting.containsKey(mac)) {
            DeviceConnector deviceConnector = new DeviceConnector(this.context, this, mac);
            // A connection starts only when both a stored key and a device record exist for the
            // mac. The key data, key name and mac form the record sent with the connection.
            if (deviceConnector.key != null && deviceConnector.slcData != null) {
                deviceConnector.keyInfo = new ExtendedDeviceRecord(deviceConnector.key.getKeyData(), deviceConnector.key.getKeyName(), deviceConnector.mac);
                OperateClient.getInstance(deviceConnector.context).connectWithType(deviceConnector.slcData.getProfile(), deviceConnector.slcData.getDeviceType(), deviceConnector.slcData.getDeviceModel(), deviceConnector.keyInfo, new DeviceConnectionListener(deviceConnector));
                started = true;
            }
            if (started) {
                this.connecting.put(mac, deviceConnector);
            } else {
                notifyOpenFailed(mac);
            }
        }
    }

    /**
     * Acts only for macs in connecting, so a later failure report for a mac already removed does
     * nothing. It disables auto-open and posts a notification that opens SlcMainActivity, showing
     * the device name followed by the failure text.
     */
    public void notifyOpenFailed(String mac) {
        if (this.connecting.containsKey(mac)) {
            AutoOpenManager.disableAutoOpen(this.context, mac);
            this.connecting.remove(mac);
            SlcData slcData = ByteUtils.findFirst(SlcData.class, "mac", mac);
            Intent intent = new Intent(this.context, SlcMainActivity.class);
            // 134217728 = PendingIntent.FLAG_UPDATE_CURRENT
            PendingIntent activity = PendingIntent.getActivity(this.context, 0, intent, 134217728);
            NotificationHelper instance = NotificationHelper.getInstance();
            Context context = this.context;
            instance.showNotification(context, context.getString(R.string.app_name), slcData.getName() + this.context.getString(R.string.notification_open_failed), activity);
        }
    }
}
