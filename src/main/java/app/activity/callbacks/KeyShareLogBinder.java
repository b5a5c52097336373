package app.activity.callbacks;

import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.KeyShareLogActivity;

import binder.BaseViewBinder;
import binder.ListItem;
import binder.ViewHolder;

public class KeyShareLogBinder extends BaseViewBinder {
    public final KeyShareLogActivity activity;

    public KeyShareLogBinder(KeyShareLogActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void bind(ViewHolder holder, ListItem item) {
        d.t.b.j_2.a(holder.findView(R.id.icon_view), 135.0f);
        d.t.b.j_2.a(this.activity.binding.iconView, 135.0f);
        if (this.activity.deviceInfo.getDeviceType() == 7) {
            if (d.f.b.d0.a_2.p(this.activity.deviceInfo.getMac()).size() > 0) {
                holder.findView(R.id.ll_one_time_pwd).setVisibility(View.VISIBLE);
                this.activity.bindShareOptions(R.id.ll_one_time_pwd, holder, item);
            }
        }
        this.activity.bindShareOptions(R.id.ll_times_key, holder, item);
        this.activity.bindShareOptions(R.id.ll_repeat_key, holder, item);
        this.activity.bindShareOptions(R.id.ll_start_key, holder, item);
        this.activity.bindShareOptions(R.id.icon_view, holder, item);
    }
}
