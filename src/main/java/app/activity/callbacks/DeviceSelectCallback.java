package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.DeviceSelectActivity;

import app.core.base.adapter.SimpleListAdapter;

public class DeviceSelectCallback implements SimpleListAdapter.OnItemClickListener {
    public final DeviceSelectActivity activity;

    @Override
    public void onItemClick(int index) {
        DeviceSelectActivity.callOpenDeviceList(this.activity, index);
    }

    public DeviceSelectCallback(DeviceSelectActivity paramDeviceSelectActivity) {
        this.activity = paramDeviceSelectActivity;
    }
}
