/*
 * Shows a device's share log entries, with each row's binding driven by a ShareStatusModel. The
 * first bind of a holder creates the model. Later binds reuse it: they drop change listeners from
 * the Realm object it was watching, point it at the new entry and refresh its status. getLog
 * returns the entry at a position, or null when the position is out of range.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.SortableShareLog;

import app.ui.binding2.FrameBaseBinding;
import app.device.control.ShareStatusModel;
import app.util.LogUtils;

import java.util.List;

public class ShareLogAdapter extends RecyclerView.Adapter {
    public DeviceInfo deviceInfo;
    /**
     * Used as given; the rows and the item count follow this list.
     */
    public List<SortableShareLog> logs;

    public ShareLogAdapter(DeviceInfo device, List<SortableShareLog> logs) {
        deviceInfo = device;
        this.logs = logs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameBaseBinding binding = (FrameBaseBinding) LogUtils.inflate(parent, R.layout.item_log_key_share, null, false);

        return new ShareLogViewHolder(binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShareLogViewHolder viewHolder = (ShareLogViewHolder) holder;
        SortableShareLog shareLog = logs.get(position);

        if (viewHolder.binding.getViewModel() == null) {
            viewHolder.binding.setViewModel(
                    new ShareStatusModel(viewHolder.itemView.getContext(), deviceInfo, shareLog));
        } else {
            ShareStatusModel statusModel = viewHolder.binding.getViewModel();
            // Change listeners left on the earlier row's record would keep reaching this reused
            // model, so they are removed before switching entries.
            io.realm.RealmObject shareResults = statusModel.keyShareLog;
            if (shareResults != null) {
                shareResults.removeAllChangeListeners();
            }
            statusModel.shareLog = shareLog;
            // Called after shareLog is replaced so the model works from the new entry.
            statusModel.updateStatus();
        }

    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public SortableShareLog getLog(int position) {
        // Example: with 3 logs, positions 0 to 2 return an entry, while -1 or 3 return null
        // instead of throwing.
        if(position >= 0 && position < getItemCount()) {
            return logs.get(position);
        } else {
            return null;
        }
    }

    public static class ShareLogViewHolder extends RecyclerView.ViewHolder {
        public final FrameBaseBinding binding;
        public ShareLogViewHolder(View itemView, FrameBaseBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
