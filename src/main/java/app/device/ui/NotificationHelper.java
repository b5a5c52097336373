/*
 * Sets up the app's notification channels and posts notifications through a shared singleton. On
 * Android 8.0 and later, createNotificationChannels registers two channels: an alert channel with
 * its own bundled sound, and a message channel that uses the default sound. It should run before
 * anything is posted. Both show methods bump one static id counter, build a notification with
 * title, text, icon and tap intent, and post it so that tapping it dismisses it.
 */
package app.device.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import com.meldatro.net.R;

import android.support.v4.app.NotificationCompat;

public class NotificationHelper {
    public static NotificationHelper notificationHelper;
    /**
     * The counter is shared by both show methods and is incremented before each post, so the first
     * notification gets 1002 and the next gets 1003. Each call adds a new notification instead of
     * replacing the previous one.
     */
    public static int notifyId = 1001;

    // 获取单例
    public static NotificationHelper getInstance() {
        // The instance is created on the first call, and every later call returns that same
        // object.
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper();
        }
        return notificationHelper;
    }

    // 创建通知渠道
    public void createNotificationChannels(Context context) {
        // 通知渠道仅在 Android 8.0 及以上存在
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Once a channel exists, the user controls its settings. Calling this again with the
            // same id does not reapply the light, vibration or sound settings below.
            NotificationChannel antiLostChannel = new NotificationChannel("anti-lost", "防丢", NotificationManager.IMPORTANCE_HIGH);
            antiLostChannel.enableLights(true); // 开启指示灯
            antiLostChannel.enableVibration(true);
            antiLostChannel.setLightColor(Color.RED); // 指定闪光是的灯光颜色
            // With private visibility, a secure lock screen shows that a notification arrived but
            // hides its content.
            antiLostChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE); // 锁屏显示通知
            antiLostChannel.setShowBadge(true); // 是否在久按桌面图标时显示此渠道的通知
            antiLostChannel.setBypassDnd(true);//可以绕过，请勿打扰模式
            // The pattern alternates off and on durations in milliseconds: wait 100, vibrate 200,
            // wait 300, vibrate 400.
            antiLostChannel.setVibrationPattern(new long[]{100, 200, 300, 400});//设置震动频率
            // From Android 8.0, sound is taken from the channel rather than from each
            // notification, so the alert tone has to be attached here.
            antiLostChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.g2_alert_sound),
                    new AudioAttributes.Builder()
                            // 内容类型：提示音
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            // 设置此渠道中通知的使用情况：通知
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build());
            notificationManager.createNotificationChannel(antiLostChannel);

            // 新消息通知
            NotificationChannel notifyChannel = new NotificationChannel("meldatro", context.getString(R.string.message_notify), NotificationManager.IMPORTANCE_HIGH);
            // This channel sets no sound, so the system default notification sound is used.
            notifyChannel.enableLights(true); // 开启指示灯
            notifyChannel.enableVibration(true);
            notifyChannel.setLightColor(Color.RED); // 指定闪光是的灯光颜色
            notifyChannel.setShowBadge(true); // 是否在久按桌面图标时显示此渠道的通知
            notifyChannel.setBypassDnd(true);//可以绕过，请勿打扰模式
            notifyChannel.setVibrationPattern(new long[]{100, 200, 300, 400});//设置震动频率
            notificationManager.createNotificationChannel(notifyChannel);

        }
    }

    //防丢通知
    public void showNotificationWithSound(Context context, String title, String content, int soundSourceId, PendingIntent pendingIntent) {
        notifyId++;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);
        // The URI is built from the numeric resource id that the caller passes in.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundSourceId);
        Notification notification = notificationBuilder.mNotification;

        // Sound, stream type and audio attributes are written straight onto the builder's own
        // notification object before build() runs.
        notification.sound = soundUri;
        notification.audioStreamType = -1;

        // The audioAttributes field only exists from Lollipop on, so it is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        }

        notificationBuilder.setContentIntent(pendingIntent);
        // From Lollipop on, status bar icons are drawn from alpha only, so the alpha variant is
        // used.
        int iconId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher_alpha : R.mipmap.ic_launcher;
        notificationBuilder.mNotification.icon = iconId;
        notification = notificationBuilder.build();
        // The flag is added after build(), on the final object, so tapping the notification
        // removes it.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL; // 点击后自动清除通知
        notificationManager.notify(notifyId, notification);
    }

    // 普通通知
    public void showNotification(Context context, String title, String content, PendingIntent pendingIntent) {
        notifyId++;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(content);

        notificationBuilder.setContentIntent(pendingIntent);
        int iconId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher_alpha : R.mipmap.ic_launcher;
        notificationBuilder.mNotification.icon = iconId;
        Notification notification = notificationBuilder.build();

        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL; // 点击后自动清除通知
        notificationManager.notify(notifyId, notification);
    }
}
