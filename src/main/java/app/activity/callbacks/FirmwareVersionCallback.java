package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.FirmwareUpdateActivity;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import net.gardanex.ApiCallback;

public class FirmwareVersionCallback extends ApiCallback {
    public final FirmwareUpdateActivity activity;

    @Override
    public void onSuccess(Object result) {
        VersionCheckResponse paramVersionCheckResponse = (VersionCheckResponse) result;
        FirmwareUpdateActivity.handleVersionResponse(activity, paramVersionCheckResponse);
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
        FirmwareUpdateActivity.setStatusText(this.activity, this.activity.getString(R.string.version_net_failed));
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
        FirmwareUpdateActivity.setStatusText(this.activity, this.activity.getString(R.string.version_net_failed));
    }

    public FirmwareVersionCallback(FirmwareUpdateActivity paramFirmwareUpdateActivity) {
        this.activity = paramFirmwareUpdateActivity;
    }
}
