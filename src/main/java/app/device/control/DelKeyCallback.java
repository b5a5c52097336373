/*
 * Handles a successful key-delete response by having the owning presenter remove the device's key
 * locally, which also returns to the main screen.
 */
package app.device.control;

import com.meldatro.meldatro.module.response.CommonResponse;

import net.gardanex.ApiCallback;

public class DelKeyCallback extends ApiCallback<CommonResponse> {
    public final DevicePresenter presenter;

    public DelKeyCallback(DevicePresenter devicePresenter) {
        this.presenter = devicePresenter;
    }


    @Override
    public void onSuccess(CommonResponse response) {
        presenter.removeDeviceLocally();
    }
}
