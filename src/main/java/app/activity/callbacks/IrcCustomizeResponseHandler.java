/*
 * Success handler for deleting custom remote buttons: once the server accepts, the selected
 * commands leave the activity's command list and the adapter data.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;

public class IrcCustomizeResponseHandler extends ApiCallback {
    public final IrcCustomizeControlActivity activity;

    public IrcCustomizeResponseHandler(IrcCustomizeControlActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        CommonResponse response = (CommonResponse) obj;
        // the deleted buttons leave the screen
        activity.commands.removeAll(activity.adapter.selectedCommands);
        // Both lists are pruned so that the activity's commands and the adapter stay in step
        // before the redraw.
        activity.adapter.data.removeAll(activity.adapter.selectedCommands);
        activity.adapter.notifyDataSetChanged();
    }
}
