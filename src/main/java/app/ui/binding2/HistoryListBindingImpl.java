/*
 * Binds a history list screen made of a refresh layout, a RecyclerView and an included header, and
 * forwards one SharePanelModel to that header. Views are located once in the constructor. setModel
 * and invalidateAll only set bits in mDirtyFlags, and executeBindings later consumes them to
 * decide whether the header gets the model.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatro.net.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class HistoryListBindingImpl extends HistoryListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots are used. The root in slot 0 includes the header layout in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"header_with_btn_layout"},
                new int[] {1},
                new int[] {R.layout.header_with_btn_layout});
        // The refresh layout and the list take slots 2 and 3, which the private constructor casts
        // for the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_history, 3);
    }
    // views
    public final LinearLayout rootLayout;
    public final ToolbarBinding headerBinding;

    public HistoryListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HistoryListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observables are registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        this.headerBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The all-ones initializer has already run by this point, so this leaves only the
        // full-refresh bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Pending work inside the header also makes this binding report pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(SharePanelModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This id 3 differs from the id 2 used by AccountBindingImpl2 and KeyManagerBindingImpl,
        // and it matches this class's setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared under the lock, so a concurrent setModel keeps its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        SharePanelModel model = mModel;
        // Bit 0x1 (new model) or 0x2 (full refresh) passes the model down. For example, flags 0x2
        // & 0x3 gives 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            headerBinding.setModel(model);
        }
        // The header flushes its own pending changes every pass.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted. Other ids return false without touching the model.
        if (3 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
