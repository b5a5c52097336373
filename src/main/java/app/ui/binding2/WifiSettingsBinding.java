/*
 * Binds a Wi-Fi settings screen whose only bound data is a SharePanelModel passed to the included
 * header toolbar. Bit 1 of mDirtyFlags marks a new model and bit 2 a full refresh. executeBindings
 * pushes the model to the header when either bit is set, then runs the header's own bindings. The
 * model is not observed, so only a new setDeviceInfo call or invalidateAll refreshes the header.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;
import android.databinding.DataBindingComponent;

public class WifiSettingsBinding extends SwitchItemBinding {
    public static final ViewDataBinding.IncludedLayouts binding_include = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIds;
    public long mDirtyFlags = -1;
    public final ToolbarBinding headerBinding;
    public final LinearLayout wifiLayout;

    static {
        // The header include sits inside the view at slot 0 and is bound at slot 2, which the
        // constructor casts to ToolbarBinding.
        binding_include.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{2}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.switch_btn, 3);
        viewIds.put(R.id.tv_wifi, 4);
        viewIds.put(R.id.tv_describe, 5);
    }

    public WifiSettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, binding_include, viewIds));
    }

    private WifiSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 0 observable slots; the switch and the two texts come from the id-mapped slots 3, 5 and
        // 4.
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[0], (SwitchCompat) objArr[3], (TextView) objArr[5], (TextView) objArr[4]);
        this.container.setTag(null);
        this.headerBinding = (ToolbarBinding) objArr[2];
        ViewDataBinding viewDataBinding = this.headerBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.wifiLayout = (LinearLayout) objArr[1];
        this.wifiLayout.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SharePanelModel sharePanelModel = this.deviceInfo;
        // Mask 3 covers both the model bit and the full-refresh bit.
        if ((j2 & 3) != 0) {
            this.headerBinding.setModel(sharePanelModel);
        }
        // Runs the header's pending bindings even when this binding had nothing dirty.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setDeviceInfo((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDeviceInfo(SharePanelModel sharePanelModel) {
        this.deviceInfo = sharePanelModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i2, Object obj, int i3) {
        // Nothing is registered, so no field change can make this binding dirty.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts as pending here.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, and the header is invalidated along with it.
            this.mDirtyFlags = 2;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }
}
