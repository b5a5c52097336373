package app.activity.callbacks;

import android.widget.CompoundButton;

import app.util.ByteUtils;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AutoOpenSettingActivity;

public class AutoOpenCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AutoOpenSettingActivity activity;

    public AutoOpenCheckListener(AutoOpenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.switchOpen = checked;

        if (checked) {
            activity.dialogHelper.showDialog(activity.getString(R.string.tips), activity.getString(R.string.wifi_dialog_content), new AutoOpenConfirmDialog(activity), new AutoOpenCancelDialog(activity));
        } else {
            activity.shakeOpen = false;
            activity.knockOpen = false;
            activity.autoOpen = false;
            h.b.x realm = h.b.x.s();
            realm.a();
            activity.slcData.setKnockOpen(activity.knockOpen);
            activity.slcData.setAutoOpen(activity.autoOpen);
            activity.slcData.setShakeOpen(activity.shakeOpen);
            activity.slcData.setAutoEnable(false);
            activity.slcData.setOpportunity(false);
            realm.b(activity.slcData);
            realm.n();
            ByteUtils.disableAutoOpen(activity.deviceInfo.getMac());
        }

        activity.refreshSwitchUi();
    }
}
