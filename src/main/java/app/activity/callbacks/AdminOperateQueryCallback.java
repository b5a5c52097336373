package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.AdminOperateActivity;
import com.meldatro.meldatro.module.bean.SettingBean;
import com.meldatro.meldatro.module.response.QueryCommandResponse;
import net.gardanex.ApiCallback;

public class AdminOperateQueryCallback extends ApiCallback {
    public final AdminOperateActivity activity;

    @Override
    public void onSuccess(Object result) {
        QueryCommandResponse response = (QueryCommandResponse) result;
        for (SettingBean setting : response.getList()) {
            if (String.valueOf(activity.eventType).equals(setting.getType())) {
                activity.binding.switchOperate.setChecked(setting.isCommandStatus());
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.refreshLayout.finishRefresh();
    }

    public AdminOperateQueryCallback(AdminOperateActivity paramAdminOperateActivity) {
        this.activity = paramAdminOperateActivity;
    }
}
