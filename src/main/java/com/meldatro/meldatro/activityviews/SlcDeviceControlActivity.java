/*
 * Runs the control screen for one Bluetooth lock, taking its device, connection and helpers from
 * the base activity. Connecting shows a loading state. Once connected, an initialised device gets
 * a time sync queued, and `syncKeys` queues a power-level read; those commands get callback
 * objects built around this activity. `onDeviceEvent` takes a battery level: it reports it to the
 * server, warns when low, queries the lock state and may offer to add a finger key. Firmware is
 * checked with the server at most every two days, and the version read over Bluetooth is stored in
 * preferences under the device MAC. EventBus is registered in `onCreate` and unregistered in
 * `onDestroy`, and its three subscribers receive events on the main thread.
 */
package com.meldatro.meldatro.activityviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.aatestonly.CnnAndOpenTestActivity;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;
import com.meldatro.oitsmesdk.model.device.Device;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.util.LogUtils;
import dialog.BaseDialog;
import app.autoopen.AutoOpenManager;
import app.core.main.callbacks.DeviceNotInitCallback;
import app.core.main.callbacks.ErrorHandlerCallback;
import app.activity.callbacks.SlcDeviceControlCallback2;
import app.activity.callbacks.SlcDeviceControlCallback;
import app.activity.callbacks.SlcDeviceControlDialogCallback;
import app.activity.callbacks.SlcDeviceControlSubscribeCallback;
import app.activity.callbacks.SlcDeviceControlTestCallback;
import app.activity.callbacks.SlcDeviceDialogListener;
import app.activity.callbacks.SlcDeviceStatusCallback;
import app.activity.callbacks.SlcDeviceVersionCallback;
import app.device.control.DeviceControlPresenter;
import app.ui.binding2.BatteryBinding2;
import app.model.holder.EmptyHolderA;
import app.model.holder.EmptyHolderB;
import app.model.holder.IntHolder;
import app.lifecycle.ApiClient;
import app.lifecycle.ShareUtils;
import app.device.ui.BleDeviceActivity;
import app.ble.command.PowerLevelCommand;
import app.ble.command.TimeSyncTask2;
import app.ble.command.VersionCommand;
import app.lock.error.OperationException;
import app.util.ByteUtils;
import app.util.Preferences;

import io.realm.Realm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import app.device.ui.BaseActivity;
import java.util.Map;

public class SlcDeviceControlActivity extends BleDeviceActivity {

  /**
   * Built in onCreate from the binding and admin flag; the connection is handed to it only in
   * onConnected, and listeners are added and removed around resume and pause.
   */
  public DeviceControlPresenter controller;

  /**
   * True only when the `IS_ADMIN` extra equals `i_am_admin`; it is read once in onCreate and
   * passed to the presenter.
   */
  public boolean isAdmin = false;

  /**
   * Looked up by MAC on every resume and again after a key is added under request code 1005. It is
   * null when no stored key matches, and onDeviceEvent and onBleConnectFailed return early in that
   * case.
   */
  public MyKey key;

  public BatteryBinding2 binding;

  /**
   * One-shot flag: showAddSelfKeyTips clears it on its first call, so that prompt appears at most
   * once per activity instance.
   */
  public boolean selfKeyTipPending = true;

