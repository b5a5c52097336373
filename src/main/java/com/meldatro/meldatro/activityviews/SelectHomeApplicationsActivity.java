/*
 * Shows home appliance types as a two-column grid built from resources, and keeps the "bundle"
 * extra in extras. Entry i pairs the drawable named from "home_application" and i with the name
 * and type id at index i. Taps are handled by HomeAppSelectListener, which is given this activity.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.DeviceTypeBean;

import app.activity.callbacks.HomeAppSelectListener;
import app.adapter.DeviceTypeAdapter2;
import app.device.ui.BaseActivity;
import app.ui.binding2.ListContentBinding;

import app.util.LogUtils;

import app.core.base.adapter.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectHomeApplicationsActivity extends BaseActivity {

    public Bundle extras;
    public int[] typeIds;
    public ListContentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getBundleExtra("bundle");
        binding = (ListContentBinding) DataBindingUtil.setContentView(this, R.layout.activity_select_home_applications);
        binding.setListViewModel(createConfirmDialog(getString(R.string.select_home_appliction_type)));
        DeviceTypeAdapter2 typeAdapter2 = new DeviceTypeAdapter2(this);
        List<DeviceTypeBean> deviceTypeBeanList = new ArrayList<>();
        typeIds = getResources().getIntArray(R.array.home_application_type);
        String[] home_application_name = getResources().getStringArray(R.array.home_application_name);
        // The loop ends at the first index with no matching drawable, since getIdentifier returns
        // 0 then. So the drawables decide how many entries appear. Example: with drawables for 0
        // to 2 only, entries 0 to 2 are added and the loop stops at i = 3.
        for (int i = 0; i <= home_application_name.length; i++){
            String resName = LogUtils.concat("home_application", i);
            int name_id = getResources().getIdentifier(resName, "drawable", getPackageName());
            if (name_id != 0){
                DeviceTypeBean deviceTypeBean = new DeviceTypeBean();
                deviceTypeBean.setResId(name_id);
                deviceTypeBean.setName(home_application_name[i]);
                deviceTypeBean.setType(typeIds[i]);
                deviceTypeBeanList.add(deviceTypeBean);
            } else {
                break;
            }
        }
        // The adapter data is filled before the adapter is attached to the list.
        typeAdapter2.data.clear();
        typeAdapter2.data.addAll(deviceTypeBeanList);
        typeAdapter2.notifyDataSetChanged();
        binding.contentList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.contentList.addItemDecoration(new DividerItemDecoration(this));
        binding.contentList.setAdapter(typeAdapter2);
        typeAdapter2.listener = new HomeAppSelectListener(this);
    }
}
