/*
 * Binds a layout holding a refresh layout, a recycler view, an included header and an included
 * default-content layout to a single VisibilityView model. Unlike the item binding, the model
 * itself is observed: setEmptyView registers it on listener slot 0, so both replacing it and a
 * whole-object change it reports set bit 1. executeBindings then reads the model's panelModel and
 * view fields and passes them to the header and default-content child bindings. The pending work
 * of both children is executed after each pass.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meldatro.net.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.databinding.DataBindingComponent;
import app.device.control.PinInputState;
import app.device.control.SharePanelModel;
import app.device.control.VisibilityView;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ToolbarBinding;

public class DeviceListBinding4 extends DeviceListBinding4Base {

    // Views
    public final LinearLayout rootLayout;
    public final FrameLayout contentLayout;
    public final ToolbarBinding headerBinding;

    public final ListItemBinding defaultLayoutBinding;

    // Field Ids
    public static final IncludedLayouts INCLUDE_BINDINGS;

    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Six slots: the header include sits inside the root view in slot 0 and its binding fills
        // slot 2.
        INCLUDE_BINDINGS = new IncludedLayouts(6);
        INCLUDE_BINDINGS.setIncludes(0, new String[]{"header_with_btn_layout"},
                new int[]{2},
                new int[]{R.layout.header_with_btn_layout});

        // The default-content include sits inside the view in slot 1, the content frame, and its
        // binding fills slot 3.
        INCLUDE_BINDINGS.setIncludes(1, new String[]{"layout_default"},
                new int[]{3},
                new int[]{R.layout.layout_default});

        // The refresh layout and recycler view carry no expressions, so they are located by id
        // into slots 4 and 5 and handed to the superclass.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.swipe_refresh_layout, 4);
        VIEW_ID_MAP.put(R.id.rv_device, 5);
    }

    // Field Change Flags
    public long dirtyFlags = -1L;

    public DeviceListBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private DeviceListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One listener slot is reserved, and setEmptyView uses it to observe the model.
        super(bindingComponent, root, 1,
                (RecyclerView) bindings[5],
                (SmartRefreshLayout) bindings[4]);

        headerBinding = ((ToolbarBinding) bindings[2]);
        ViewDataBinding childBinding = headerBinding;
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }
        rootLayout = ((LinearLayout) bindings[0]);

        rootLayout.setTag(null);
        contentLayout = ((FrameLayout) bindings[1]);
        contentLayout.setTag(null);

        defaultLayoutBinding = ((ListItemBinding) bindings[3]);
        ViewDataBinding childBinding1 = defaultLayoutBinding;
        // The default-content child is linked only when present, as the header is above.
        if (childBinding1 != null) {
            setContainedBinding(childBinding1);
        }

        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Call after bindings
        invalidateAll();
    }

    // Field Setters
    @Override
    public void setEmptyView(VisibilityView viewModel) {
        // Registering slot 0 on the new model moves the listener off the previous one, so only the
        // current model's change reports reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // Executions
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Fields
        VisibilityView viewModel = this.viewModel;
        PinInputState view = null;
        SharePanelModel viewModelPanelModel = null;
        // Bit 1 means a new or changed model, and bit 2 a full invalidate; with a null model, both
        // children receive null.
        if ((dirty & 3L) != 0L) {
            if (viewModel != null) {
                // Read
                view = viewModel.view;
                viewModelPanelModel = viewModel.panelModel;
            }
        }

        // Setters
        if ((dirty & 3L) != 0L) {
            headerBinding.setModel(viewModelPanelModel);
            defaultLayoutBinding.setModel(view);
        }
        // Both child bindings run on every pass, so their own pending work is flushed even when
        // this binding's bits were clear.
        executeBindingsOn(headerBinding);
        executeBindingsOn(defaultLayoutBinding);
    }

    // Change Listeners

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        switch (id) {
            case 0: {
                return onChangeViewModel(index);
            }
        }
        return false;
    }

    /**
     * Only index 0, a whole-object change of the model, marks the binding dirty; a change reported
     * under any other property id returns false and leaves the children as they are.
     */
    public final boolean onChangeViewModel(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // General

    @Override
    public boolean hasPendingBindings() {
        // Pending work is checked here first, then in each child in turn.
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies the mask 3 in executeBindings; both children are invalidated
            // too, so their own expressions are recomputed.
            dirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        defaultLayoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 matches the id setEmptyView notifies; other ids return false.
        if (3 == variableId) {
            setEmptyView((VisibilityView) variable);
        } else {
            return false;
        }
        return true;
    }
}
