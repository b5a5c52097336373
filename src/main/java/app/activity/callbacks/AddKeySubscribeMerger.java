/*
 * Combiner used when zipping the add-key and subscribe requests. It keeps the add-key response and
 * drops the subscribe response, so downstream observers see only the key result.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AddOtherNewKeyActivity;
import com.meldatro.meldatro.module.response.AddPhoneKeyResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import io.reactivex.functions.BiFunction;

public class AddKeySubscribeMerger implements BiFunction<AddPhoneKeyResponse, SubscribeResponse, AddPhoneKeyResponse> {

    public AddKeySubscribeMerger(AddOtherNewKeyActivity activity) {
    }

    @Override
    public AddPhoneKeyResponse apply(AddPhoneKeyResponse response, SubscribeResponse subscribeResponse) throws Exception {
        return response;
    }
}
