package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;
import com.meldatro.meldatro.module.response.MyFocusKeyResponse;
import net.valroza.packet.FingerRecord;

import java.util.List;

public class MyFocusKeyMerger implements h.a.q.b_2<List<FingerRecord>, MyFocusKeyResponse, List<FingerRecord>> {
    public final SlcKeyManageActivity activity;

    public MyFocusKeyMerger(SlcKeyManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<FingerRecord> a(List<FingerRecord> keys, MyFocusKeyResponse response) throws Exception {
        SlcKeyManageActivity.filterFocusedKeys(activity, keys, response);
        return keys;
    }
}
