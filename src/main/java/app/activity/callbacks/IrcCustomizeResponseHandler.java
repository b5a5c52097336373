package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.IrcCustomizeControlActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;

public class IrcCustomizeResponseHandler extends ApiCallback {


    public IrcCustomizeResponseHandler(IrcCustomizeControlActivity activity){
    }

    @Override
    public void onSuccess(Object obj) {
        CommonResponse response = (CommonResponse) obj;
    }
}
