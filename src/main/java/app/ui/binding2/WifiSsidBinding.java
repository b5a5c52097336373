/*
 * Binds one Wi-Fi list row to a WifiScanItem, showing the SSID of its scan result in a text inside
 * a LinearLayout. The item is registered as local field 0, so both setModel and a whole-item
 * change notification set dirty bit 1. invalidateAll sets bit 2, and executeBindings rewrites the
 * text when either bit is set.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.WifiScanItem;

public class WifiSsidBinding extends SingleLinearBinding  {

    /**
     * With no includes and no id table, mapBindings finds the container and the SSID text in the
     * two slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit is dirty before the first pass.
     */
    public long mDirtyFlags = -1L;
    public final TextView ssidText;

    public WifiSsidBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // Receives the views already looked up from the layout so they can be handed to the base binding
    private WifiSsidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for observing the scan item.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0]);
        this.llContainer.setTag((Object)null);
        this.ssidText = (TextView) bindings[1];
        this.ssidText.setTag((Object)null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String ssidBindingText = null;
        WifiScanItem wifiScanItem = this.model;
        // With no item the text stays null, so the SSID view is cleared. For example,
        // setModel(item) sets bit 1, 1 & 3 is nonzero, and the view then shows
        // item.scanResult.SSID.
        if ((dirtyFlags & 3L) != 0L && wifiScanItem != null) {
            ssidBindingText = wifiScanItem.scanResult.SSID;
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.ssidText, ssidBindingText);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 falls inside mask 3, so a full invalidation rewrites the SSID.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeWifi(fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeWifi(int fieldId) {
        // Only field id 0 marks the row dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the scan item; any other id returns false.
        if (variableId == 3) {
            setModel((WifiScanItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(WifiScanItem WifiModel) {
        // Replacing the registration sends change notifications from the new item to onChangeWifi.
        // The id 3 passed to notifyPropertyChanged below is the setVariable id.
        this.updateRegistration(0, WifiModel);
        this.model = WifiModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

}
