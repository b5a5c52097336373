/*
 * Holds bindable visibility flags and a switch state for lock settings, chosen once at
 * construction from the device flag and device type.
 */
package app.device.control;

import android.app.Activity;
import android.view.View;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.util.ByteUtils;
import android.databinding.ObservableInt;
import android.databinding.ObservableBoolean;

public class LockSettingsController extends BasePresenter {

  /**
   * Defaults: lock and online views hidden, offline view shown, switch on.
   */
  public ObservableInt lockVisibility = new ObservableInt(View.GONE);
  public ObservableInt offlineVisibility = new ObservableInt(View.VISIBLE);
  public ObservableInt onlineVisibility = new ObservableInt(View.GONE);
  public ObservableBoolean switchState = new ObservableBoolean(true);

  public LockSettingsController(Activity hostActivity, SharePanelModel owner, DeviceInfo deviceInfo) {
    super(owner, hostActivity);

    new ObservableInt(View.GONE);
    new ObservableInt(View.GONE);
    new ObservableInt(View.GONE);

    // Bluetooth-flagged devices return here and keep the defaults.
    if (ByteUtils.isBluetoothFlag(deviceInfo.getDeviceFlag())) {
      return;
    }

    switch (deviceInfo.getDeviceType()) {
      // Only type 7 makes all three views visible; type 0 and any other type keep the defaults.
      case 7: {
        lockVisibility.set(View.VISIBLE);
        onlineVisibility.set(View.VISIBLE);
        offlineVisibility.set(View.VISIBLE);
        break;
      }
      case 0: {
        break;
      }
    }
  }

  /**
   * Returns early when the value is unchanged, so only a real change reaches the observable.
   */
  public void setSwitchState(boolean value) {
    if (value == switchState.get()) {
      return;
    }

    switchState.set(value);
  }
}
