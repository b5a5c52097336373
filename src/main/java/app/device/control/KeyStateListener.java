/*
 * Maps bolt state reports onto the host presenter: errors go to the activity's onEventError, and
 * each state change sets the lock button visibility and two status fields, then calls
 * runLockSequence.
 */
package app.device.control;

import app.ble.command.BoltStateTask;
import app.lock.command.KeyType;
import app.lock.error.OperationException;

public class KeyStateListener implements BoltStateTask.KeyStateListener {

  public final DeviceControlPresenter host;

  public KeyStateListener(DeviceControlPresenter host) {
    this.host = host;
  }

  @Override
  public void onEvent(OperationException t) {
    host.activity.onEventError(t);
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public void onStateChanged(KeyType keyType) {
    // The lock button shows only for KEY_1 and KEY_2.
    host.lockButtonVisible.set(keyType == KeyType.KEY_1 || keyType == KeyType.KEY_2);
    // Mapping as (pending, last): KEY_1 gives 1,1; KEY_2 gives 1,2; DEAD_BOLT gives 3,1; any other
    // type, null included, gives 0,0.
    if (keyType == KeyType.KEY_1) {
      host.pendingStatus = 1;
      host.lastStatus = 1;
    } else if (keyType == KeyType.KEY_2) {
      host.pendingStatus = 1;
      host.lastStatus = 2;
    } else if (keyType == KeyType.DEAD_BOLT) {
      host.pendingStatus = 3;
      host.lastStatus = 1;
    } else {
      host.pendingStatus = 0;
      host.lastStatus = 0;
    }

    // Called only after both status fields hold the values for this state.
    host.runLockSequence();
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onComplete() {

  }
}
