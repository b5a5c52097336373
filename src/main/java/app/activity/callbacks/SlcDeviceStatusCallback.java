package app.activity.callbacks;

import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcDeviceControlActivity;
import com.meldatro.meldatro.module.response.DeviceStatusResponse;
import net.gardanex.ApiCallback;

public class SlcDeviceStatusCallback extends ApiCallback {
    public final SlcDeviceControlActivity activity;

    @Override
    public void onSuccess(Object result) {
        DeviceStatusResponse paramStatusResponse = (DeviceStatusResponse) result;
        if (paramStatusResponse != null) {
            this.activity.binding.lockView.setNoNetData(false);
            this.activity.controller.onDeviceStatus(paramStatusResponse);
            if (paramStatusResponse.getDeviceState() == 0) {
                this.activity.binding.lockView.setLock(false);
                this.activity.binding.lockView.setBluetoothConnect(false, this.activity.getString(R.string.device_control_unlock));
            } else {
                this.activity.binding.lockView.setLock(true);
                this.activity.binding.lockView.setBluetoothConnect(false, this.activity.getString(R.string.device_control_lock));
            }
        } else {
            this.activity.binding.lockView.setNoNetData(true);
        }
    }

    @Override
    public void onException(ApiException e) {
        super.onException(e);
        this.activity.binding.lockView.setNoNetData(true);
        this.activity.binding.statusRow.setVisibility(View.GONE);
    }

    @Override
    public void onFail(int errCode, String errorMsg) {
        super.onFail(errCode, errorMsg);
        this.activity.binding.lockView.setNoNetData(true);
        this.activity.binding.statusRow.setVisibility(View.GONE);
    }

    public SlcDeviceStatusCallback(SlcDeviceControlActivity paramSlcDeviceControlActivity) {
        this.activity = paramSlcDeviceControlActivity;
    }
}
