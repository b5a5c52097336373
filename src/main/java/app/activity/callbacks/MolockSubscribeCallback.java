/*
 * Checks the subscription query result. Only when the user has no subscription yet does it ask the
 * key detail activity to send a follow request; when one exists, nothing happens.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MolockKeyDetailActivity;
import com.meldatro.meldatro.module.response.getSusbscribeUserResponse;
import net.gardanex.ApiCallback;

/**
 * 检查是否关注，未关注时发送关注请求
 */

public class MolockSubscribeCallback extends ApiCallback {
    public final MolockKeyDetailActivity activity;

    public MolockSubscribeCallback(MolockKeyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        getSusbscribeUserResponse response = (getSusbscribeUserResponse) obj;
        if (!response.isHasSubscribe()) {//未关注
            activity.sendFollowRequest();
        }
    }
}
