/*
 * Manages the device's location-based auto-open switch. onCreate loads the device's SlcData row
 * and derives the switch state from it. loadSwitchState either uses a stored coordinate or walks
 * the user through location permission and network location settings, and onActivityResult resumes
 * that chain by request code. Once a valid location fix arrives, locationListener stores the
 * coordinates in SlcData and in a CloseOpenLocate row, then turns on near mode. onPause saves the
 * mode flags when the switch is on, then registers or removes auto-open with AutoOpenManager
 * according to isAutoSwitchOpen.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.CloseOpenLocate;
import com.meldatro.meldatro.db.model.SlcData;

import app.autoopen.AutoOpenManager;
import app.autoopen.LocationHelper;
import app.ui.binding2.SwitchItemBinding;
import app.activity.callbacks.AutoOpenCheckListener;
import app.activity.callbacks.AutoOpenDialogListener;
import app.device.ui.BleDeviceActivity;
import app.lifecycle.ToastUtils;
import app.util.ByteUtils;

import io.realm.Realm;

import java.util.Locale;

public class AutoOpenSettingActivity extends BleDeviceActivity {
  public SlcData slcData;
  public SwitchItemBinding binding;
  public LocationHelper locator;

  /**
   * Request codes that tell the two settings screens apart in onActivityResult.
   */
  public int requestLocationSettings = 1111;
  public int requestNetworkLocation = 2222;

  /**
   * autoOpen is near mode; setNearMode and a new location fix turn it on and clear the other two.
   * switchOpen is true when any of the three modes was stored as on at load.
   */
  public boolean shakeOpen;
  public boolean knockOpen;
  public boolean autoOpen;
  public boolean switchOpen;

  /**
   * A fix is accepted only if it is non-null, has error code 0 when it is an AMapLocation, and
   * passes isValidLocation; anything else shows the location-service prompt. Both paths stop the
   * locator, so only one fix is handled per start.
   */
  public LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
    @Override
    public void onLocationChanged(Location location) {
      dismissDialog();

      if (
          location != null &&
              (!(location instanceof AMapLocation) || ((AMapLocation) location).getErrorCode() == 0) &&
              ByteUtils.isValidLocation(location)) {

        double lon = location.getLongitude();
        double lat = location.getLatitude();
        // debug text only, the result is not used
        new StringBuilder(" location 获取值 ").append(location.toString()).toString();
        locator.stop();

        Realm db = Realm.getDefaultInstance();
        // slcData is a Realm-managed object fetched in onCreate, so its setters must run inside
        // this transaction.
        db.beginTransaction();

        slcData.setLongitude(lon);
        slcData.setLatitude(lat);
        // Saving a new coordinate resets autoEnable and opportunity to false.
        slcData.setAutoEnable(false);
        slcData.setOpportunity(false);

        CloseOpenLocate locate = new CloseOpenLocate();
        locate.setMac(deviceInfo.getMac());
        locate.setLat(lat);
        locate.setLon(lon);

        // The profile is copied only when ensureConnected succeeds; otherwise the stored profile
        // stays as it was.
        if (ensureConnected()) {
          slcData.setProfile(connection.getProfile());
        }
        db.insertOrUpdate(slcData);
        db.insertOrUpdate(locate);
        db.commitTransaction();

        shakeOpen = false;
        knockOpen = false;
        autoOpen = true;
        refreshSwitchUi();
      } else {
        showLocationServiceDialog(AutoOpenSettingActivity.this);
        locator.stop();
      }
    }
  };

  public static void showLocationServiceDialog(AutoOpenSettingActivity activity) {
    activity.dialogHelper.showSimpleAlert(
        activity.getString(R.string.tips),
        activity.getString(R.string.plz_turn_on_location_service),
        new AutoOpenDialogListener(activity));
  }

  /**
   * Checks are done in order: stored coordinate first, then location permission, then network
   * location. Each missing step opens the system location settings, and onActivityResult picks up
   * from there.
   */
  public static void loadSwitchState(AutoOpenSettingActivity activity) {
    // 检查是否已经获取到地址
    SlcData slcData = ByteUtils.findFirst(SlcData.class, "mac", activity.deviceInfo.getMac());
    // A longitude of zero is treated as meaning no coordinate has been saved yet.
    boolean hasLocation = slcData != null && (slcData.getLongitude() != 0 || slcData.getLongitude() != 0);

    if (!hasLocation) {
      // 无坐标，去获取
      Locale.getDefault().getLanguage();
      {
        activity.locator.start();
        // 使用高德地图，检查有没有权限
        if (!ByteUtils.hasLocationPermission(activity)) {
          // 没权限，申请
          ToastUtils.showToast(activity, activity.getString(R.string.location_permission));
          Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
          activity.startActivityForResult(intent, activity.requestLocationSettings);
        } else if (!ByteUtils.isNetworkLocationEnabled(activity)) {
          activity.requestNetworkPermission();
        } else {
          activity.locator.start();
          activity.showLoadingDialog(activity.getString(R.string.getting_location), false);
        }
      }
    } else {
      // 已获得坐标，显示相关
      activity.setNearMode();
    }

  }

  public final void setNearMode() {
    shakeOpen = false;
    knockOpen = false;
    autoOpen = true;
    refreshSwitchUi();
  }

  public final void requestNetworkPermission() {
    ToastUtils.showToast(this, getString(R.string.plz_allow_net_work_location));
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    startActivityForResult(intent, requestNetworkLocation);
  }

  /**
   * Both settings screens report back here, and only when their checks pass does control fall
   * through to start the locator. A failed check after the user returns unchecks the switch. The
   * exception is requestLocationSettings with permission granted but network location off, which
   * chains on to the network location screen instead.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    String text;
    if (requestCode == requestLocationSettings) {
      if (!ByteUtils.hasLocationPermission(this)) {
        binding.switchView.setChecked(false);
        text = getString(R.string.location_permission);
        ToastUtils.showToast(this, text);
        return;
      }
      if (!ByteUtils.isNetworkLocationEnabled(this)) {
        text = getString(R.string.plz_allow_net_work_location);
        ToastUtils.showToast(this, text);
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, requestNetworkLocation);
        return;
      }
    } else if (requestCode == requestNetworkLocation) {
      if (!ByteUtils.isNetworkLocationEnabled(this)) {
        binding.switchView.setChecked(false);
        text = getString(R.string.plz_allow_net_work_location);
        ToastUtils.showToast( this,text);
        return;
      }
    } else {
      // Request codes that belong to neither settings screen are ignored.
      return;
    }
    locator.start();
    showLoadingDialog(getString(R.string.getting_location), false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_open_setting);
    binding.setDeviceInfo(createConfirmDialog(getString(R.string.device_control_auto)));

    Realm db = Realm.getDefaultInstance();
    slcData = db.where(SlcData.class).equalTo("mac", deviceInfo.getMac()).findFirst();

    knockOpen = slcData.isKnockOpen();
    autoOpen = slcData.isAutoOpen();
    shakeOpen = slcData.isShakeOpen();
    // The main switch starts checked if any of the three modes is stored as on.
    switchOpen = knockOpen || autoOpen || shakeOpen;
    slcData.toString();

    refreshSwitchUi();

    // Uses the GAO_DE provider; fixes are delivered to locationListener above.
    locator = new LocationHelper(LocationHelper.LocationType.GAO_DE, locationListener);

    // The listener is attached after refreshSwitchUi has already called setChecked, so setting the
    // stored state does not trigger it.
    binding.switchView.setOnCheckedChangeListener(new AutoOpenCheckListener(this));
  }

  @Override
  public boolean isAutoConnectEnabled() {
    return false;
  }

  /**
   * Title and subtitle are drawn in the darker color when near mode is on, and in grey otherwise.
   */
  public final void refreshSwitchUi() {
    binding.switchView.setChecked(switchOpen);
    if (autoOpen) {
      binding.subtitleView.setTextColor(getResources().getColor(R.color.black_40));
      binding.titleView.setTextColor(getResources().getColor(R.color.black_40));
    } else {
      binding.subtitleView.setTextColor(getResources().getColor(R.color.gray_bc));
      binding.titleView.setTextColor(getResources().getColor(R.color.gray_bc));
    }
  }

  public void onUseIntroClick(View view) {
    startActivity(ByteUtils.createDeviceIntent(this, AutoOpenIntroductionActivity.class, deviceInfo));
  }

  /**
   * The Wi-Fi picker opens only while near mode is on.
   */
  public void onSelectWifi(View view) {
    if (autoOpen) {
      startActivity(ByteUtils.createDeviceIntent(this, AutOpenWifiActivity.class, deviceInfo));
    }
  }

  @Override
  public void onPause() {
    super.onPause();

    new StringBuilder(" onpause nearStatus  ")
        .append(autoOpen)
        .append(" knockstatus  ")
        .append(knockOpen)
        .append(" shakeStatus ")
        .append(shakeOpen)
        .append(" switchStatus ")
        .append(switchOpen).toString();
    // Flags are written only while the switch is on; when it is off, the stored modes keep their
    // previous values.
    if (switchOpen) {
      Realm db = Realm.getDefaultInstance();
      db.beginTransaction();

      slcData.setAutoOpen(autoOpen);
      slcData.setKnockOpen(knockOpen);
      slcData.setShakeOpen(shakeOpen);
      db.insertOrUpdate(slcData);
      db.commitTransaction();
    }

    // Whether auto-open is registered is decided by SlcData.isAutoSwitchOpen, not by the in-memory
    // flags.
    final SlcData data = slcData;
    boolean enabled = data.isAutoSwitchOpen();
    String mac = data.getMac();

    if (enabled) {
      AutoOpenManager.enableLocationOpen(this, mac);
    } else {
      AutoOpenManager.removeAutoOpen(this, mac);
    }
  }
}
