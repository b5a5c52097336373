/*
 * Binds a list item layout, made of a root and an included header toolbar, to a SharePanelModel
 * item. setItem sets bit 0x1 and invalidateAll sets bit 0x2. Either bit makes executeBindings pass
 * the current item to the header binding. The header's pending bindings run on each pass, and its
 * pending state is included in hasPendingBindings.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class UserItemBindingImpl extends ItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ToolbarBinding headerBinding;
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    static {
        // Only two slots exist: the root in 0 and the included header in 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        // No view here needs an id lookup, so mapBindings receives null.
        sViewsWithIds = null;
    }

    public UserItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, UserItemBindingImpl.sIncludes, UserItemBindingImpl.sViewsWithIds));
    }

    // The view array is mapped once, before the super constructor runs
    private UserItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] a) {
        // The base class takes no views, so the root and header are stored here.
        super(bindingComponent, root, 0);
        // This is replaced by 0x2 in the invalidateAll call at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.headerBinding = (ToolbarBinding) a[1];
        // The header must be registered as contained so its lifecycle follows this binding.
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) a[0];
        this.rootLayout.setTag((Object) null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SharePanelModel item = this.item;
        // Mask 0x3 covers both the item bit and the invalidate bit, so a new item or a full
        // invalidation refreshes the header.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.headerBinding.setModel(item);
        }
        // This runs unconditionally so header changes are flushed even when this binding has no
        // dirty bits.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2 is accepted, and any other id leaves the item unchanged and returns false.
        if (variableId == 2) {
            setItem((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(final SharePanelModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2 before the rebind is requested.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        // Invalidating the header too makes the next pass rebind it fully, not just receive the
        // item.
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // The item is never registered as an observable, so this never marks the binding dirty.
        return false;
    }
}