  /** True while the status refresh after connecting (time sync, battery, lock state) is running. */
  public boolean operating = false;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void addKeySuccess(IntHolder status) {
    // Only a value of 1 starts the firmware check; any other value is ignored.
    if (status.value == 1) {
      checkFirmwareUpdate();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void bindAdminSuccess(EmptyHolderA adminBond) {
    // Raises the shared deviceInfo to user level 1 once an admin-bond event arrives.
    deviceInfo.setUserLevel(1);
  }

  @Override
  public boolean shouldShowConnecting() {
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      // 1005 is the request code showAddSelfKeyTips uses for AddSelfNewKeyActivity, so this branch
      // runs after a key was added.
      if (requestCode == 1005) {
        deviceInfo.setHasKey(true);
        controller.reloadKey();

        // The record takes its model, type and name from deviceInfo; lock and install type come
        // from the result extras and default to 1 when an extra is absent.
        SlcData slcData = new SlcData(deviceInfo.getMac());
        slcData.setDeviceModel(deviceInfo.getDeviceModel());
        slcData.setDeviceType(deviceInfo.getDeviceType());
        slcData.setName(deviceInfo.getName());
        slcData.setLockType(data.getByteExtra("LOCK_TYPE_KEY", (byte) 1));
        slcData.setInstallType(data.getByteExtra("INSTALL_TYPE_KEY", (byte) 1));
        slcData.setProfile(connection.getDeviceId());
        // The write is one transaction, so the record is stored as a whole before the key is
        // looked up again below.
        Realm realmInstance = Realm.getDefaultInstance();
        realmInstance.beginTransaction();
        realmInstance.insertOrUpdate(slcData);
        realmInstance.commitTransaction();
        // The server binding request is sent only when a key for this MAC is found after the
        // write.
        key = ByteUtils.findKeyByMac(deviceInfo.getMac());
        if (key != null) {
          Map<String, Object> map = LogUtils.newMap();
          map.put("keyUid", deviceInfo.getKeyUid());
          map.put("devMac", key.getMac());
          map.put("userId", UserInfoTools.getUserId(SlcDeviceControlActivity.this));
          map.put("keyName", key.getKeyName());
          map.put("deviceName", deviceInfo.getName());
          map.put("deviceModel", deviceInfo.getDeviceModel());
          // The call runs on an IO thread, delivers on the main thread, and is tied to the
          // activity lifecycle by bindToLifecycle.
          RetrofitHelper.getApiService().bindToKey(map)
              .compose(SlcDeviceControlActivity.this.bindToLifecycle())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new SlcDeviceControlSubscribeCallback(SlcDeviceControlActivity.this));
        }
      } else if (requestCode == 10001) {
        // 10001 comes from startPasswordAuth. After authentication, the firmware update screen
        // opens with the stored firmware and hardware versions.
        Intent intent = ByteUtils.createDeviceIntent(this, FirmwareUpdateActivity.class, deviceInfo);
        intent
            .putExtra("EXTRA_VERSION", new DeviceVersionInfo("", getFirmwareVersion(), getHardwareVersion()));
        startActivity(intent);
      }
    }
  }

  @Override
  public void onBleConnectFailed() {
    super.onBleConnectFailed();
    controller.hideLoading();
    // `CnnAndOpenTestActivity.L` is raised on each failure and reset to 0 in onConnected. The
    // first two failures since the last connection therefore only hide the loading state; the
    // report is sent from the third failure on.
    CnnAndOpenTestActivity.L++;
    if (CnnAndOpenTestActivity.L < 3) return;
    // No failure report is sent without a stored key, or when that key is a phone key.
    if (key == null || key.isPhoneKey()) {
      return;
    }
    ApiClient apiClient = ApiClient.getInstance();
    WeakReference<BaseActivity> wr = new WeakReference<BaseActivity>(this);
    Map<String, Object> paramMap = LogUtils.newMap();
    paramMap.put("deviceMac", deviceInfo.getMac());
    paramMap.put("eventType", "01");
    paramMap.put("event", "11");
    paramMap.put("keyUid", deviceInfo.getKeyUid());
    paramMap.put("devName", deviceInfo.getName());
    paramMap.put("keyName", key.getKeyName());
    apiClient.postDataWithCallback(wr, paramMap, new SlcDeviceControlTestCallback(this));
  }

