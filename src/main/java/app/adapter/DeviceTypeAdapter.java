/*
 * Shows device types as icon-and-name tiles in a list with a single row type. bindView fills each
 * tile from a DeviceTypeBean and attaches a DeviceTypeClickListener that carries the row position,
 * which forwards taps to the adapter's listener.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.DeviceTypeBean;

import app.core.base.adapter.SimpleListAdapter;
import app.core.base.adapter.ViewHolder;

public class DeviceTypeAdapter extends SimpleListAdapter {

    /**
     * Looks up its three views once at creation, so each bind only sets content.
     */
    public static class DeviceTypeViewHolder extends ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public LinearLayout itemLayout;

        public DeviceTypeViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            this.iconView = (ImageView) getView(R.id.iv_device);
            this.nameView = (TextView) getView(R.id.tv_name);
            this.itemLayout = (LinearLayout) getView(R.id.fl_device);
        }
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        DeviceTypeViewHolder viewHolder = (DeviceTypeViewHolder) holder;
        DeviceTypeBean deviceTypeBean = (DeviceTypeBean) getItem(position);
        viewHolder.iconView.setBackgroundResource(deviceTypeBean.getResId());
        viewHolder.nameView.setText(deviceTypeBean.getName());
        // A new listener is made on every bind, so the captured position always matches the row
        // currently shown in this recycled view.
        viewHolder.itemLayout.setOnClickListener(new DeviceTypeClickListener(this, position));
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new DeviceTypeViewHolder(parent, R.layout.item_device_type);
    }

    public DeviceTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
