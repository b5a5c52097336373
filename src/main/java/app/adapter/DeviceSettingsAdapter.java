package app.adapter;

import android.content.Context;

import app.core.base.adapter.SimpleListAdapter;
import app.core.base.adapter.ViewHolder;

/**
 * Base of the device settings lists: a simple list whose rows report clicks to
 * {@link SimpleListAdapter#listener} ({@link DeviceClickListener}) and whose detail panels
 * collapse with an animation ({@link CollapseAnimationListener}).
 */
public abstract class DeviceSettingsAdapter<M, VH extends ViewHolder> extends SimpleListAdapter<M, VH> {

    public DeviceSettingsAdapter(Context context) {
        super(context);
    }
}
