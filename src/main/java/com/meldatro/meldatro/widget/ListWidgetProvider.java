/*
 * Drives a home-screen widget that lists stored lock devices and locks or unlocks the one tapped
 * over Bluetooth. onUpdate binds the list to ListWidgetService and sets the broadcast intents, and
 * onReceive handles those broadcasts: opening the app, refreshing the list or its empty state, and
 * starting an operation. An operation scans for the tapped MAC with a 30-second timeout, stops
 * scanning and connects when the device is found, then runs an EncryptedLockSession in lock or
 * unlock mode. showResult reports an outcome, disconnects, clears the busy flag and hides the
 * message 10 seconds later. The busy flag lives in preferences, so every provider instance Android
 * creates sees it.
 */
package com.meldatro.meldatro.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.OperateClient;
import com.meldatro.oitsmesdk.model.device.Device;

import app.autoopen.AutoOpenManager;
import app.lifecycle.ToastUtils;
import app.widget.ConnectFailureListener;
import app.widget.DeviceListFactory;
import app.widget.LockResultListener;
import net.valroza.packet.BaseKeyCommand;
import net.valroza.packet.ExtendedDeviceRecord;
import net.valroza.packet.ShareKeyRecord;
import app.ble.command.EncryptedLockSession;
import app.lock.command.LockCommand;
import net.valroza.listener.DeviceCallback;
import app.util.ByteUtils;
import app.util.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ListWidgetProvider extends AppWidgetProvider {

  /**
   * Static, so the lock or unlock choice is shared by every instance in the process; true means
   * lock.
   */
  public static boolean locking;

  public Device device;
  public ConnectionInstance connection;

  public EncryptedLockSession operation;
  public String deviceMac;
  /**
   * Holds devices already matched in the current operation, so repeated scan reports for one
   * device connect it only once.
   */
  public List<Device> foundDevices = new ArrayList<>();
  public OperateClient client;

  /**
   * Posted by showResult; it hides the result text ten seconds after an outcome is shown.
   */
  public Runnable resetTask = new Runnable() {
    @Override
    public void run() {
      RemoteViews views = new RemoteViews(AutoOpenManager.getAppContext().getPackageName(),
          R.layout.layout_widget);
      views.setViewVisibility(R.id.tv_result, View.GONE);
      pushWidget(AutoOpenManager.getAppContext(), views, false);
    }
  };

  /**
   * Fires 30 seconds after startScanning unless showResult removes it first; it reports a timeout,
   * which also clears the busy flag.
   */
  public Runnable timeoutTask = new Runnable() {
    @Override
    public void run() {
      client.stopScan();
      showResult(AutoOpenManager.getAppContext(), getString(R.string.connect_timeout), false);
    }
  };

  /**
   * The record type follows the stored key: phone keys carry the key name as well as the data and
   * MAC, and shared keys carry only data and MAC. Returns null when no key is stored for the MAC.
   */
  public BaseKeyCommand createKeyClient(Device device) {

    MyKey key = ByteUtils.findFirst(MyKey.class, "mac", device.getMac());
    if (key == null) {
      return null;
    }
    if (key.isPhoneKey()) {
      return new ExtendedDeviceRecord(key.getKeyData(), key.getKeyName(), key.getMac());
    } else {
      return new ShareKeyRecord(key.getKeyData(), key.getMac());
    }
  }

  public DeviceCallback scanCallback = new DeviceCallback() {

    @Override
    public void onDeviceChanged(Device scanned) {
      // Only the tapped MAC matches; on the first match, scanning stops before the connect, and
      // the failure listener gets this instance so it can report errors.
      if (scanned.getMac().equals(deviceMac) && !foundDevices.contains(scanned)) {
        foundDevices.add(scanned);
        device = scanned;
        client.stopScan();
        client.connectDevice(device, createKeyClient(device), new ConnectFailureListener(ListWidgetProvider.this));
      }
    }

    @Override
    public void onUpdate() {
      // When the scanner reports an update and no matching device has been seen yet, the operation
      // ends with a not-found result.
      if (foundDevices.size() <= 0) {
        showResult(AutoOpenManager.getAppContext(), getString(R.string.not_find_device), false);
      }
    }
  };

  /**
   * Uses the application context from AutoOpenManager, so callbacks that have no Context can still
   * look up text.
   */
  public final String getString(int id) {
    return AutoOpenManager.getAppContext().getString(id);
  }

  /**
   * Shared by all instances, but removeCallbacks in showResult cancels only this instance's own
   * timeoutTask object.
   */
  public static Handler handler = new Handler();

  @Override
  public void onReceive(final Context context, Intent intent) {
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    switch (action) {
      // Launches the app; if an operation is running, its status, progress and result views are
      // hidden from the widget.
      case "com.meldatro.net.OPEN_APP":
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Intent intent1 = packageManager.getLaunchIntentForPackage(packageName);
        context.startActivity(intent1);
        if (isOperating()) {
          RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
          views.setViewVisibility(R.id.tv_content, View.GONE);
          views.setViewVisibility(R.id.progress_bar, View.GONE);
          views.setViewVisibility(R.id.tv_result, View.GONE);
          pushWidget(context, views, false);
        }
        break;
      case "com.meldatro.net.COLLECTION_VIEW_ACTION":
        // The busy flag in preferences refuses a second tap while an operation is in progress.
        if (isOperating()) {
          ToastUtils.showToast(context, context.getString(R.string.plz_wait_op_finish));
        } else {
          client = OperateClient.getInstance(context);
          if (!client.isBluetoothOpened()) {
            showResult(context, getString(R.string.bluetooth_not_open), false);
          } else {
            // Option 1 selects lock and 2 unlock; the busy flag is set before scanning so that
            // further taps are refused.
            int extra = intent.getIntExtra("Option", 0);
            deviceMac = intent.getStringExtra("DeviceMac");
            setOperating(true);
            switch (extra) {
              case 1:
                locking = true;
                startScanning(context);
                break;
              case 2:
                locking = false;
                startScanning(context);
                break;
            }
          }
        }
        break;
      case "com.meldatro.net.REFRESH_WIDGET":
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
        // Reloads the device data and then asks the list to rebuild its rows.
        DeviceListFactory.loadDevices();
        pushWidget(context, views, true);
        break;
      case "com.meldatro.net.REFRESH_LIST":
        boolean isNoData = intent.getBooleanExtra("isNoData", false);
        RemoteViews views1 = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
        // Switches between the empty-state text and the device list.
        if (isNoData) {
          views1.setViewVisibility(R.id.tv_no_device, View.VISIBLE);
          views1.setViewVisibility(R.id.lv_device, View.GONE);
        } else {
          views1.setViewVisibility(R.id.tv_no_device, View.GONE);
          views1.setViewVisibility(R.id.lv_device, View.VISIBLE);
        }
        pushWidget(context, views1, false);
        break;
    }
    // Lets AppWidgetProvider dispatch its standard broadcasts to onUpdate and onDisabled.
    super.onReceive(context, intent);
  }

  /**
   * These static helpers give listener classes that hold a provider access to its instance
   * methods.
   */
  public static String getProviderString(ListWidgetProvider provider, int id) {
    return provider.getString(id);
  }

  public static void pushProviderWidget(ListWidgetProvider provider, Context context,
      RemoteViews views, boolean dataChanged) {
    provider.pushWidget(context, views, dataChanged);
  }

  public static void setProviderOperating(ListWidgetProvider provider, boolean isOperating) {
    provider.setOperating(isOperating);
  }

  public final void startScanning(Context context) {
    // The timeout is posted before the in-scanning check, so an operation still times out after 30
    // seconds when a scan was already running.
    handler.postDelayed(timeoutTask, 30000L);
    showStatus(context, getString(locking ? R.string.wait_locking : R.string.wait_unlocking));
    if (client.isInScanning()) {
      return;
    }
    client.startScan(4500, scanCallback);
  }

  public final void showStatus(Context context, String status) {
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
    views.setViewVisibility(R.id.tv_content, View.VISIBLE);
    views.setViewVisibility(R.id.progress_bar, View.VISIBLE);
    views.setViewVisibility(R.id.tv_result, View.GONE);
    views.setTextViewText(R.id.tv_content, status);
    pushWidget(context, views, false);
  }

  public final void showResult(Context context, String result, boolean success) {
    // Each result ends the operation: the device is disconnected, the busy flag is cleared, the
    // timeout is cancelled and the reset is scheduled for 10 seconds later.
    client.disconnect(deviceMac);
    setOperating(false);
    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_widget);
    views.setViewVisibility(R.id.tv_result, View.VISIBLE);
    views.setViewVisibility(R.id.progress_bar, View.GONE);
    views.setViewVisibility(R.id.tv_content, View.GONE);
    views.setTextViewText(R.id.tv_result, result);
    views.setTextColor(R.id.tv_result,
        context.getResources().getColor(success ? R.color.green : R.color.red));
    handler.removeCallbacks(timeoutTask);
    handler.postDelayed(resetTask, 10000);
    pushWidget(context, views, false);
  }

  /**
   * Updates every placed copy of this widget through its ComponentName; dataChanged also makes the
   * list factory reload lv_device.
   */
  public final void pushWidget(Context context, RemoteViews views, boolean dataChanged) {
    AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
    ComponentName name = new ComponentName(context, ListWidgetProvider.class);
    widgetManager.updateAppWidget(name, views);
    if (dataChanged) {
      widgetManager.notifyAppWidgetViewDataChanged(widgetManager.getAppWidgetIds(name),
          R.id.lv_device);
    }
  }

  @Override
  public void onDisabled(Context context) {
    super.onDisabled(context);
    // onDisabled runs when the last widget is removed, so the list service is stopped along with
    // it.
    context.stopService(new Intent(context, ListWidgetService.class));
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    // For each widget id, a header tap broadcasts OPEN_APP, the list takes its adapter from
    // ListWidgetService, and item taps go through a COLLECTION_VIEW_ACTION template.
    final int N = appWidgetIds.length;
    for (int i = 0; i < N; i++) {
      int appWidgetId = appWidgetIds[i];
      RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
          R.layout.layout_widget);
      Intent intent = new Intent().setAction("com.meldatro.net.OPEN_APP");
      intent.setComponent(new ComponentName(context, ListWidgetProvider.class));
      remoteViews.setOnClickPendingIntent(R.id.rl_app,
          PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
      // 设置从RemoteViewService中获取ListView的适配器  
      remoteViews.setRemoteAdapter(R.id.lv_device,
          new Intent(context, ListWidgetService.class));

      //给listview中的item设置监听事件
      Intent intentItemListener = new Intent();
      intentItemListener.setAction("com.meldatro.net.COLLECTION_VIEW_ACTION");
      intentItemListener.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
      intentItemListener.setComponent(new ComponentName(context, ListWidgetProvider.class));
      // 设置响应 “ListView”的intent模板 
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intentItemListener,
          PendingIntent.FLAG_UPDATE_CURRENT);
      remoteViews.setPendingIntentTemplate(R.id.lv_device, pendingIntent);
      appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  public void startOperation() {
    // The session is created in unlock mode and lockMode is then overwritten from the static
    // locking flag. connection and device must already be set by the connect path.
    operation = new EncryptedLockSession(AutoOpenManager.getAppContext(), connection, LockCommand.Unlock, false,
        createKeyClient(device),
        new LockResultListener(this));
    if (locking) {
      operation.lockMode = LockCommand.Lock;
    } else {
      operation.lockMode = LockCommand.Unlock;
    }

    operation.enqueue();
  }

  /**
   * Stored under "isOperating", so it outlives a single provider instance; it reads as false until
   * first set.
   */
  public final void setOperating(boolean isOperating) {
    Preferences.put(AutoOpenManager.getAppContext(), "isOperating", isOperating);
  }

  public final boolean isOperating() {
    return (boolean) Preferences.get(AutoOpenManager.getAppContext(), "isOperating", false);
  }
}
