/*
 * Shows a Wi-Fi scan result's SSID as the text of a CheckBox row. The layout has no includes and
 * no id-mapped views, so mapBindings fills two slots from the layout itself: 0 is the root
 * RelativeLayout and 1 is the CheckBox. setItem registers the item in local observable slot 0 and
 * sets flag 0x1, and a change the item notifies arrives through onFieldChange and sets the same
 * flag. executeBindings then reads item.scanResult.SSID and writes it to the CheckBox.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import app.device.control.WifiScanItem;

public class CheckableItemBindingImpl extends CheckableItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS = null;

    public CheckableItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private CheckableItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 1, (android.widget.CheckBox) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]);
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        _root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and falls inside the 0x3 mask, so the first pass after
            // construction writes the text even before any item is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemScanResultSSID = null;
        WifiScanItem item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {


                // With no item, the SSID stays null and the CheckBox text is set from null.
                if (item != null) {
                    // read item.scanResult.SSID
                    itemScanResultSSID = item.scanResult.SSID;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, itemScanResultSSID);
        }
    }

    public void setItem(WifiScanItem item) {
        // Registering before storing routes later property changes of this item to onChangeItem.
        // Passing a different item replaces whatever was registered in slot 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem(fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(int fieldId) {
        switch (fieldId) {
            // Only field id 0, the whole-object change, marks the row dirty. Other ids return
            // false and cause no rebind.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public long dirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setItem((WifiScanItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
