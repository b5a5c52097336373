/*
 * Binds a registration form. The constructor maps seven views, gives the register button and four
 * edit fields to the EditBinding base, and adopts the included header as a contained
 * ToolbarBinding. The SharePanelModel set through setDeviceInfo or setVariable is not observed;
 * setting it only sets bit 0x1 and requests a rebind. executeBindings then passes the model to the
 * header whenever 0x1 or 0x2 is set, and always runs the header's pending bindings afterwards.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.library.view.MaxByteLengthEditText;
import com.meldatro.net.R;

public class RegisterBinding extends EditBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        INCLUDES.setIncludes(
                0,
                new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});
        // Indexes 2 to 6 hold the five form views; 0 and 1 are the root and the included header.
        VIEW_IDS.put(R.id.et_username, 2);
        VIEW_IDS.put(R.id.et_email, 3);
        VIEW_IDS.put(R.id.et_password, 4);
        VIEW_IDS.put(R.id.et_confirm_pwd, 5);
        VIEW_IDS.put(R.id.btn_register, 6);
    }


    public final LinearLayout rootLayout;

    public final ToolbarBinding headerBinding;

    // 0x1: model changed, 0x2: everything invalidated
    public long dirtyFlags = -1L;

    public RegisterBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed over by their binding index.
    private RegisterBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views go to the base in the order its constructor expects, not in index order: 6, 5, 3,
        // 4, then 2.
        super(bindingComponent, view, 0,
                ((Button) bindings[6]),
                ((EditText) bindings[5]),
                ((EditText) bindings[3]),
                ((EditText) bindings[4]),
                ((MaxByteLengthEditText) bindings[2]));
        this.headerBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared together under lock, so a setDeviceInfo during the pass is
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SharePanelModel deviceInfo = this.deviceInfo;
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerBinding.setModel(deviceInfo);
        }
        // Runs on every pass, so work pending only in the header is still applied.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone already matches the 0x3 mask, so an overwritten 0x1 loses nothing.
            dirtyFlags = 0x2L;
        }
        // The header is invalidated too, because its bindings only run through executeBindingsOn
        // here.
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
        // Pending work in the header counts as pending for the whole form.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered in this binding, so there is never anything to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (variableId == 2) {
            setDeviceInfo((app.device.control.SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDeviceInfo(app.device.control.SharePanelModel deviceInfo) {
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Announces the change under id 2, the same id setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }


}
