/*
 * Error-handler callback that, once the error is dismissed, detaches change listeners from the
 * host's key, deletes the stored key and auto-open entry for the device MAC, and closes the
 * screen.
 */
package app.device.control;

import app.autoopen.AutoOpenManager;
import app.device.ui.ErrorHandler;
import app.util.ByteUtils;

public class KeyActionListener implements ErrorHandler.Callback {

  public final DeviceControlPresenter host;

  public KeyActionListener(DeviceControlPresenter host) {
    this.host = host;
  }

  @Override public void onDismissed() {
    host.key.removeAllChangeListeners();
    ByteUtils.deleteKey(host.deviceInfo.getMac());
    AutoOpenManager.removeAutoOpen(host.activity, host.deviceInfo.getMac());
    host.activity.finish();
  }
}
