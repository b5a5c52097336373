/*
 * Binds a settings layout whose root linear layout includes a header, and passes a switch
 * container and a switch to the base binding. Its only variable, a SharePanelModel under id 2, is
 * passed on as the header's model. No fields are observed, so onFieldChange always returns false
 * and only setViewModel or invalidateAll schedule a rebind. invalidateAll sets bit 0x2 and also
 * invalidates the header.
 */
package app.ui.binding2;

import android.view.View;

import com.meldatro.net.R;

public class LockSettingBinding extends SwitchBaseBinding {

    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    public static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.LinearLayout mboundView0;
    public final app.ui.binding.ToolbarBinding headerBinding;

    static {
        // The include inside slot 0, the root linear layout, becomes the header binding in slot 1.
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_enable_key_to_lock, 2);
        sViewsWithIds.put(R.id.lock_notification_switch, 3);
    }

    public LockSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LockSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.support.v7.widget.SwitchCompat) bindings[3]
            );
        this.headerBinding = (app.ui.binding.ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        // The root layout comes from slot 0 and is kept here, not passed to the base class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag; with the model bit 0x1 it makes up the 0x3
                // mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // This binding uses variable id 2, while the other bindings here use 3 for their view
        // model.
        if (variableId == 2) {
            setViewModel((app.device.control.SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(app.device.control.SharePanelModel ViewModel) {
        // The model is not registered for changes, so changes inside it do not rebind this layout.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.device.control.SharePanelModel viewModel = this.viewModel;
        // Gives the header the model again after a new model or a full refresh; a null model is
        // passed through as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.headerBinding.setModel(viewModel);
        }
        // Runs the header's bindings every pass, so its own pending changes are applied even when
        // this binding set no bit.
        executeBindingsOn(headerBinding);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
