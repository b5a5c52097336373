/*
 * Scans for nearby Bluetooth devices of the type passed in the launching bundle and lists them,
 * limited to one MAC when one is given. Each refresh disconnects connections that are not kept
 * alive, clears the list, and then makes sure location permission and Bluetooth are on before
 * scanning. The permission and Bluetooth results come back through onRequestPermissionsResult and
 * onActivityResult, which either start the scan or show the empty view. `waitingResult` stops
 * onResume from refreshing again when the screen returns from those prompts. Found devices go to
 * the adapter, and the empty view follows the adapter's item count.
 */
package com.meldatro.meldatro.activityviews;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.oitsmesdk.ConnectionInstance;
import com.meldatro.oitsmesdk.OperateClient;
import com.meldatro.oitsmesdk.model.device.Device;

import dialog.BaseDialog;
import app.core.main.adapter.DeviceListAdapter;
import app.device.control.PinInputState;
import app.device.control.SharePanelModel;
import app.device.control.VisibilityView;
import app.ui.binding2.DeviceListBinding4Base;
import app.device.ui.BaseActivity;
import app.ui.HelpDialog;
import net.valroza.listener.DeviceCallback;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.Iterator;
import java.util.List;

public class SlcDeviceListActivity extends BaseActivity {

  public DeviceListBinding4Base binding;

  public DeviceListAdapter adapter;

  /**
   * Read from the bundle; initEmptyView and onSecondaryAction treat type 4 differently from every
   * other type, and startScan passes it to the client.
   */
  public int deviceType;

  /**
   * When empty, every device the scan reports is listed; otherwise only the device with this exact
   * MAC is.
   */
  public String deviceMac;

  /**
   * Set just before asking for permission or enabling Bluetooth, and cleared by the next onResume
   * instead of refreshing.
   */
  public boolean waitingResult;

  public OperateClient client;

  public VisibilityView emptyView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = (DeviceListBinding4Base) DataBindingUtil.setContentView(this, R.layout.activity_slc_device_list);
    Intent intent = getIntent();
    Bundle bundle = intent.getBundleExtra("bundle");
    deviceMac = bundle.getString("deviceMac");
    // The type must be read before initEmptyView runs, because it picks the empty-view texts and
    // image from it.
    deviceType = bundle.getInt("deviceType");

