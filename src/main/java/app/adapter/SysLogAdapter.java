/*
 * Lists lock records in a SortedList built with DeviceDiffCallback, which is given this adapter.
 * Each bound row gets a DeviceSettingsModel holding the record and two divider flags worked out
 * from the neighbouring records: a top divider when a new day starts, and a bottom divider when a
 * day or the list ends. Both flags are forced off unless dividers are enabled. A holder reuses its
 * model on later binds, updating its fields and calling prepare.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.control.DeviceSettingsModel;
import app.ui.binding2.ImageSelectBindingBase;
import app.widget.DeviceDiffCallback;
import app.util.LogUtils;
import net.valroza.packet.LockRecord;
import app.util.ByteUtils;

public class SysLogAdapter extends RecyclerView.Adapter {
    public DeviceDiffCallback callback;
    public Context context;
    public DeviceInfo deviceInfo;
    public SortedList<LockRecord> logItems;
    public boolean dividersEnabled;

    public SysLogAdapter(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        callback = new DeviceDiffCallback(this);
        // The SortedList sends its changes through this callback, which was built with this
        // adapter.
        logItems = new SortedList<>(LockRecord.class, callback);
    }

    /**
     * Takes effect at the next bind; rows already on screen keep their old dividers until they are
     * rebound.
     */
    public void setDividersEnabled(boolean enabled) {
        dividersEnabled = enabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageSelectBindingBase binding = (ImageSelectBindingBase)
                LogUtils.inflate(parent, R.layout.item_sys_log, parent, false);

        return new SysLogViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The first row always gets a top divider when dividers are enabled; later rows get one
        // only when their day differs from the row above.
        boolean topDivider = true;
        if(position > 0) {
            topDivider = !ByteUtils.isSameDay(logItems.get(position - 1).getTime(), logItems.get(position).getTime());
        }
        // Non-short-circuit & on booleans, which gives the same result as && here.
        topDivider = topDivider & dividersEnabled;

        boolean bottomDivider = false;
        int count = logItems.size();
        // Example: with count 3, position 2 always gets a bottom divider, while position 1
        // compares its day with position 2.
        if(count == 1 || position == count - 1) {
            bottomDivider = true;
        }
        else if(position > 0) {
            bottomDivider = !ByteUtils.isSameDay(logItems.get(position + 1).getTime(), logItems.get(position).getTime());
        }
        bottomDivider = bottomDivider & dividersEnabled;

        SysLogViewHolder viewHolder = (SysLogViewHolder) holder;
        LockRecord log = logItems.get(position);
        DeviceSettingsModel deviceSettings = viewHolder.binding.getItem();
        Context context = this.context;
        if(deviceSettings == null) {
            deviceSettings = new DeviceSettingsModel(context, deviceInfo, log, topDivider, bottomDivider);
            viewHolder.binding.setItem(deviceSettings);
        } else {
            // The fields enabled and visible carry the top and bottom divider flags; prepare is
            // called afterwards so the model uses the new values.
            deviceSettings.settings = log;
            deviceSettings.enabled = topDivider;
            deviceSettings.visible = bottomDivider;
            deviceSettings.prepare();
        }
    }

    @Override
    public int getItemCount() {
        return logItems.size();
    }

    public class SysLogViewHolder extends RecyclerView.ViewHolder {
        public final ImageSelectBindingBase binding;

        public SysLogViewHolder(ImageSelectBindingBase binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
