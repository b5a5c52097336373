/*
 * Tracks devices by MAC, connects to each one through OperateClient, and plays an alert sound when
 * a connected device is reported through onMessage. Start intents carry COMMAND_TYPE and
 * MAC_KEY_CODE: ADD looks up the stored SlcData and MyKey records and starts a connection with
 * this service as listener, and REMOVE forgets the device. An intent without a command puts the
 * service in the foreground with a custom notification while any device is tracked, and stops it
 * otherwise. slcDataMap and connectionMap are shared by these start commands and the connection
 * callbacks; a device enters connectionMap only after onConnected.
 */
package com.meldatro.meldatro.service;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.OperateClient;

import app.util.ByteUtils;
import net.valroza.listener.ConnectionListener;
import net.valroza.packet.ExtendedDeviceRecord;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AntiLostService extends Service implements ConnectionListener {

    /**
     * Built once in onCreate and reused as both the normal and the big content view of every
     * foreground notification.
     */
    public RemoteViews remoteViews;
    /**
     * Keyed by SlcData.getMac(). An entry is added before connecting, so a repeated ADD for the
     * same MAC does not open a second connection; an empty map makes the service stop.
     */
    public Map<String, SlcData> slcDataMap = new HashMap<>();
    /**
     * Filled by onConnected and emptied by REMOVE or by the first onMessage for a MAC, so each
     * connection can sound the alert at most once.
     */
    public Map<String, ConnectionInstance> connectionMap = new HashMap<>();
    public OperateClient operateClient;
    /**
     * Prepared in onCreate with the raw alert sound; onMessage rewinds and starts it.
     */
    public MediaPlayer mediaPlayer;

    public AntiLostService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        remoteViews = new RemoteViews(getPackageName(), R.layout.notice_geofence);
        operateClient = OperateClient.getInstance(this);
        MediaPlayer myMediaPlayer = new MediaPlayer();
        Class<?> mediaTimeProviderClazz;
        Class<?> subtitleControllerClazz;
        Class<?> anchoClazz;
        Class<?> listenerClazz;
        // Builds a SubtitleController by reflection, gives its mHandler a Handler on this thread,
        // and attaches it to the player through setSubtitleAnchor.
        subtitleSetup:
        try {
            mediaTimeProviderClazz = Class.forName("android.media.MediaTimeProvider");
            subtitleControllerClazz = Class.forName("android.media.SubtitleController");
            anchoClazz = Class.forName("android.media.SubtitleController$Anchor");
            listenerClazz = Class.forName("android.media.SubtitleController$Listener");

            Constructor<?> constructor = subtitleControllerClazz.getConstructor(new Class[]{Context.class, mediaTimeProviderClazz, listenerClazz});
            Object subtitleInstance = constructor.newInstance(this, null, null);
            Field f = subtitleControllerClazz.getDeclaredField("mHandler");

            f.setAccessible(true);
            try {
                f.set(subtitleInstance, new Handler());
            } catch (IllegalAccessException e) {
                // Leaves the labelled block and skips setSubtitleAnchor, while the finally clause
                // still restores the field's accessibility.
                break subtitleSetup;
            } finally {
                f.setAccessible(false);
            }
            Method setSubtitleAnchor = myMediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClazz, anchoClazz);
            setSubtitleAnchor.invoke(myMediaPlayer, subtitleInstance, null);
        } catch (Exception ex) {
            String msg = "getMediaPlayer crash ,exception = " + ex;
        }
        mediaPlayer = myMediaPlayer;
        // Try-with-resources closes the descriptor once setDataSource has read it. The offset and
        // length pick the sound out of the packaged resource, and the synchronous prepare lets
        // onMessage start playback at once.
        try (AssetFileDescriptor fileDescriptor =
                     getResources().openRawResourceFd(R.raw.g2_alert_sound)) {
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),
                    fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            mediaPlayer.prepare();
        } catch (IOException e) {
            String err = e.toString();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service restarted by the system gets a null intent; it stays sticky and nothing
        // changes.
        if (intent == null) {
            return Service.START_STICKY;
        }
        String macKeyCode = intent.getStringExtra("MAC_KEY_CODE");
        String commandType = intent.getStringExtra("COMMAND_TYPE");
        if (!TextUtils.isEmpty(commandType)) {
            if (!TextUtils.isEmpty(macKeyCode)) {
                if (commandType.equals("ADD")) {
                    // Both records are looked up by the same MAC, and the command is ignored
                    // unless both exist.
                    SlcData data = ByteUtils.findFirst(SlcData.class, "mac", macKeyCode);
                    MyKey key = ByteUtils.findFirst(MyKey.class, "mac", macKeyCode);
                    ExtendedDeviceRecord deviceRecord = key == null ? null : new ExtendedDeviceRecord(key.getKeyData(), key.getKeyName(), macKeyCode);
                    if (data != null && deviceRecord != null) {
                        String mac = data.getMac();
                        if (!slcDataMap.containsKey(mac)) {
                            slcDataMap.put(mac, data);
                            operateClient.connectWithType(data.getProfile(), data.getDeviceType(), data.getDeviceModel(), deviceRecord, this);
                        }
                    }
                } else if (commandType.equals("REMOVE")) {
                    // The connection is only dropped from the map, not closed here, so a later
                    // onMessage for this MAC plays no sound.
                    slcDataMap.remove(macKeyCode);
                    connectionMap.remove(macKeyCode);
                    if (slcDataMap.isEmpty()) {
                        stopForeground(true);
                        stopSelf();
                    }
                }
            }
        } else {
            if (slcDataMap.size() > 0) {
                Notification notification;
                // Android 8.0 and later need a channel. Creating one with an existing id again is
                // a no-op apart from updating its name, so it is safe to call on every start.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    String channelId = "meldatro";
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, getString(R.string.device_control_auto),
                            NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(notificationChannel);
                    Notification.Builder builder = new Notification.Builder(this, channelId)
                            .setCustomBigContentView(remoteViews)
                            .setCustomContentView(remoteViews)
                            .setSmallIcon(R.mipmap.ic_launcher_alpha);
                    // Each call builds a PendingIntent, but with the same request code and
                    // FLAG_UPDATE_CURRENT both calls refer to the same one.
                    if (buildContentIntent() != null) {
                        builder.setContentIntent(buildContentIntent());
                    }
                    notification = builder.build();
                } else {
                    NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this);
                    notificationCompatBuilder.setCustomContentView(remoteViews);
                    notificationCompatBuilder.mNotification.contentView = remoteViews;
                    // Devices before Lollipop get the full-colour launcher icon; later ones get
                    // the alpha variant.
                    notificationCompatBuilder.mNotification.icon = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher : R.mipmap.ic_launcher_alpha;
                    if (buildContentIntent() != null) {
                        notificationCompatBuilder.setContentIntent(buildContentIntent());
                    }
                    notification = notificationCompatBuilder.build();
                }
                // A fixed id means each repeated start command replaces the same notification
                // instead of adding another.
                startForeground(1024, notification);
            } else {
                stopForeground(true);
                stopSelf();
            }
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onConnected(ConnectionInstance connectionInstance) {
        connectionMap.put(connectionInstance.getMac(), connectionInstance);
    }

    @Override
    public void onMessage(String s) {
        String msg = "on disconnect: " + s;
        // remove returns null for a MAC that never connected or was already handled, so the sound
        // plays only for a live tracked connection.
        if (connectionMap.remove(s) == null) return;
        // Rewinding first makes a repeated alert replay the sound from the start.
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
    }

    @Override
    public void onCheckFailed() {

    }

    /**
     * Returns null when no device is tracked. Otherwise it opens the control screen for the first
     * value in HashMap iteration order. With two tracked devices, which one that is depends on
     * hashing, not on the order they were added.
     */
    public final PendingIntent buildContentIntent() {
        PendingIntent contentIntent = null;
        if (slcDataMap.size() > 0) {
            Iterator<SlcData> iterator = slcDataMap.values().iterator();
            MyKey keyModel = ByteUtils.findKeyByMac(iterator.next().getMac());
            DeviceInfo deviceGA;
            deviceGA = new DeviceInfo(keyModel.getDeviceName(), keyModel.getNickname(),
                    keyModel.getMac(), keyModel.isBind(), !keyModel.isPhoneKey());
            deviceGA.setHasKey(true);
            deviceGA.setKeyName(keyModel.getKeyName());
            // Request code 10 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and replaces
            // its extras with the device chosen in the latest call.
            contentIntent = PendingIntent.getActivity(this, 10, ByteUtils.createDeviceIntent(this, SlcDeviceControlActivity.class, deviceGA), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return contentIntent;
    }
}