    binding.setEmptyView(initEmptyView());
    adapter = new DeviceListAdapter(this);
    binding.recyclerView.setAdapter(adapter);
    client = OperateClient.getInstance(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    binding.recyclerView.setLayoutManager(linearLayoutManager);
    initRefreshLayout(R.id.swipe_refresh_layout, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Returning from the permission or Bluetooth prompt consumes the flag without a refresh, since
    // the result handlers start the scan or show the empty view.
    if (waitingResult) {
      waitingResult = false;
    } else {
      refreshLayout.autoRefresh();
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    stopScanning();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1001) {
      // 1001 is the request code passed to openBluetooth in onRefresh; if Bluetooth is not turned
      // on, the empty view is shown with the refresh ended.
      if (resultCode == -1) { // RESULT_OK
        startScan();
      } else {
        updateEmptyView();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the 60006 request made in onRefresh is handled; a denied or empty result shows the
    // empty view and a hint dialog.
    if (requestCode != 60006) {
      return;
    }
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      startScan();
    } else {
      updateEmptyView();
      dialogHelper.showSimpleAlert(getString(R.string.tips), getString(R.string.ble_permission_hint),
                                   new BaseDialog.ButtonCallback() {

                                     @Override
                                     public void onAction(Dialog dialog) {
                                       dialogHelper.dismissAll();
                                     }
                                   }
      );
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // Connections not marked keep-alive are dropped before a new scan; kept-alive ones stay.
    List<ConnectionInstance> connectedDevices = client.getConnectedDevice();
    if (connectedDevices != null && !connectedDevices.isEmpty()) {
      Iterator iterator = connectedDevices.iterator();
      while (iterator.hasNext()) {
        ConnectionInstance connection = (ConnectionInstance) iterator.next();
        if (!connection.isKeepAlive()) {
          client.disconnect(connection.getMac());
        }
      }
    }
    adapter.clear();
    // From API 23 on, coarse location permission has to be granted at run time before scanning;
    // the request ends this refresh.
    if (Build.VERSION.SDK_INT >= 23) {
      if (SlcDeviceListActivity.this.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
        SlcDeviceListActivity.this
            .requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 60006);
        waitingResult = true;
        return;
      }
    }
    if (client.isBluetoothOpened()) {
      startScan();
    } else {
      waitingResult = true;
      client.openBluetooth(SlcDeviceListActivity.this, 1001);
    }
  }

  public VisibilityView initEmptyView() {
    int description;
    int resId;
    SharePanelModel panelModel;
    // Type 4 and every other type differ only in description and image; both get the same help
    // panel.
    if (deviceType == 4) {
      description = R.string.no_mokey_scaned;
      resId = R.drawable.moke_light_blue;
      panelModel = createConfirmDialogWithAction(getString(R.string.strange_device), R.drawable.help);
    } else {
      description = R.string.no_device_scaned;
      resId = R.drawable.scan_device_no_device;
      panelModel = createConfirmDialogWithAction(getString(R.string.strange_device), R.drawable.help);
    }
    PinInputState pinInputState = new PinInputState(this,
                                                    getString(description),
                                                    resId);
    emptyView = new VisibilityView(this, panelModel, pinInputState);
    return emptyView;
  }

  @Override
  public void onSecondaryAction() {
    // Other types open a screen for locks the scan does not find. Type 4 gets a help dialog that
    // is 95% of the screen width, for example 1026 px on a 1080 px wide display.
    if (deviceType != 4) {
      // a lock that the scan does not find: which kind it is, then its help page
      startActivity(new Intent(this, CanNotScanDeviceSelectActivity.class));
      return;
    }
    HelpDialog helpDialog = new HelpDialog(SlcDeviceListActivity.this);
    helpDialog.message = getString(R.string.mokey_instruction);
    Window localWindow = helpDialog.getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    WindowManager wm = (WindowManager) SlcDeviceListActivity.this.
        getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    localLayoutParams.width = (int) (dm.widthPixels * 0.95D);
    localWindow.setGravity(49);
    localWindow.setAttributes(localLayoutParams);
    helpDialog.show();
  }

  /**
   * 开始搜索周围蓝牙设备
   */
  public void startScan() {
    // A scan already running is not restarted; the client gets 4500, the device type and the
    // shared callback.
    if (isScanning()) {
      return;
    }
    client.startScan(4500, deviceType, scanCallback);
  }

  public DeviceCallback scanCallback = new DeviceCallback() {

    @Override
    public void onDeviceChanged(Device device) {
      // The MAC filter applies to every device change the scan reports.
      if (TextUtils.isEmpty(deviceMac) || device.getMac().equals(deviceMac)) {
        addDevice(device);
      }
    }

    @Override
    public void onUpdate() {
      // Each update ends the refresh animation and re-evaluates the empty view.
      updateEmptyView();
    }
  };


  public final void addDevice(Device newDevice) {
    DeviceInfo deviceInfo = new DeviceInfo(newDevice);
    // The empty view is hidden only when the adapter reports it accepted the device.
    if (adapter.add(deviceInfo)) {
      emptyView.setVisible(false);
    }
  }

  /**
   * 停止搜索周围蓝牙设备
   */
  public void stopScanning() {
    if (isScanning()) {
      client.stopScan();
    }
    // The empty view and refresh indicator are updated even when no scan was running.
    updateEmptyView();
  }

  public boolean isScanning() {
    return client.isInScanning();
  }

  /**
   * 更新空布局视图
   */
  public final void updateEmptyView() {
    // The empty view is shown exactly when the adapter holds no items, and the refresh indicator
    // is always finished first.
    boolean show = adapter.getItemCount() == 0;
    refreshLayout.finishRefresh();
    emptyView.setVisible(show);
  }
}
