/*
 * Shows a list of device types, each row showing the image and name from a DeviceTypeBean, with a
 * single view type and holder class. A click on a row's device layout goes through
 * DeviceTypeClickListener2 to the adapter's item-click listener. Only items of type 5 get the
 * transparent overlay hidden.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.DeviceTypeBean;

import app.core.base.adapter.SimpleListAdapter;
import app.core.base.adapter.ViewHolder;

public class DeviceTypeAdapter2 extends SimpleListAdapter {
    public DeviceTypeAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
                DeviceTypeViewHolder viewHolder = (DeviceTypeViewHolder) holder;
         DeviceTypeBean item = (DeviceTypeBean) getItem(position);

            viewHolder.deviceImage.setBackgroundResource(item.getResId());
            viewHolder.nameText.setText(item.getName());
            // A new listener is made on each bind so it carries the position this row now shows,
            // which matters once rows are recycled.
            viewHolder.deviceLayout.setOnClickListener(new DeviceTypeClickListener2(this, position));

        // The overlay is set to GONE only in this branch; this bind does not touch it for other
        // types.
        if (item.getType() == 5){
            viewHolder.transparentLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new DeviceTypeViewHolder(parent, R.layout.item_home_application_type);
    }

    public static class DeviceTypeViewHolder extends ViewHolder {

        /**
         * Field initializers run after the superclass constructor, which received the layout id,
         * has returned, so getView runs against the holder as that constructor set it up.
         */
        public ImageView deviceImage = (ImageView) getView(R.id.iv_device);
        public TextView nameText = (TextView) getView(R.id.tv_name);
        public LinearLayout deviceLayout = (LinearLayout) getView(R.id.fl_device);
        public FrameLayout transparentLayout = (FrameLayout) getView(R.id.fl_transparent);

        public DeviceTypeViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }
    }


}
