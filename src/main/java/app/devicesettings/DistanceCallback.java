/*
 * Listener that DistanceFragment passes to DeviceInfoTask. Every callback body is empty, so the
 * task's start, events, success and completion leave the fragment unchanged.
 */
package app.devicesettings;

import app.ble.command.DeviceInfoTask;
import app.lock.error.OperationException;

public class DistanceCallback implements DeviceInfoTask.DeviceInfoListener {
  public final DistanceFragment fragment;

  public DistanceCallback(DistanceFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onSuccess() {

  }

  @Override
  public void onEvent(OperationException e) {

  }

  @Override
  public void onComplete() {
  }
}
