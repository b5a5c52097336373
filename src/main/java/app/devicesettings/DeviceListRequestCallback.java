/*
 * Receives the device-list API result on behalf of a DeviceListFragment and updates that
 * fragment's adapter, view model and refresh layout. On success, locally bound devices are
 * filtered out, the adapter is refreshed, and the rest are appended. On failure, the error code
 * goes to the remote-login check. onFinish redraws the list, passes the empty flag and stops the
 * refresh indicator.
 */
package app.devicesettings;

import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.module.response.DeviceListResponse;

import net.gardanex.ApiCallback;

import java.util.List;

/**
 * slc device list request callback
 */
public class DeviceListRequestCallback extends ApiCallback {
    public final DeviceListFragment fragment;

    public DeviceListRequestCallback(DeviceListFragment fragment1) {

        fragment = fragment1;
    }

    @Override
    public void onSuccess(Object response) {
        DeviceListResponse listResponse = (DeviceListResponse) response;
        List<DeviceInfo> unboundDevices = fragment.filterUnboundDevices(listResponse.getLockList());
        fragment.adapter.refresh();
        fragment.addDevices(unboundDevices);
    }

    @Override
    public void onFail(int errorCode, String msg) {
        fragment.showRemoteLoginDialog(errorCode);
    }

    @Override
    public void onFinish() {
        fragment.adapter.notifyDataSetChanged();
        fragment.viewModel.setLoggedIn(fragment.adapter.getItemCount() == 0);
        fragment.refreshLayout.finishRefresh();
    }
}
