/*
 * Supplies the rows of a collection widget from stored keys. loadDevices reads every stored key
 * and broadcasts whether any exist. It then rebuilds the static device list that getCount and
 * getViewAt read. onCreate runs it, and being static it can also be called directly. Each row
 * carries two fill-in click intents, one for lock and one for unlock, tagged with the row position
 * and the device MAC.
 */
package app.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import app.autoopen.AutoOpenManager;
import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.widget.ListWidgetProvider;
import app.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceListFactory implements RemoteViewsService.RemoteViewsFactory {

  /**
   * Shared by all instances and replaced by each loadDevices call. It is null until loadDevices
   * has run, so getCount depends on onCreate having run first.
   */
  public static List<DeviceInfo> devices;

  public Context context;

  @Override public void onCreate() {
    loadDevices();
  }

  public static void loadDevices() {
    List<MyKey> list = ByteUtils.findAll(MyKey.class);
    Context context = AutoOpenManager.getAppContext();
    // Receivers of the refresh broadcast get isNoData as true only when no keys are stored.
    boolean empty = (list.size() <= 0);
    Intent intent = new Intent();
    intent.putExtra("isNoData", empty);
    intent.setAction("com.meldatro.net.REFRESH_LIST");
    context.sendBroadcast(intent);
    devices = new ArrayList<>();
    devices.clear();
    if (!list.isEmpty()) {
      for (MyKey key : list) {
        DeviceInfo deviceInfo =
            new DeviceInfo(key.getDeviceName(), key.getNickname(), key.getMac(), key.isBind(),
                !key.isPhoneKey());
        devices.add(deviceInfo);
      }
    }
  }

  public DeviceListFactory(Context context) {
    this.context = context;
  }

  @Override public int getCount() {
    return devices.size();
  }

  @Override public long getItemId(int position) {
    // The row position is used as the item id.
    return position;
  }

  @Override public RemoteViews getLoadingView() {
    // Returning null lets the host show its default loading view.
    return null;
  }

  @Override public RemoteViews getViewAt(int position) {
    RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.item_widget_device);
    DeviceInfo deviceInfo = devices.get(position);
    view.setTextViewText(R.id.tv_name, deviceInfo.getName());
    String mac = deviceInfo.getMac();
    //Lock or unlock
    Intent intent = new Intent();
    // The lock icon gets Option 1 and the unlock icon gets Option 2. Both carry the position and
    // MAC that identify the row's device.
    intent.putExtra("com.meldatro.net.COLLECTION_VIEW_EXTRA", position);
    intent.putExtra("DeviceMac", mac);
    intent.putExtra("Option", 1);
    intent.setComponent(new ComponentName(context, ListWidgetProvider.class));
    view.setOnClickFillInIntent(R.id.iv_lock, intent);
    Intent intent2 = new Intent();
    intent2.putExtra("Option", 2);
    intent2.putExtra("DeviceMac", mac);
    intent.setComponent(new ComponentName(context, ListWidgetProvider.class));
    intent2.putExtra("com.meldatro.net.COLLECTION_VIEW_EXTRA", position);
    view.setOnClickFillInIntent(R.id.iv_unlock, intent2);
    return view;
  }

  @Override public int getViewTypeCount() {
    return 1;
  }

  @Override public boolean hasStableIds() {
    return true;
  }

  /**
   * Does nothing here, so a data-changed notification re-renders the current static list without
   * reloading keys.
   */
  @Override public void onDataSetChanged() {

  }

  @Override public void onDestroy() {
    // Clearing the shared list empties it for every factory instance until loadDevices runs again.
    devices.clear();
  }
}
