/*
 * Binds a layout whose only mapped view is the root FrameLayout. With no includes and no id map,
 * mapBindings fills a single slot, which becomes the container. There are no variables, so
 * executeBindings only clears the flag that invalidateAll sets, and setVariable rejects every id.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import android.databinding.DataBindingComponent;

public class FrameBinding2 extends AbstractFrameBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray viewIds = null;
    public long dirtyFlags = -1L;

    public FrameBinding2(DataBindingComponent component, View view) {
        // One slot: index 0 is the root, which is passed to the superclass as the container.
        super(component, view, 0, (FrameLayout) ViewDataBinding.mapBindings(component, view, 1, INCLUDES, viewIds)[0]);
        container.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // With no included bindings, the flag is the only source of pending work.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
