/*
 * Binds an activity layout whose root frame holds a linear container with an included header and a
 * second frame with an included default layout, and hands nine further views to the base binding.
 * Its one view model is watched as local field 0: a change to it sets dirty bit 0x1, and the next
 * executeBindings passes its panelModel to the header binding and its view to the default layout
 * binding. invalidateAll sets bit 0x2 and also invalidates both included bindings, so a full
 * refresh reaches them. The child bindings are executed only after the parent has given them their
 * models.
 */
package app.ui.binding2;

import android.view.View;

import com.meldatro.net.R;

public class ActivityMyKeyBinding extends DeviceDetailBaseBinding {

    /**
     * Holds fourteen binding slots: 0 to 2 are the layout's own containers, 3 and 4 are the
     * included bindings, and 5 to 13 are the views listed below.
     */
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
    public static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.FrameLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;
    public final app.ui.binding.ToolbarBinding headerBinding;
    public final android.widget.FrameLayout mboundView2;
    public final app.ui.binding.ListItemBinding defaultLayoutBinding;

    static {
        // The include inside slot 1, the linear container, becomes the header binding in slot 3.
        sIncludes.setIncludes(1, new String[]{"header_with_btn_layout"}, new int[]{3}, new int[]{R.layout.header_with_btn_layout});
        // The include inside slot 2, the inner frame, becomes the default layout binding in slot
        // 4.
        sIncludes.setIncludes(2, new String[]{"layout_default"}, new int[]{4}, new int[]{R.layout.layout_default});
        // Maps each view id to its slot, so mapBindings can put a found view at that index of the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.my_key_container, 6);
        sViewsWithIds.put(R.id.iv_key, 7);
        sViewsWithIds.put(R.id.my_key_tx_name, 8);
        sViewsWithIds.put(R.id.tv_my_key, 9);
        sViewsWithIds.put(R.id.iv_print, 10);
        sViewsWithIds.put(R.id.iv_temp_print, 11);
        sViewsWithIds.put(R.id.swipe_recycler_view, 12);
        sViewsWithIds.put(R.id.icon_view, 13);
    }

    public ActivityMyKeyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 14-element array by slot number, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMyKeyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which matches the single registration
        // index 0 used in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag removes the layout marker that was used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.headerBinding = (app.ui.binding.ToolbarBinding) bindings[3];
        // Links the included binding to this one so that the two are rebound together.
        setContainedBinding(this.headerBinding);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.defaultLayoutBinding = (app.ui.binding.ListItemBinding) bindings[4];
        setContainedBinding(this.defaultLayoutBinding);
        setRootTag(root);
        // Schedules the first bind; it replaces the all-ones start value with the full-refresh bit
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag; it falls inside the 0x3 mask in
                // executeBindings, so the children get their models again.
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        defaultLayoutBinding.invalidateAll();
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
        if (defaultLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.device.control.VisibilityView ViewModel) {
        // Registers the model as local field 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeyInfo(fieldId);
        }
        return false;
    }
    // field id 0 means that all properties of the view model changed
    public final boolean onChangeKeyInfo(int fieldId) {
        // Any other field id is ignored and returns false, so it schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and clears them under the lock, so a change that arrives
            // during binding sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.device.control.VisibilityView viewModel = this.viewModel;
        app.device.control.PinInputState viewModelView = null;
        app.device.control.SharePanelModel viewModelPanelModel = null;
        // Mask 0x3 is true when the model was replaced (0x1) or a full refresh was asked for
        // (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, both children are given null models.
                if (viewModel != null) {
                    viewModelView = viewModel.view;
                    viewModelPanelModel = viewModel.panelModel;
                }

                headerBinding.setModel(viewModelPanelModel);
                defaultLayoutBinding.setModel(viewModelView);
        }
        // This runs even when no bit was set, because an included binding can have pending changes
        // of its own.
        executeBindingsOn(headerBinding);
        executeBindingsOn(defaultLayoutBinding);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows this to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted; for example setVariable(2, x) stores nothing and returns false.
        if (3 == variableId) {
            setViewModel((app.device.control.VisibilityView) variable);
        } else {
            return false;
        }
        return true;
    }
}
