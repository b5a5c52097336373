/*
 * Binds a temporary key screen: mapBindings yields the root LinearLayout, an included header, a
 * refresh layout and the fingerprint RecyclerView, and the constructor passes the list and refresh
 * layout to AbstractTempKeyBinding. setViewModel stores the SharePanelModel, sets bit 1, notifies
 * property 3 and schedules a rebind; invalidateAll sets bit 2. executeBindings clears the flags
 * and pushes the model into the header when either bit is set, then runs the header's pending
 * bindings.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TempKeyBinding extends AbstractTempKeyBinding {

    /**
     * Four slots: 0 is the root, 1 the header include, 2 is swipe_refresh_layout and 3 is
     * rv_temp_key_fingerprint.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIds;
    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swipe_refresh_layout, 2);
        viewIds.put(R.id.rv_temp_key_fingerprint, 3);
    }

    public TempKeyBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, viewIds));
    }

    private TempKeyBinding(DataBindingComponent bindingComponent, View view, Object[] vars) {
        super(bindingComponent, view, 0, (RecyclerView) vars[3], (SmartRefreshLayout) vars[2]);
        headerBinding = (ToolbarBinding) vars[1];
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        rootLayout = (LinearLayout) vars[0];
        rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 2, so the first pass pushes whatever viewModel holds then into the
        // header.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock keeps a setViewModel made during the pass from
            // being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharePanelModel model = viewModel;
        // For example, the flags are 1 after setViewModel, and 1 & 3 = 1, so the header gets the
        // new model.
        if ((dirty & 3L) != 0L) {
            headerBinding.setModel(model);
        }

        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding's variable id is 3, not 2 as in the other screen bindings, so a caller must
        // pass 3 for setVariable to accept the model.
        if (variableId == 3) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(SharePanelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // Notifies property 3, the same id setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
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

        // Pending work in the included header also counts as pending for this binding.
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
}
