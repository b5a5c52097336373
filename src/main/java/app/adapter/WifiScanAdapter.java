/*
 * Shows scan results as checkable rows and reports which ones were picked. Checked state lives in
 * checkedStates, keyed by position rather than held in the views, so it survives recycling.
 * onBindViewHolder restores each box from that map and attaches a WifiItemCheckListener that
 * writes changes back. getCheckedResults walks scanResults in order and returns the entries whose
 * position is marked.
 */
package app.adapter;

import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.control.WifiScanItem;
import app.util.LogUtils;
import app.ui.binding2.CheckableItemBinding;

import java.util.ArrayList;
import java.util.List;

public class WifiScanAdapter extends RecyclerView.Adapter {

    public DeviceInfo deviceInfo;
    public List<ScanResult> scanResults = new ArrayList<>();
    /**
     * Keys are positions in scanResults, not the results themselves, so the flags stay meaningful
     * only while the list keeps its order.
     */
    public SparseBooleanArray checkedStates = new SparseBooleanArray();

    public WifiScanAdapter(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Static counterpart of setItemChecked, called by WifiItemCheckListener.
     */
    public static void putChecked(WifiScanAdapter adapter, int position, boolean isChecked) {
        adapter.checkedStates.put(position, isChecked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckableItemBinding binding = (CheckableItemBinding) LogUtils.inflate(parent, R.layout.item_wifi_info, null, false);
        return new WifiViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WifiViewHolder viewHolder = (WifiViewHolder) holder;
        ScanResult item = scanResults.get(position);
        // The WifiScanItem model is created on first bind and reused after that, with notifyChange
        // refreshing the binding for the new result.
        if (viewHolder.binding.item == null) {
            viewHolder.binding.setItem(new WifiScanItem(item));
        } else {
            viewHolder.binding.item.scanResult = item;
            viewHolder.binding.item.notifyChange();
        }

        // The box is reset on every bind, because a recycled check box would otherwise keep
        // another row's state.
        viewHolder.binding.checkBox.setChecked(checkedStates.get(position));
        viewHolder.binding.rootLayout.setOnClickListener(new WifiItemCheckListener(this, position, viewHolder));
    }

    public final void setItemChecked(int position, boolean isChecked) {
        checkedStates.put(position, isChecked);
    }

    public final boolean isItemChecked(int position) {
        return checkedStates.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (scanResults != null) {
            return scanResults.size();
        }

        return 0;
    }

    public ArrayList<ScanResult> getCheckedResults() {
        ArrayList<ScanResult> scanResultList = new ArrayList<>();
        // For example, with three results and only position 1 marked, the returned list holds just
        // the second result.
        for (int i = 0; i < scanResults.size(); i++) {
            if (isItemChecked(i)) {
                scanResultList.add(scanResults.get(i));
            }
        }

        return scanResultList;
    }

    public static class WifiViewHolder extends RecyclerView.ViewHolder {
        public final CheckableItemBinding binding;

        public WifiViewHolder(View itemView, CheckableItemBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }

}
