package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcShareTimeKeyActivity;
import com.meldatro.meldatro.module.response.ShareWechatKeyResponseBean;
import net.gardanex.ApiCallback;

public class SlcShareWechatCallback extends ApiCallback {
    public final KeyShareBaseActivity activity;

    @Override
    public void onSuccess(Object result) {
        ShareWechatKeyResponseBean response = (ShareWechatKeyResponseBean) result;
        this.activity.openWeChatQr(response.getWechatUrl(), response.getKeyId());
    }

    public SlcShareWechatCallback(KeyShareBaseActivity paramSlcShareTimeKeyActivity) {
        this.activity = paramSlcShareTimeKeyActivity;
    }
}
