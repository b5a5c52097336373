/*
 * Binds the share-options bottom dialog on the key share log screen. It rotates both the dialog's
 * icon and the screen's icon to 135 degrees, then wires each share option row through
 * bindShareOptions.
 */
package app.activity.callbacks;

import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.KeyShareLogActivity;

import dialog.BaseBottomDialog;
import dialog.DialogViewBinder;
import dialog.DialogViewHolder;
import app.util.AnimUtils;
import app.util.ByteUtils;

public class KeyShareLogBinder implements DialogViewBinder {
    public final KeyShareLogActivity activity;

    public KeyShareLogBinder(KeyShareLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindView(DialogViewHolder holder, BaseBottomDialog item) {
        AnimUtils.rotateTo(holder.getView(R.id.icon_view), 135.0f);
        AnimUtils.rotateTo(this.activity.binding.iconView, 135.0f);
        // The one-time password row is shown and wired only for device type 7, and only when at
        // least one one-time password is stored for this lock's MAC. Otherwise it keeps its layout
        // visibility.
        if (this.activity.deviceInfo.getDeviceType() == 7) {
            if (ByteUtils.findOneTimePwds(this.activity.deviceInfo.getMac()).size() > 0) {
                holder.getView(R.id.ll_one_time_pwd).setVisibility(View.VISIBLE);
                this.activity.bindShareOptions(R.id.ll_one_time_pwd, holder, item);
            }
        }
        this.activity.bindShareOptions(R.id.ll_times_key, holder, item);
        this.activity.bindShareOptions(R.id.ll_repeat_key, holder, item);
        this.activity.bindShareOptions(R.id.ll_start_key, holder, item);
        this.activity.bindShareOptions(R.id.icon_view, holder, item);
    }
}
