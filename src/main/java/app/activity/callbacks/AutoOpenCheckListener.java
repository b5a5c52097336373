/*
 * Reacts to the auto-open switch on AutoOpenSettingActivity. Turning it on only asks for
 * confirmation, and AutoOpenConfirmDialog or AutoOpenCancelDialog decides what happens next.
 * Turning it off clears every open mode, writes that to Realm and disables auto-open for the
 * device's MAC. In both cases the switch UI is refreshed last.
 */
package app.activity.callbacks;

import android.widget.CompoundButton;

import app.autoopen.AutoOpenManager;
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
        // The new state is recorded before branching, so refreshSwitchUi and the dialog callbacks
        // read the value the user just chose.
        activity.switchOpen = checked;

        if (checked) {
            activity.dialogHelper.showConfirmAlert(activity.getString(R.string.tips), activity.getString(R.string.wifi_dialog_content), new AutoOpenConfirmDialog(activity), new AutoOpenCancelDialog(activity));
        } else {
            activity.shakeOpen = false;
            activity.knockOpen = false;
            activity.autoOpen = false;
            // The setters on slcData run inside the transaction, and insertOrUpdate stores the
            // object before the commit.
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            realm.beginTransaction();
            activity.slcData.setKnockOpen(activity.knockOpen);
            activity.slcData.setAutoOpen(activity.autoOpen);
            activity.slcData.setShakeOpen(activity.shakeOpen);
            activity.slcData.setAutoEnable(false);
            activity.slcData.setOpportunity(false);
            realm.insertOrUpdate(activity.slcData);
            realm.commitTransaction();
            AutoOpenManager.disableAutoOpen(activity, activity.deviceInfo.getMac());
        }

        activity.refreshSwitchUi();
    }
}
