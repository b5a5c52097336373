package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.BindAccountActivity;
import com.meldatro.meldatro.module.response.CommonResponse;

import app.device.base.network.api.ApiCallback;
import app.device.control.event.AccountBoundEvent;

public class BindAccountCallback extends ApiCallback {

    public final BindAccountActivity activity;

    public BindAccountCallback(BindAccountActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        BindAccountActivity.getProgressDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(Object o) {
        CommonResponse response = (CommonResponse) o;
        BindAccountActivity.getBoundDevice(activity).setUserLevel(1);

        if (!activity.needSaveKey) {
            l.c.a.c_2.b().a(new AccountBoundEvent());
        }

        activity.goToCompleteActivity();
    }
}
