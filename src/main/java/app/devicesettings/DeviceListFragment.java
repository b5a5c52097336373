/*
 * Shows a refreshable list of devices fetched from the server for the logged-in user, leaving out
 * devices that already match a locally stored key. Each refresh runs on resume, on a pull, or on
 * any of three event-bus events, and calls the device-list API with the user id.
 * DeviceListRequestCallback then calls filterUnboundDevices and addDevices and ends the refresh.
 * After loads, and whenever stored MyKey entries change, the view model's setLoggedIn is given
 * whether the adapter is empty. Without a login, the adapter reloads its own data instead of
 * calling the network.
 */
package app.devicesettings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.meldatro.net.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import android.databinding.DataBindingUtil;
import app.adapter.DeviceListAdapter;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import app.device.control.QrScanHelper;
import app.device.ui.BaseActivity;
import app.model.holder.BoolHolderB;
import app.model.holder.EmptyHolderA;
import app.model.holder.IntHolder;
import app.ui.DividerDecoration;
import app.ui.binding2.RefreshListBinding;
import app.util.LogUtils;
import app.util.ByteUtils;
import dialog.BaseDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * slc device list for request
 */
public class DeviceListFragment extends BaseRefreshFragment {

    public DeviceListAdapter adapter;
    public RefreshListBinding binding;
    public QrScanHelper viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slc_scan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(rootView);

        viewModel = new QrScanHelper(getActivity());
        binding.setListModel(viewModel);

        adapter = new DeviceListAdapter((BaseActivity) getActivity());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerDecoration(getResources().getDimensionPixelSize(R.dimen.dp_0_1),
                getResources().getColor(R.color.common_b9)));
        bindRefreshLayout(R.id.swipe_refresh_layout, true);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers below act only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches keyChangeListener to the results of all stored MyKey entries, so any change to
        // stored keys re-evaluates the empty flag.
        ByteUtils.findAll(MyKey.class).addChangeListener(keyChangeListener);
        // Passes whether the list currently has no rows, before the refresh below fills it.
        viewModel.setLoggedIn(adapter.getItemCount() == 0);
        // Starts a refresh on every resume, so the list is reloaded each time the fragment returns
        // to the foreground.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // A user id exists only after login; otherwise the refresh indicator is closed at once and
        // the adapter reloads its local data.
        if (UserInfoTools.isLogin(getActivity())) {
            Map map = LogUtils.newMap();
            map.put("userId", UserInfoTools.getUserId(getActivity()));
            // The request runs on an io thread and results arrive on the main thread;
            // bindToLifecycle ties the subscription to the fragment's lifecycle.
            RetrofitHelper.getApiService().getDeviceList(map)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeviceListRequestCallback(this));
        } else {
            refreshLayout.finishRefresh();
            adapter.reloadData();
            viewModel.setLoggedIn(adapter.getItemCount() == 0);
        }
    }

    /**
     * 过滤已绑定设备
     */
    public final List<DeviceInfo> filterUnboundDevices(List<DeviceInfo> devices) {
        // Devices whose MAC matches a stored key are marked bound and owned locally, with the
        // server's user level copied, and left out of the result. Example: three devices, one with
        // a known MAC, yield a two-element list of the other two, in their original order.
        List<DeviceInfo> unboundDevices = new ArrayList<>();
        for (DeviceInfo device : devices) {
            MyKey k = ByteUtils.findKeyByMac(device.getMac());
            if (k != null) {
                // A Realm instance is opened, written in one transaction and closed for each
                // matched device, so every key update is committed separately.
                BaseRealm db = Realm.getDefaultInstance();
                db.beginTransaction();
                //设备已经被用户绑定过
                k.setBind(true);
                k.setMyKey(true);
                //保存设备所有权
                k.setUserLevel(device.getUserLevel());

                db.commitTransaction();
                db.close();
            } else {
                unboundDevices.add(device);
            }
        }
        return unboundDevices;
    }

    /**
     * Only error code 9011 shows the alert, and its button logs the user out; any other code does
     * nothing here.
     */
    public final void showRemoteLoginDialog(final int errorCode) {
        if (errorCode == 9011) {
            progressDialog.showSimpleAlert(getString(R.string.warning), getString(R.string.remote_login), new BaseDialog.ButtonCallback() {
                @Override
                public void onAction(Dialog dialog) {
                    UserInfoTools.logout(getActivity());
                }
            });
        }
    }

    /**
     * The cast results are not read; only the adapter's size decides the flag.
     */
    public RealmChangeListener keyChangeListener = new RealmChangeListener() {
        @Override
        public void onChange(Object element) {
            RealmResults elements = (RealmResults) element;
            viewModel.setLoggedIn(adapter.getItemCount() == 0);
        }
    };

    /**
     * Appends each device to the adapter's items and notifies after every addition; an empty list
     * leaves the adapter as it is.
     */
    public final void addDevices(List<DeviceInfo> devices) {
        for (int i = 0; i < devices.size(); i++) {
            adapter.items.add(devices.get(i));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * refresh data when bind admin
     *
     * @param bindEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindAdminSuccess(EmptyHolderA bindEvent) {
        // All three subscribed event types ignore their payload and simply restart the refresh.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(BoolHolderB bindEvent) {
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(IntHolder batteryIntEvent) {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any refresh still showing when the fragment pauses; onResume starts a new one.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
