package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AdminActivity;
import com.meldatro.meldatro.module.response.CommonResponse;
import net.gardanex.ApiCallback;

public class AdminCommonCallback extends ApiCallback {
    public final AdminActivity activity;

    @Override
    public void onSuccess(Object result) {
        CommonResponse response = (CommonResponse) result;
        AdminActivity.reloadCommands(activity);
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
    }

    public AdminCommonCallback(AdminActivity paramAdminActivity) {
        this.activity = paramAdminActivity;
    }
}
