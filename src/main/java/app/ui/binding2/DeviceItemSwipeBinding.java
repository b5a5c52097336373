/*
 * Binds a swipeable device row that has no bindable variables. It maps five view slots, passes
 * them to SwipeMenuBinding and afterwards only tracks whether a rebind is pending. executeBindings
 * just clears dirtyFlags and setVariable rejects every id, so nothing is pushed into the views
 * from here.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.meldatro.net.R;

public class DeviceItemSwipeBinding extends SwipeMenuBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root SwipeMenuLayout and these ids fill slots 1 to 4. There are no included
     * layouts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.constraint_layout, 1);
        sViewsWithIds.put(R.id.iv_device, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.ll_delete, 4);
    }

    public DeviceItemSwipeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeviceItemSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (SwipeMenuLayout) bindings[0]
        );
        // The swipe menu is the root view. Its tag is cleared after mapping, and setRootTag then
        // attaches this binding to root.
        this.swipeMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use. It stays set from construction until the first
            // executeBindings, which keeps hasPendingBindings true until then.
            dirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
