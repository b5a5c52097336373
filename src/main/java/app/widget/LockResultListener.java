/*
 * Turns lock session outcomes into widget feedback. onSuccess and onEvent pick lock or unlock
 * wording from the provider's static locking flag, so that flag must be set before the session
 * reports. onComplete clears the widget's operating state. The remaining state callbacks do
 * nothing.
 */
package app.widget;

import app.autoopen.AutoOpenManager;
import app.ble.command.EncryptedLockSession;
import app.lock.error.OperationException;
import com.meldatro.net.R;
import com.meldatro.meldatro.widget.ListWidgetProvider;

public class LockResultListener implements EncryptedLockSession.LockStateListener {

  public final ListWidgetProvider widget;

  public LockResultListener(ListWidgetProvider widget) {
    this.widget = widget;
  }

  @Override public void onComplete() {
    ListWidgetProvider.setProviderOperating(widget, false);
  }

  @Override public void onEvent(OperationException exception) {
    if (ListWidgetProvider.locking) {
      widget.showResult(AutoOpenManager.getAppContext(),
          widget.getString(R.string.lock_failed), false);
    } else {
      widget.showResult(AutoOpenManager.getAppContext(),
          widget.getString(R.string.unlock_failed), false);
    }
  }

  @Override public void onSuccess() {
    if (ListWidgetProvider.locking) {
      widget.showResult(AutoOpenManager.getAppContext(),
          widget.getString(R.string.lock_success), true);
    } else {
      widget.showResult(AutoOpenManager.getAppContext(),
          widget.getString(R.string.unlock_success), true);
      // Only after a successful unlock is auto-open turned off, for the MAC the widget currently
      // holds.
      AutoOpenManager.disableAutoOpen(AutoOpenManager.getAppContext(), widget.deviceMac);
    }
  }

  @Override public void onStart() {

  }

  @Override public void onPrepared() {

  }

  @Override public void onIdle() {

  }

  @Override public void onLocked() {

  }

  @Override public void onHoldOpened() {

  }

  @Override public void onUnlocked() {

  }
}
