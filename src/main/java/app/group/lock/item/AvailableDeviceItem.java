/*
 * List item that supplies the item_available_device layout and applies no binding, data or
 * listeners, so the row shows the layout as defined.
 */
package app.group.lock.item;

import android.databinding.ViewDataBinding;

import com.meldatro.net.R;

import lib.recycler.adapter.item.BindingItem;

public class AvailableDeviceItem extends BindingItem {
    @Override
    public int getLayoutId() {
        return R.layout.item_available_device;
    }

    @Override
    public void setBinding(ViewDataBinding viewDataBinding) {
    }

    @Override
    public void bindData(Object obj, int i) {
    }

    @Override
    public void initListeners() {
    }
}
