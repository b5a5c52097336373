/*
 * Concrete binding for a profile row with an avatar image and a name text inside a content layout.
 * It declares no variables and no observed fields, so its dirty flags only mark that a first pass
 * is pending, and executeBindings just clears them.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

import android.databinding.DataBindingComponent;

public class ProfileItemBinding extends AbstractProfileBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Avatar and name are found by id and placed in slots 1 and 2; slot 0 is the content
        // layout.
        viewsWithIds.put(R.id.iv_avatar, 1);
        viewsWithIds.put(R.id.tv_name, 2);
    }

    public ProfileItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ProfileItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is registered.
        super(bindingComponent, root, 0, (CircleImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.contentLayout.setTag(null);

        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only state; it keeps hasPendingBindings true until executeBindings
            // runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
