/*
 * Binds a device information screen whose root includes a header layout with its own
 * ToolbarBinding. The constructor maps five views, passes the image and two texts to the
 * ImageTextBinding base, adopts the header as a contained binding and invalidates. setDeviceInfo
 * marks the model dirty. executeBindings then hands the SharePanelModel to the header and runs the
 * header's pending bindings, and invalidateAll and hasPendingBindings reach into the header as
 * well.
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

public class DeviceInfoBinding2 extends ImageTextBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Declares that the root at index 0 includes header_with_btn_layout, whose binding goes to
        // index 1, so that slot holds a ToolbarBinding and not a plain View.
        INCLUDES.setIncludes(
                0,
                new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});
        // Indexes 2 to 4 are the image and two texts; the constructor reads them by these numbers.
        VIEW_IDS.put(R.id.iv_device, 2);
        VIEW_IDS.put(R.id.model_no_text, 3);
        VIEW_IDS.put(R.id.soft_version_text, 4);
    }


    public final LinearLayout rootLayout;

    public final ToolbarBinding headerBinding;

    // 0x1: model changed, 0x2: everything invalidated
    public long dirtyFlags = -1L;

    public DeviceInfoBinding2(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed over by their binding index.
    private DeviceInfoBinding2(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields are declared because nothing here is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, view, 0,
                ((ImageView) bindings[2]),
                ((TextView) bindings[3]),
                ((TextView) bindings[4]));
        this.headerBinding = (ToolbarBinding) bindings[1];
        // Making the header a contained binding links its rebinding to this one; executeBindings
        // drives it through executeBindingsOn.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so a setDeviceInfo during the pass
            // is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SharePanelModel deviceInfo = this.deviceInfo;
        // Either bit, 0x1 from setDeviceInfo or 0x2 from invalidateAll, passes the 0x3 mask and
        // pushes the model into the header.
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerBinding.setModel(deviceInfo);
        }
        // This runs outside the flag test, so changes pending only in the header are applied on
        // every pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The header is invalidated too, because its bindings are only executed from this binding.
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
        // Reports work pending in the header even when this binding's own flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDeviceInfo(SharePanelModel deviceInfo) {
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses id 2, the same id setVariable accepts for this model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setDeviceInfo((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
