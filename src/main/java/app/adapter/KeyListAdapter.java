package app.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.control.DeviceStatusModel;
import app.ui.binding2.FrameBinding3;
import net.valroza.packet.FingerRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys stored on a lock (item_key rows).
 */
public class KeyListAdapter extends RecyclerView.Adapter<KeyListAdapter.KeyHolder> {
    public final DeviceInfo deviceInfo;
    public final List<FingerRecord> items = new ArrayList<>();

    public KeyListAdapter(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setKeys(List<FingerRecord> keys) {
        items.clear();
        items.addAll(keys);
        notifyDataSetChanged();
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_key, parent, false);
        return new KeyHolder(binding);
    }

    @Override
    public void onBindViewHolder(KeyHolder holder, int position) {
        holder.binding.setModel(new DeviceStatusModel(holder.itemView.getContext(), items.get(position), deviceInfo));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class KeyHolder extends RecyclerView.ViewHolder {
        public final FrameBinding3 binding;

        public KeyHolder(FrameBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
