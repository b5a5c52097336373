package app.core.main.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.control.DeviceItemModel;
import app.ui.binding2.ImageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的蓝牙设备列表 (item_device)
 */
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceHolder> {
    public final Activity activity;
    public final List<DeviceInfo> devices = new ArrayList<>();

    public DeviceListAdapter(Activity activity) {
        this.activity = activity;
    }

    /** 新设备返回 true; 已在列表中的设备更新其信息 */
    public boolean add(DeviceInfo deviceInfo) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getMac().equals(deviceInfo.getMac())) {
                devices.set(i, deviceInfo);
                notifyItemChanged(i);
                return false;
            }
        }
        devices.add(deviceInfo);
        notifyItemInserted(devices.size() - 1);
        return true;
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_device, parent, false);
        return new DeviceHolder(binding);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        holder.binding.setImage(new DeviceItemModel(activity, holder.binding, devices.get(position)));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceHolder extends RecyclerView.ViewHolder {
        public final ImageBinding binding;

        public DeviceHolder(ImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
