/*
 * Second stage of deleting a key on SlcKeyManageActivity. Once the server accepts the delete, a
 * loading dialog is shown and the pending key's id is sent through a KeyExchangeSession queued on
 * the activity's connection. DeleteKeyCallback handles the BLE result.
 */
package app.activity.callbacks;

import app.ble.command.KeyExchangeSession;
import net.gardanex.ApiCallback;
import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

public class SlcKeyDeleteSuccess extends ApiCallback {
    public final SlcKeyManageActivity activity;

    public SlcKeyDeleteSuccess(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse response = (CommonResponse) o;
        short uuid = activity.pendingDeleteKey.id;
        // If ensureConnected returns false, nothing is sent to the device, so the server-side
        // delete stands without the device-side one.
        if (activity.ensureConnected()) {
            activity.showLoadingDialog(activity.getString(R.string.deleting_key), false);
            new KeyExchangeSession(activity, activity.connection, uuid, new DeleteKeyCallback(activity)).enqueue();
            String info = "正准备执行删除uuid " + activity.pendingDeleteKey.id;
        }
    }
}
