package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.module.response.IrcInfoResponse;
import app.lock.common.net.api.ApiCallback;

public class IrcCustomizeInfoCallback extends ApiCallback {
    public final IrcCustomizeControlActivity activity;

    public IrcCustomizeInfoCallback(IrcCustomizeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        IrcInfoResponse response = (IrcInfoResponse) result;
        final int battery = response.getIrcInfoCache()
                .getBat();
        activity.binding.batteryView.setBattery(battery, false);
        activity.header.titleView.setText(battery + "%");
        activity.ircInfo = response;
    }
}
