/*
 * On success, casts the API result to IrcCommandsResponse and passes the value from
 * getCloudGoodsCommand to IrcCustomizeControlActivity.setCommands; the activity decides what is
 * done with the commands.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.module.response.IrcCommandsResponse;
import net.gardanex.ApiCallback;

public class IrcCommandsCallback extends ApiCallback {
    public final IrcCustomizeControlActivity activity;

    public IrcCommandsCallback(IrcCustomizeControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        IrcCommandsResponse response = (IrcCommandsResponse) result;
        activity.setCommands(response.getCloudGoodsCommand());
    }
}
