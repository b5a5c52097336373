package app.device.control;

import android.app.Activity;
import android.view.View;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import common.util.ByteUtils;

public class LockSettingsController extends BasePresenter {

  public a.b.j_2 lockVisibility = new a.b.j_2(View.GONE);
  public a.b.j_2 offlineVisibility = new a.b.j_2(View.VISIBLE);
  public a.b.j_2 onlineVisibility = new a.b.j_2(View.GONE);
  public a.b.h_2 switchState = new a.b.h_2(true);

  public LockSettingsController(Activity hostActivity, SharePanelModel owner, DeviceInfo deviceInfo) {
    super(owner, hostActivity);

    new a.b.j_2(View.GONE);
    new a.b.j_2(View.GONE);
    new a.b.j_2(View.GONE);

    if (ByteUtils.isFlagSet(deviceInfo.getDeviceFlag())) {
      return;
    }

    switch (deviceInfo.getDeviceType()) {
      case 7: {
        lockVisibility.b(View.VISIBLE);
        onlineVisibility.b(View.VISIBLE);
        offlineVisibility.b(View.VISIBLE);
        break;
      }
      case 0: {
        break;
      }
    }
  }

  public void setSwitchState(boolean value) {
    if (value == switchState.b) {
      return;
    }

    switchState.b = value;
    switchState.a();
  }
}
