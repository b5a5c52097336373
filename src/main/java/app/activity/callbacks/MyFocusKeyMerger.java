/*
 * Zip function that joins the locally collected key list with the server's focused-key response.
 * SlcKeyManageActivity.applyFocusedKeys receives the activity, the list and the response.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import com.meldatro.meldatro.module.response.MyFocusKeyResponse;
import net.valroza.packet.FingerRecord;

import java.util.List;
import io.reactivex.functions.BiFunction;

public class MyFocusKeyMerger implements BiFunction<List<FingerRecord>, MyFocusKeyResponse, List<FingerRecord>> {
    public final SlcKeyManageActivity activity;

    public MyFocusKeyMerger(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<FingerRecord> apply(List<FingerRecord> keys, MyFocusKeyResponse response) throws Exception {
        SlcKeyManageActivity.applyFocusedKeys(activity, keys, response);
        // The same list object goes out as the zipped result, so any changes applyFocusedKeys
        // makes to it reach the subscriber.
        return keys;
    }
}
