/*
 * Applies a fetched IrcInfoResponse to IrcCustomizeControlActivity. The battery level from its
 * info cache drives the battery view, with false as the second argument, and is also shown as
 * percent text in the header. The whole response is then kept in ircInfo.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.module.response.IrcInfoResponse;
import net.gardanex.ApiCallback;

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
        activity.binding.batteryView.setBatteryState(battery, false);
        // A battery value of 75 becomes the text "75%".
        activity.header.passwordField.set(battery + "%");
        activity.ircInfo = response;
    }
}
