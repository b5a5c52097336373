package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AdminOperateActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import net.gardanex.ApiCallback;

public class AdminOperateSwitchCallback extends ApiCallback {
    public final AdminOperateActivity activity;

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
        this.activity.binding.switchOperate.setChecked(!this.activity.binding.switchOperate.isChecked());
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
        this.activity.binding.switchOperate.setChecked(!this.activity.binding.switchOperate.isChecked());
    }

    public AdminOperateSwitchCallback(AdminOperateActivity paramAdminOperateActivity) {
        this.activity = paramAdminOperateActivity;
    }
}
