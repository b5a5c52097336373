/*
 * Callback for the account-binding request. Whatever the outcome, onFinish hides the loading
 * dialog. On success the bound device's user level is set to 1. An EmptyHolderA event is posted on
 * the default EventBus only when the screen does not need to save a key, and then the screen moves
 * to its completion page.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.BindAccountActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;
import app.model.holder.EmptyHolderA;
import org.greenrobot.eventbus.EventBus;

public class BindAccountCallback extends ApiCallback {

    public final BindAccountActivity activity;

    public BindAccountCallback(BindAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        BindAccountActivity.getDialogManager(activity).dismissLoading();
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse response = (CommonResponse) o;
        BindAccountActivity.getBoundDevice(activity).setUserLevel(1);

        if (!activity.needSaveKey) {
            EventBus.getDefault().post(new EmptyHolderA());
        }

        activity.goToCompleteActivity();
    }
}
