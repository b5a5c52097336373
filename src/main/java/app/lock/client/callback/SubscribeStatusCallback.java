package app.lock.client.callback;

import com.meldatro.meldatro.activityviews.NotificationSettingActivity;
import com.meldatro.meldatro.module.response.GetSubscribeResponse;

import net.gardanex.ApiCallback;

/**
 * Shows which push notifications of the device the user subscribed to.
 */
public class SubscribeStatusCallback extends ApiCallback<GetSubscribeResponse> {
    public final NotificationSettingActivity activity;

    public SubscribeStatusCallback(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GetSubscribeResponse response) {
        GetSubscribeResponse.SubscribeSysBean sys = response.getSubscribeSys();
        if (sys == null) {
            return;
        }
        activity.binding.wifiSwitch.setChecked(sys.isLowBattery());
        activity.binding.lightSwitch.setChecked(sys.isDisassemble());
        activity.binding.autoSwitch.setChecked(sys.isDoorUnlatched());
        activity.binding.vibrateSwitch.setChecked(sys.isDeadBolt());
        activity.binding.pushSwitch.setChecked(sys.isAbnormalShock());
        activity.binding.contactSwitch.setChecked(sys.isMachineKeyAccess());
        activity.binding.soundSwitch.setChecked(sys.isDevButtonAccess());
        activity.binding.darkSwitch.setChecked(sys.isAddOrDelKey());
        activity.binding.locationSwitch.setChecked(sys.isAdminLogin());
        activity.binding.cameraSwitch.setChecked(sys.isSysStatus());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (NotificationSettingActivity.getRefreshLayout(activity) != null) {
            NotificationSettingActivity.getRefreshLayout(activity).finishRefresh();
        }
    }
}
