/*
 * Binds a key list screen: mapBindings yields the root FrameLayout, the included header, the key
 * RecyclerView and the empty-key tip text. setViewModel stores the SharePanelModel, sets bit 1 of
 * dirtyFlags, notifies property 2 and schedules a rebind; invalidateAll sets bit 2 and also
 * invalidates the header. executeBindings snapshots and clears the flags and pushes the model into
 * the header when either bit is set, then flushes the header's pending bindings. The list and tip
 * views are only stored, not bound here.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class KeyListBinding2 extends AbstractKeyListBinding {

    /**
     * Four slots: 0 is the root frame, 1 the header include, 2 the key list and 3 the tip text.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIds;
    public final ToolbarBinding headerBinding;
    public final FrameLayout rootFrame;
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.my_key_list, 2);
        viewIds.put(R.id.no_key_tips, 3);
    }

    public KeyListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, viewIds));
    }

    private KeyListBinding2(DataBindingComponent bindingComponent, View view, Object[] vars) {
        super(bindingComponent, view, 0, (RecyclerView) vars[2], (TextView) vars[3]);
        this.headerBinding = (ToolbarBinding) vars[1];
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }

        this.rootFrame = (FrameLayout) vars[0];
        this.rootFrame.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Overwrites the initial -1 with 2, so the first pass pushes the current model into the
        // header.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Taking and clearing the flags under the lock means a setViewModel on another thread
        // after this point marks bit 1 again and gets its own pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharePanelModel model = this.viewModel;
        // For example, a setViewModel after a finished pass leaves the flags at 1, and 1 & 3 = 1
        // selects the header update.
        if ((dirty & 3L) != 0L) {
            this.headerBinding.setModel(model);
        }

        executeBindingsOn(headerBinding);
    }

    @Override
    public void setViewModel(SharePanelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // Property id 2 matches the id setVariable maps to setViewModel.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable; any other id returns false so the caller knows it was not
        // handled.
        if (2 == variableId) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
