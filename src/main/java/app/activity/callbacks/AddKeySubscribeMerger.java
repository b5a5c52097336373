package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AddOtherNewKeyActivity;
import com.meldatro.meldatro.module.response.AddPhoneKeyResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;

public class AddKeySubscribeMerger implements h.a.q.b_2<AddPhoneKeyResponse, SubscribeResponse, AddPhoneKeyResponse> {

    public AddKeySubscribeMerger(AddOtherNewKeyActivity activity) {
    }

    @Override
    public AddPhoneKeyResponse a(AddPhoneKeyResponse response, SubscribeResponse subscribeResponse) throws Exception {
        return response;
    }
}
