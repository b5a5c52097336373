/*
 * Shows the device types as a two-column grid and, on a tap, opens the device list for that type
 * and closes itself. Entries are built from a type id array and a name array read in the same
 * order.
 */
package com.meldatro.meldatro.activityviews;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.DeviceTypeBean;

import app.activity.callbacks.DeviceSelectCallback;
import app.adapter.DeviceTypeAdapter;
import app.device.ui.BaseActivity;
import app.ui.binding2.RecyclerBinding;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectActivity extends BaseActivity {
    public static void start(Context ctx){
        Intent intent = new Intent(ctx, DeviceSelectActivity.class);
        ctx.startActivity(intent);
    }
    public int[] deviceTypeIds;
    public RecyclerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_select);
        binding.setTitleBar(createConfirmDialog(getString(R.string.select_device)));

        DeviceTypeAdapter adapter = new DeviceTypeAdapter(this);
        List<DeviceTypeBean> fakeData = new ArrayList<>();
        //初始化设备二级栏目-设备类型
        deviceTypeIds = getResources().getIntArray(R.array.device_type);
        String[] deviceTypeNames = getResources().getStringArray(R.array.device_type_name);
        for (int i = 0; i < deviceTypeNames.length; i++) {
            // Each type needs a drawable named device_type plus its id (e.g. id 3 needs
            // device_type3); the first missing one stops the loop, so later types are left out and
            // grid position i still matches deviceTypeIds[i].
            int resId = getResources().getIdentifier("device_type" + deviceTypeIds[i], "drawable", getPackageName());
            if (resId == 0) {
                break;
            }

            DeviceTypeBean bean = new DeviceTypeBean();
            bean.setResId(resId);
            bean.setName(deviceTypeNames[i]);
            fakeData.add(bean);
        }

        adapter.data.clear();
        adapter.data.addAll(fakeData);
        adapter.notifyDataSetChanged();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
        adapter.listener = new DeviceSelectCallback(DeviceSelectActivity.this);
    }

    /**
     * Static bridge that lets the tap callback reach openDeviceList with the grid position.
     */
    public static void callOpenDeviceList(DeviceSelectActivity activity, int position) {
        activity.openDeviceList(position);
    }

    public final void openDeviceList(int position) {//打开对应类型的设备列表
        Bundle bundle = new Bundle();
        // Passes the type id at the tapped position as deviceType and then finishes, so pressing
        // back does not return to this grid.
        bundle.putInt("deviceType", deviceTypeIds[position]);
        BaseActivity.launchWithBundle(this, bundle, SlcDeviceListActivity.class);
        finish();
    }
}
