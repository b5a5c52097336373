/*
 * Binds one PinInputState to a list row of three views: a LinearLayout container, an ImageView
 * icon and a TextView title. Setting the model, a change in its observed lengthFilter or hint, or
 * a full invalidation sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits and updates only the views whose source bits are set.
 */
package app.ui.binding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import app.device.control.PinInputState;


import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemLabelBinding extends ListItemBinding {

    /**
     * Both are null because the row has no included layouts and no extra view ids beyond the bound
     * ones.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // 1: item.lengthFilter, 2: item.hint, 4: item, 8: everything
    public long mDirtyFlags = -1L;

    public ItemLabelBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the three bound views into an array, which the private constructor
        // casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding can register, matching local ids 0
        // and 1 in onFieldChange.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        iconImage.setTag(null);
        container.setTag(null);
        titleText.setTag(null);
        // Tagging the root lets a later lookup on this view return this binding instead of
        // inflating a new one.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int backgroundResId = 0;
        String text = null;
        synchronized (this) {
            // Bits are snapshotted and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PinInputState item = this.model;
        int visibility = 0;
        if ((0xfL & dirtyFlags) != 0L) {
            ObservableInt lengthFilter;
            ObservableField hint;
            // 0xd is bits 1, 4 and 8, so a lengthFilter change alone (flags 1) re-reads visibility
            // but leaves the icon and title alone; a null item or field gives 0.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (item != null) {
                    lengthFilter = item.lengthFilter;
                } else {
                    lengthFilter = null;
                }
                // Registering under id 0 makes later lengthFilter changes reach onFieldChange with
                // localFieldId 0.
                updateRegistration(0, lengthFilter);
                if (lengthFilter != null) {
                    visibility = lengthFilter.get();
                } else {
                    visibility = 0;
                }
            }
            // 0xc is bits 4 and 8; maxLength is a plain int, so only a model change or full
            // invalidation re-reads it.
            if (((0xcL & dirtyFlags) != 0L) && (item != null)) {
                backgroundResId = item.maxLength;
            }
            // 0xe is bits 2, 4 and 8; a null item or hint leaves text null.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (item != null) {
                    hint = item.hint;
                } else {
                    hint = null;
                }
                updateRegistration(1, hint);
                if (hint != null) {
                    text = (String)hint.get();
                }
            }
        }
        if ((0xcL & dirtyFlags) != 0L) {
            this.iconImage.setBackgroundResource(backgroundResId);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            this.container.setVisibility(visibility);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, text);
        }
    }

    @Override
    public void setModel(PinInputState item) {
        this.model = item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Property id 1 is the same id that setVariable accepts for the model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 8 alone makes every mask in executeBindings
            // match.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableInt styleItem = (ObservableInt) object;
                return onChangeStyleItem(fieldId);
            case 1:
                ObservableField textItem = (ObservableField) object;
                return onChangeTextItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeStyleItem(int fieldId) {
        // Only field id 0 marks this source dirty; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTextItem(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled; any other id returns false without changing the binding.
        if (1 == variableId) {
            setModel((PinInputState) variable);
        } else {
            return false;
        }
        return true;
    }
}
