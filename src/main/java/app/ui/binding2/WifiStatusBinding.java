/*
 * Binds a Wi-Fi status screen made of an included header, two images, a text and a LinearLayout.
 * The constructor maps six views, hands four of them to the IconRowBinding base and adopts the
 * header as a contained binding. setDeviceInfo stores the SharePanelModel, sets bit 0x1 and
 * requests a rebind. executeBindings forwards the model to the header when 0x1 or 0x2 is set and
 * always runs the header's pending bindings, and invalidateAll and hasPendingBindings take in the
 * header's state too.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class WifiStatusBinding extends IconRowBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(
                0,
                new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});
        // Indexes 2 to 5 are the two images, the text and the layout; 0 and 1 are the root and the
        // included header.
        VIEW_IDS.put(R.id.iv_connect_success, 2);
        VIEW_IDS.put(R.id.iv_wifi_rssi, 3);
        VIEW_IDS.put(R.id.ssid_tv, 4);
        VIEW_IDS.put(R.id.change_wifi, 5);
    }


    public final LinearLayout rootLayout;

    public final ToolbarBinding headerBinding;

    // 0x1: model changed, 0x2: everything invalidated
    public long dirtyFlags = -1L;

    public WifiStatusBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed over by their binding index.
    private WifiStatusBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views go to the base in the order its constructor expects: 5, 2, 3, then 4.
        super(bindingComponent, view, 0,
                ((LinearLayout) bindings[5]),
                ((ImageView) bindings[2]),
                ((ImageView) bindings[3]),
                ((TextView) bindings[4]));
        this.headerBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Leaves only 0x2 set, so the first pass hands the header the current model even if
        // setDeviceInfo is never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing happen together under lock, so an update during the pass is
            // kept for the next one.
            this.dirtyFlags = 0;
        }
        SharePanelModel deviceInfo = this.deviceInfo;
        // Both 0x1 from setDeviceInfo and 0x2 from invalidateAll pass the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerBinding.setModel(deviceInfo);
        }
        // Runs on every pass, so the header applies its own pending changes even when this binding
        // had none.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The header is invalidated too, because its bindings run only through this binding.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone is enough to report pending bindings here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation in this binding, so no field change can apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (variableId == 2) {
            setDeviceInfo((app.device.control.SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDeviceInfo(app.device.control.SharePanelModel deviceInfo) {
        // Writes the inherited deviceInfo field, which executeBindings reads.
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under id 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }


}
