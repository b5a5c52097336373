package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcShareTimeKeyActivity;
import com.meldatro.meldatro.module.response.ShareWechatKeyResponseBean;
import network.ApiCallback;

public class SlcShareWechatCallback extends ApiCallback {
    public final SlcShareTimeKeyActivity activity;

    @Override
    public void onSuccess(Object result) {
        ShareWechatKeyResponseBean response = (ShareWechatKeyResponseBean) result;
        this.activity.openWeChatQr(response.getWechatUrl(), response.getKeyId());
    }

    public SlcShareWechatCallback(SlcShareTimeKeyActivity paramSlcShareTimeKeyActivity) {
        this.activity = paramSlcShareTimeKeyActivity;
    }
}
