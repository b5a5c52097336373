/*
 * Binds a log screen made of an included header toolbar and a RecyclerView, and passes the list
 * view model to the header as its model. setListViewModel sets bit 1 and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock, gives the model to the header when
 * either bit is set, and then runs the header's own bindings. The RecyclerView only goes to the
 * super constructor and receives no data here.
 */
package app.ui.binding2;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class SysLogBinding extends ListRefreshBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;


    static {
        // There are three slots: 0 is the root layout, 1 the included header and 2 the
        // RecyclerView found by id.
        INCLUDES = new IncludedLayouts(3);
        INCLUDES.setIncludes(0,
                new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sys_log_recycler_view, 2);
    }


    public final ToolbarBinding headerBinding;
    /**
     * Bit 1 marks a new model and bit 2 a full invalidation. The value -1 keeps every bit set
     * until the first bind.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public SysLogBinding(DataBindingComponent bindingComponent, View root) {
        // the views are mapped once and handed on to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private SysLogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed; rebinding comes only from the setter or
        // invalidateAll.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2]);
        this.headerBinding = (ToolbarBinding) bindings[1];
        // Links the header as a child binding so that its invalidation and pending state follow
        // this binding.
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SharePanelModel listViewModel = this.mListViewModel;
        // Mask 3 matches either bit, and the model, even a null one, is then handed to the header.
        if ((dirtyFlags & 3) != 0) {
            headerBinding.setModel(listViewModel);
        }

        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the list view model; any other id is refused with false.
        if (variableId == 2) {
            setListViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setListViewModel(SharePanelModel listViewModel) {
        // No updateRegistration is done, so changes inside the model do not trigger rebinding.
        this.mListViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // The header's own pending work also counts as pending for this binding.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating also invalidates the header, so both layouts rebind on the next pass.
            mDirtyFlags = 2;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

}