  @Override
  public void onBleServiceError() {
    super.onBleServiceError();
    controller.hideLoading();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must happen before any event is posted to this screen; onDestroy unregisters it.
    EventBus.getDefault().register(this);

    String type = getIntent().getStringExtra("IS_ADMIN");
    if ("i_am_admin".equals(type)) {
      isAdmin = true;
    }
    // Sets the flag onConnected checks to choose between syncing the time and showing the
    // not-initialised warning.
    if (getIntent().getBooleanExtra("DEVICE_IS_INIT", false)) {
      deviceInfo.setInit();
    }
    // The binding has to exist before the presenter is built, because the presenter receives it.
    binding = (BatteryBinding2) DataBindingUtil.setContentView(this, R.layout.activity_device_control);
    controller = new DeviceControlPresenter(this, deviceInfo, binding, isAdmin);
    binding.lockView
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            SlcDeviceControlActivity.this.onSlideClick();
          }
        });

    // The bottom text always reads unlock. The top text reads lock, or monitor for a smart lock;
    // onConnected may set the monitor text again.
    String top = getString(R.string.slide_top_lock);
    String bottom = getString(R.string.slide_bottom_unlock);
    if (deviceInfo.isSmartLock()) {
      top = getString(R.string.slide_top_monitor);
    }
    binding.lockView.setSlideText(bottom, top);
    binding.lockView.setTextSize(14);
    binding.setBatteryStatus(controller);
    if (deviceInfo.isSmartLock() && deviceInfo.getDeviceProfileVersion() == 3) {
      binding.subtitleView.setText(R.string.more_open_setting_title);
    }
    // One callback instance serves both the timeout and the not-installed error paths.
    ErrorHandlerCallback errorHandlerCallback = new ErrorHandlerCallback(this);
    errorHandler.timeoutCallback = errorHandlerCallback;
    errorHandler.notInstalledCallback = errorHandlerCallback;
  }

  public void showAddSelfKeyTips() {
    if (!selfKeyTipPending) {
      return;
    }
    selfKeyTipPending = false;
    dialogHelper
        .showConfirmAlert(getString(R.string.tips), getString(R.string.add_self_key_tips),
                          new BaseDialog.ButtonCallback() {

                            @Override
                            public void onAction(Dialog dialog) {
                              Intent intent = ByteUtils
                                  .createDeviceIntent(context, AddSelfNewKeyActivity.class, deviceInfo);
                              // The result comes back to onActivityResult under 1005, which stores
                              // the lock data and binds the key on the server.
                              startActivityForResult(
                                  intent,
                                  1005
                              );
                              dialogHelper.dismissAlert();
                            }

                          }, new BaseDialog.ButtonCallback() {

                            @Override
                            public void onAction(Dialog dialog) {
                            }

                          }
                         );
  }

  @Override
  public void onBackPressed() {
    // A running scan is stopped before disconnecting. finish and onDestroy also call
    // disconnectIfConnected, so leaving by back can request a disconnect more than once.
    if (operateClient.isInScanning()) {
      operateClient.stopScan();
    }
    disconnectIfConnected();
    super.onBackPressed();
  }

  @Override
  public void onDestroy() {
    // The presenter refreshes the key count before the disconnect and EventBus unregistration.
    controller.refreshKeyCount(true);
    disconnectIfConnected();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Listeners are removed on every pause but re-added in onResume only when a connection reports
    // status 2.
    controller.removeListeners();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-reading the key here means a key added or changed while this screen was paused is seen
    // before any battery event arrives.
    key = ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac());

    // When there is no connection, or its status is not 2, resuming neither re-adds listeners nor
    // queues a new power-level read.
    if (connection != null && connection.getConnectStatus() == 2) {
      controller.addListeners();
      syncKeys();
    }
  }

  /** Tapping the lock while it is not connected connects again. */
  public void onSlideClick() {
    if (!connected) {
      connectDevice(true);
    }
  }

  @Override
  public boolean isRefreshable() {
    return false;
  }

  @Override
  public void connectDevice(boolean isAuto) {
    // Loading starts before the base class connects. onBleConnectFailed, onBleServiceError and
    // onDeviceNotFound hide it again.
    controller.showLoading();
    super.connectDevice(isAuto);
  }

  public void showLowBattery(int batteryLevel) {
    // Levels above 15 show nothing. For example, level 12 gives the general warning. Level 4 on a
    // device that is not a smart lock gives the second warning, while level 4 on a smart lock
    // gives the general one.
    if (batteryLevel <= 15) {
      int tip;
      if (batteryLevel <= 5 && !deviceInfo.isSmartLock()) {
        tip = R.string.low_battery_warnning2;
      } else {
        tip = R.string.low_battery_warnning;
      }
      String title = getString(R.string.low_battery_title);
      String message = getString(tip);
      int icon = R.drawable.default_charge_pic;
      // Device types 0, 2 and 3 each have their own picture; every other type keeps the default
      // one.
      switch (deviceInfo.getDeviceType()) {
        case 0:
          icon = R.drawable.charge_pic;
          break;
        case 2:
          icon = R.drawable.mini_charge_pic;
          break;
        case 3:
          icon = R.drawable.molock_charge;
          break;

      }
      dialogHelper.showIconAlert(title, message, icon, new SlcDeviceDialogListener(this), null);
    }
  }

  /**
   * The battery level is posted to the server first, without waiting for a reply. The presenter
   * update is wrapped in runOnUiThread, so this method can be called off the main thread.
   */
  public final void onDeviceEvent(final int batteryLevel, final boolean plugState, final boolean low) {
    ApiClient apiClient = ApiClient.getInstance();
    WeakReference<BaseActivity> wr = new WeakReference<BaseActivity>(this);
    Map<String, Object> map = LogUtils.newMap();
    map.put("deviceMac", deviceInfo.getMac());
    map.put("devName", deviceInfo.getName());
    map.put("eventType", "03");
    map.put("event", batteryLevel);
    apiClient.postData(wr, map);

    // The low-battery dialog appears only while the device is not plugged in, whatever the level.
    if (!plugState) {
      showLowBattery(batteryLevel);
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        controller.updateBattery(batteryLevel, plugState);
      }
    });
    controller.queryLockState();
    // Each guard below ends the method. The finger-key prompt appears only for a device with a
    // key, a stored key that is neither a phone key nor a usage key (and not of share type
    // `USAGE_TYPE`), not yet used, on a smart lock, with the temporary fingerprint flag set.
    if (!deviceInfo.isHasKey() || key == null) {
      return;
    }
    if (key.isPhoneKey()) {
      return;
    }
    if (key.isUsageKey() || key.getShareKeyType().equals("USAGE_TYPE")) {
      return;
    }
    if (key.isUsed()) {
      return;
    }
    if (!deviceInfo.isSmartLock()) {
      return;
    }
    if (!key.isTmp_finger_print()) {
      return;
    }
    // Confirming opens the add-finger-key page. Declining marks the key as used, so the used-key
    // guard above suppresses the prompt next time.
    dialogHelper
        .showConfirmAlert(getString(R.string.tips), getString(R.string.share_key_finger_add_tips),
                          new BaseDialog.ButtonCallback() {

                            @Override
                            public void onAction(Dialog dialog) {
                              openAddFingerKeyPage();
                            }

                          }, new BaseDialog.ButtonCallback() {

                            @Override
                            public void onAction(Dialog dialog) {
                              markKeyUsed();
                            }

                          });
  }


  public final void checkFirmwareUpdate() {
    // The check is skipped until a firmware version has been stored for this MAC, and skipped when
    // ShareUtils reports no key for the device.
    if (TextUtils.isEmpty(getFirmwareVersion())) {
      return;
    }
    boolean isKeyExists = ShareUtils.isKeyExists(deviceInfo.getMac());
    if (!isKeyExists) {
      return;
    }
    // This local string hides the key field within this method; the preference name is built from
    // it and the MAC.
    String key = "LAST_FIRM_CHECK";
    // With no stored time the default 0 is used, so the difference is the current time and a check
    // runs. Otherwise a check runs only when more than 172800000 ms (two days) separate now and
    // the stored time; Math.abs counts a clock set backwards the same way.
    boolean needCheck = Math.abs(
        System.currentTimeMillis() - (Long) Preferences
            .get(this, LogUtils.concat(key, deviceInfo.getMac()), 0L)
    ) > 172800000L;
    if (needCheck) {
      Map<String, Object> params = LogUtils.newMap();
      params.put("apkType", getString(R.string.apk_type));
      params.put("deviceModel", deviceInfo.getDeviceModel());
      params.put("localVersionCode", getFirmwareVersion());
      String hardwareVersion = getHardwareVersion();

      // `oad1.0` is sent when the hardware version is null or exactly `HW-V1.0`; any other value
      // sends `oad1.1`.
      String versionType = "oad1.0";
      if (hardwareVersion != null && !"HW-V1.0".equals(hardwareVersion)) {
        versionType = "oad1.1";
      }
      params.put("versionType", versionType);
      RetrofitHelper.getApiService().checkNewVersion(params)
          .compose(bindToLifecycle())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SlcDeviceVersionCallback(this));
    }
  }

  /**
   * 检查设备版本
   */
  public final void checkFirmwareUpdateIfNeeded(boolean showTips) {
    // The version is read over Bluetooth. VersionCheckCallback stores it in deviceInfo and passes
    // it to applyVersionInfo with the same showTips flag.
    new VersionCommand(this, connection, new VersionCheckCallback(this, showTips)).enqueue();
  }

  public final void syncKeys() {
    // Nothing is queued without a usable connection.
    if (!ensureConnected()) {
      return;
    }
    PowerLevelCommand command =
        new PowerLevelCommand(SlcDeviceControlActivity.this, connection, new SlcDeviceControlCallback2(this));
    command.enqueue();
  }

  /** Time synced after connecting: read battery level and lock state next. */
  public static void refreshAll(SlcDeviceControlActivity activity) {
    // The flag is raised before the power-level read is queued; setRefreshingFor is what clears
    // it.
    activity.operating = true;
    activity.syncKeys();
  }

  /** Shows or ends the loading state of the lock view while the status is refreshed. */
  public static void setRefreshingFor(SlcDeviceControlActivity activity, boolean refreshing) {
    // The flag and the lock view's loading and connecting states always change together here.
    activity.operating = refreshing;
    activity.binding.lockView.setLoading(refreshing);
    activity.binding.lockView.setConnecting(refreshing);
  }

  public void onEventError(OperationException e) {
    errorHandler.handleError(e);
  }

  public final void applyVersionInfo(DeviceVersionInfo info, boolean showTips) {
    String firmwareVersion = info.firmwareVersion;
    // When tips are requested and the version read matches the stored firmware version, the update
    // prompt is shown and nothing is stored. In every other case both versions are saved under
    // MAC-prefixed keys, which getFirmwareVersion and getHardwareVersion read.
    if (showTips && firmwareVersion.equals(getFirmwareVersion())) {
      dialogHelper
          .showConfirmAlert(getString(R.string.tips), getString(R.string.firmware_update_tips),
                            new SlcDeviceControlDialogCallback(this), null);
    } else {
      Preferences.put(this, deviceInfo.getMac() + "FIRMWARE_VERSION", info.firmwareVersion);
      Preferences.put(this, deviceInfo.getMac() + "HARDWARE_VERSION", info.hardwareVersion);
    }
  }


  public final void showVersionCheck(VersionCheckResponse content) {
    // When the server reports a newer version, the device version is read again with tips on, and
    // the check time is not stored in that case.
    if (content.isHasNewVersion()) {
      new VersionCommand(this, connection, new VersionCheckCallback(this, true)).enqueue();
    } else {
      // 记录此次检查时间
      Preferences.put(this, "LAST_FIRM_CHECK" + deviceInfo.getMac(), System.currentTimeMillis());
    }
  }

  @Override
  public void onDeviceNotFound() {
    super.onDeviceNotFound();
    // Loading stops on both the presenter and the lock view before status is looked up elsewhere.
    controller.hideLoading();

    binding.lockView.setLoading(false);
    binding.lockView.setConnecting(false);

    // A logged-in user gets the device status from the server; otherwise the lock view is marked
    // as having no network data and no Bluetooth connection.
    if (UserInfoTools.isLogin(this)) {
      Map<String, Object> paramMap = LogUtils.newMap();
      paramMap.put("deviceMac", deviceInfo.getMac());
      RetrofitHelper.getApiService().getDeviceStatus(paramMap)
          .compose(bindToLifecycle())
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SlcDeviceStatusCallback(this));
    } else {
      binding.lockView.setNoNetData(true);
      binding.lockView.setBluetoothConnect(false);
    }
  }

  public final String getFirmwareVersion() {
    // Both getters return the default when nothing has been stored yet for this MAC;
    // checkFirmwareUpdate treats an empty firmware value as unknown.
    return (String) Preferences.get(this, deviceInfo.getMac() + "FIRMWARE_VERSION", "");
  }

  public final String getHardwareVersion() {
    return (String) Preferences.get(this, deviceInfo.getMac() + "HARDWARE_VERSION", "");
  }

  public void onViewReady() {
  }

  @Override
  public void onConnected() {
    super.onConnected();
    // A successful connection resets the failure counter used by onBleConnectFailed.
    CnnAndOpenTestActivity.L = 0;
    binding.timeView.setVisibility(View.INVISIBLE);
    // Auto-open is turned off for this MAC as soon as the control screen holds a connection.
    AutoOpenManager.disableAutoOpen(this, deviceInfo.getMac());
    controller.setConnection(connection);
    controller.tipsVisible.set(true);
    // The lock view shows the updating status until setRefreshingFor ends it.
    binding.lockView.setLoading(true);
    binding.lockView.setConnecting(true);
    binding.lockView.setConnectingText(getString(R.string.updating_status));
    // An initialised device gets its time sync queued. An uninitialised one gets the slide
    // disabled and a warning whose button is handled by DeviceNotInitCallback.
    if (deviceInfo.isInit()) {
      if (ensureConnected()) {
        TimeSyncTask2 syncTime = new TimeSyncTask2(this, connection, new SlcDeviceControlCallback(this));
        syncTime.enqueue();
      }
    } else { // device not initialised
      binding.lockView.setSlideEnabled(false);
      dialogHelper
          .showSimpleAlert(getString(R.string.warning), getString(R.string.device_not_init),
                           new DeviceNotInitCallback(this));
    }
    // The top text is set to monitor again only for smart locks whose device reports the new
    // function.
    if (deviceInfo.isSmartLock() && deviceInfo.getDevice().isHasNewFunction()) {
      binding.lockView.setSlideText(this.getString(R.string.slide_bottom_unlock), this.getString(R.string.slide_top_monitor));
    }
  }

  @Override
  public void onDeviceFound(Device device) {
    super.onDeviceFound(device);
    // The presenter gets the refreshed device info once the base class has handled the found
    // device.
    controller.updateDeviceInfo(deviceInfo);
  }

  @Override
  public void startScan() {
    controller.showLoading();
    super.startScan();
  }

  public final void openAddFingerKeyPage() {
    // The page is opened in add-by-key mode, with the key's MAC passed as the temporary key id.
    Intent intent = ByteUtils.createDeviceIntent(this, AddMolockFingerKeyActivity.class, deviceInfo);
    intent.putExtra("EXTRA_ADD_BY_KEY", true);
    intent.putExtra("EXTRA_TEMP_KEY_CLOUD_ID", key.getMac());
    startActivity(intent);
  }

  public final void startPasswordAuth() {
    Intent intent = ByteUtils.createDeviceIntent(this, PasswordAuthenticationActivity.class, deviceInfo);
    // The result returns to onActivityResult under 10001 and opens the firmware update screen.
    startActivityForResult(intent, 10001);
  }

  public final void markKeyUsed() {
    // The used flag is written inside a transaction and saved with insertOrUpdate; onDeviceEvent
    // checks it before offering the finger-key prompt again.
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    key.setUsed(true);
    realm.insertOrUpdate(key);
    realm.commitTransaction();
  }

  public final void bindKey() {
    // The bind flag is set and stored in one transaction, and only after the commit is the
    // presenter told the key is bound.
    Realm realm = Realm.getDefaultInstance();
    realm.beginTransaction();
    key.setBind(true);
    realm.insert(key);
    realm.commitTransaction();
    controller.markAsBound();
  }

  @Override
  public void showResetResult() {
    super.showResetResult();
    // Tips are hidden once the base class has shown the reset result.
    controller.tipsVisible.set(false);
  }

  @Override
  public void finish() {
    // The device is disconnected before the base finish runs, whichever path closes the screen.
    disconnectIfConnected();
    super.finish();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void firmUpdateFail(final EmptyHolderB firmUpdateFail) {
    // A firmware-update failure event closes this screen.
    finish();
  }
}
