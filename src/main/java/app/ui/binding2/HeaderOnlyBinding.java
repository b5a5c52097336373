/*
 * Binds a layout made of a root LinearLayout plus an included header, pushing the SharePanelModel
 * held in viewModel into the header. invalidateAll sets bit 2 of dirtyFlags and schedules a
 * rebind. executeBindings snapshots and clears the flags, passes the model to the header when
 * either low bit is set, then runs the header's own pending bindings. setVariable accepts no ids,
 * so the model reaches the header only through a pass, using whatever viewModel holds then.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class HeaderOnlyBinding extends AbstractHeaderBinding {

    /**
     * Two slots: 0 is the root LinearLayout and 1 is the included header binding. viewIds is null
     * because no other view is looked up by id.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    public static final SparseIntArray viewIds;
    public final ToolbarBinding headerBinding;

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        viewIds = null;
    }

    public HeaderOnlyBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, INCLUDES, viewIds));
    }

    private HeaderOnlyBinding(DataBindingComponent bindingComponent, View view, Object[] vars) {
        super(bindingComponent, view, 0);
        this.headerBinding = (ToolbarBinding) vars[1];
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }

        this.rootLayout = (LinearLayout) vars[0];
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing the flags under the lock keeps an invalidation made during the pass
        // from being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharePanelModel model = this.viewModel;
        // After invalidateAll the flags are 2, and 2 & 3 = 2, so the model is pushed even if
        // viewModel is still null.
        if ((dirty & 3L) != 0L) {
            this.headerBinding.setModel(model);
        }

        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        return headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here, so every call reports false to the caller.
        return false;
    }
}
