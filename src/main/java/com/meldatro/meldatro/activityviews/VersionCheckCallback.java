/*
 * Receives the result of a Bluetooth version read for SlcDeviceControlActivity: the version goes
 * into the activity's device info, then to applyVersionInfo with the `showTips` flag chosen by the
 * caller. Errors and the start and complete notices are ignored.
 */
package com.meldatro.meldatro.activityviews;

import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.ble.command.VersionCommand;
import app.lock.error.OperationException;

public class VersionCheckCallback implements VersionCommand.VersionCallback {

  public final SlcDeviceControlActivity activity;

  /**
   * True from showVersionCheck after the server reports a newer version;
   * checkFirmwareUpdateIfNeeded passes its own argument.
   */
  public final boolean showTips;

  public VersionCheckCallback(SlcDeviceControlActivity activity, boolean showTips) {
    this.activity = activity;
    this.showTips = showTips;
  }

  @Override
  public void onVersion(DeviceVersionInfo versionInfo) {
    activity.deviceInfo.setVersionInfo(versionInfo);
    activity.applyVersionInfo(versionInfo, showTips);
  }

  @Override
  public void onEvent(OperationException error) {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onComplete() {
  }

  
  public void onSuccess() {
  }
}
