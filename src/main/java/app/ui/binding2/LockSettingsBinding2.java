/*
 * Binds the lock-settings screen: two rows with a switch each, under an included header. The
 * constructor maps six slots and passes the row layouts, the image switch and the SwitchCompat to
 * SwitchRowBinding2. The header is kept as a child binding. setModel and invalidateAll mark dirty
 * bits and request a rebind. executeBindings drains those bits and hands the model to the header
 * when either is set.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

import com.meldatro.net.R;

@SuppressWarnings("unchecked")
public class LockSettingsBinding2 extends SwitchRowBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // Six slots: 0 root, 1 header, 2 to 5 the rows and switches below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id's slot must match the cast applied in the private constructor. A mismatched view
        // type there fails with ClassCastException.
        sViewsWithIds.put(R.id.ll_focus_key, 2);
        sViewsWithIds.put(R.id.switch_lock, 3);
        sViewsWithIds.put(R.id.ll_share_key_notify, 4);
        sViewsWithIds.put(R.id.switch_share_key, 5);

    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ToolbarBinding headerBinding;

    public LockSettingsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent,
                                                 root,
                                                 6, sIncludes, sViewsWithIds));
    }

    private LockSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's order, not slot order: focus row (2), share row (4), lock
        // switch (3), share switch (5).
        super(bindingComponent,
              root,
              0
            , (RelativeLayout) bindings[2] /* idFocusKey */
            , (RelativeLayout) bindings[4]/* idShareKeyNotify */
            , (ImageView) bindings[3]/* switchLock */
            , (SwitchCompat) bindings[5] /* switchShareKey */);
        this.headerBinding = (ToolbarBinding) bindings[1];
        // The header is tracked as a contained binding of this screen.
        setContainedBinding(this.headerBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root under the data-binding tag for later lookup.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Called last, once headerBinding is non-null, because invalidateAll uses it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full refresh and replaces whatever bits were set.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unprocessed local bit makes this binding pending, and so does the header's own
            // state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is routed to setModel. Other ids return false without changing anything.
        if (variableId == 2) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable SharePanelModel Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x1 marks the model as changed. Combined with a pending 0x2 the flags read 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the id accepted by setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed atomically with respect to setModel and
            // invalidateAll.
            mDirtyFlags = 0;
        }
        SharePanelModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {
            // Either dirty bit forwards the current model, possibly null, to the header.
            headerBinding.setModel(model);
        }
        // The header rebinds on every pass, independent of this binding's flags.
        executeBindingsOn(headerBinding);
    }
    // dirty flag

    public long mDirtyFlags = 0xffffffffffffffffL;
}
