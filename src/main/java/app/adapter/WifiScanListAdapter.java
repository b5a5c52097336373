/*
 * Shows scan results as a selectable list, and each row tap goes through a WifiDeviceClickListener
 * to listener.onWifiSelected. setResults replaces the contents and redraws the list.
 * onBindViewHolder creates a row's WifiScanItem model once and reuses it afterwards, updating its
 * scanResult and calling notifyChange.
 */
package app.adapter;

import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;

import app.device.control.WifiScanItem;
import app.util.LogUtils;
import app.ui.binding2.SingleLinearBinding;

import java.util.ArrayList;
import java.util.List;

public class WifiScanListAdapter extends RecyclerView.Adapter {

    public interface WifiScanListener {
        void onWifiSelected(ScanResult result);
    }

    /**
     * Must be assigned before any row is tapped, because the click listener calls it without a
     * null check.
     */
    public WifiScanListener listener;
    /**
     * The adapter owns this list: setResults copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    public List<ScanResult> results = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleLinearBinding binding = (SingleLinearBinding) LogUtils.inflate(parent, R.layout.item_wifi_info2, null, false);
        return new WifiScanViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WifiScanViewHolder viewHolder = (WifiScanViewHolder) holder;
        ScanResult item = results.get(position);
        if (viewHolder.binding.model == null) {
            viewHolder.binding.setModel(new WifiScanItem(item));
        } else {
            viewHolder.binding.model.scanResult = item;
            viewHolder.binding.model.notifyChange();
        }

        // A new listener on each bind ties the row to its current position.
        viewHolder.binding.llContainer.setOnClickListener(new WifiDeviceClickListener(this, position));
    }

    public final void setResults(List<ScanResult> results) {
        this.results.clear();
        // A null argument simply leaves the list empty.
        if (results != null) {
            this.results.addAll(results);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    public static class WifiScanViewHolder extends RecyclerView.ViewHolder {
        public final SingleLinearBinding binding;

        public WifiScanViewHolder(View itemView, SingleLinearBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
