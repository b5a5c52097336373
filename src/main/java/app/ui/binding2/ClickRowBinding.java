/*
 * Binds a row of three text views to a click handler object. setStatus stores the object and marks
 * the binding dirty, and executeBindings later wraps it in one reusable ItemClickListener attached
 * to all three views. In mDirtyFlags, bit 0x1 means the status object or one of its observed
 * properties changed, and 0x2 means a full invalidation. Both bits are read and written while
 * synchronized on this.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.MokeyPopupClickListener;

public class ClickRowBinding extends StatusBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;

        VIEW_IDS = null;
    }

    public ItemClickListener clickListener;
    public long mDirtyFlags;
    public final LinearLayout rootLayout;

    public ClickRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 4 slots: the private constructor reads slot 0 as the root layout and
        // slots 1 to 3 as the name, time and state views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ClickRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[1]// nameView
                , (TextView) bindings[2]// timeView
                , (TextView) bindings[3]// stateView
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag((Object) null);
        this.timeView.setTag((Object) null);
        this.stateView.setTag(null);

        setRootTag(root);

        // invalidateAll overwrites the -1 set above with 0x2, which still passes the 0x3 mask, so
        // the first executeBindings always applies the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeItem(int fieldId) {
        // Only fieldId 0 dirties the row; any other property id reported by the observed status
        // object is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so a change arriving while views
            // are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemClickListener componentStatusSetItemComponentStatus = null;
        MokeyPopupClickListener componentStatus = this.status;

        if ((dirtyFlags & 0x3L) != 0) {

            // When status is null the listener variable stays null, so all three views get a null
            // click listener and taps run no handler.
            if (componentStatus != null) {
                // One ItemClickListener is created lazily and reused; setItem only swaps its
                // target, so the three views share the same instance.
                if (clickListener == null) {
                    clickListener =
                            new ItemClickListener();
                }
                componentStatusSetItemComponentStatus =
                        clickListener.setItem(componentStatus);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameView.setOnClickListener(componentStatusSetItemComponentStatus);
            this.timeView.setOnClickListener(componentStatusSetItemComponentStatus);
            this.stateView.setOnClickListener(componentStatusSetItemComponentStatus);
        }
    }

    @Override
    public void setStatus(MokeyPopupClickListener Status) {
        // Registering the object as local field 0 routes its property changes to onChangeItem; bit
        // 0x1 then schedules the listeners to be reapplied.
        updateRegistration(0, Status);
        this.status = Status;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public static class ItemClickListener implements android.view.View.OnClickListener {
        public MokeyPopupClickListener item;

        public ItemClickListener setItem(MokeyPopupClickListener value) {
            this.item = value;
            // Returning null for a null item means callers install no listener at all rather than
            // one whose onClick would dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            item.onClick(arg0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted, the same id setStatus notifies; other ids return false
        // so the caller knows the variable does not belong to this layout.
        if (3 == variableId) {
            setStatus((MokeyPopupClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
