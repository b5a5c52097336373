package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AdminOperateActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import network.ApiCallback;

public class AdminOperateSwitchCallback extends ApiCallback {
    public final AdminOperateActivity activity;

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
        this.activity.binding.operateSwitch.setChecked(!this.activity.binding.operateSwitch.isChecked());
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
        this.activity.binding.operateSwitch.setChecked(!this.activity.binding.operateSwitch.isChecked());
    }

    public AdminOperateSwitchCallback(AdminOperateActivity paramAdminOperateActivity) {
        this.activity = paramAdminOperateActivity;
    }
}
