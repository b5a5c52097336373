/*
 * Binds one key list row to a key item: a status icon whose drawable comes from the item's
 * observable icon value, plus device and key name texts. setViewModel registers the item itself as
 * observable field 1 and marks it dirty. Each pass of executeBindings registers the item's icon
 * again as field 0, so an icon change redraws only the icon, while a change to the item redraws
 * the icon and both texts. Dirty state lives in the dirtyFlags bit set, which is captured and
 * cleared under the instance lock.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import app.device.control.MyKeyItem;
import android.databinding.adapters.TextViewBindingAdapter;

public class KeyItemBinding3 extends AbstractCheckBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The checkbox is found by id and placed in slot 4; slots 1 to 3 are the status icon and
        // the two name texts, and slot 0 is the container.
        viewsWithIds.put(R.id.checkbox, 4);
    }

    // views
    public final ImageView statusIcon;
    public final TextView deviceName;
    public final TextView keyName;

    public KeyItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private KeyItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 covers the icon (0) and the item (1); the checkbox and the container
        // frame are handed to the superclass.
        super(bindingComponent, root, 2, (CheckBox) bindings[4], (FrameLayout) bindings[0]);
        this.container.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.deviceName = (TextView) bindings[2];
        this.deviceName.setTag(null);
        this.keyName = (TextView) bindings[3];
        this.keyName.setTag(null);

        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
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

    /**
     * Bits: 1 means the icon value changed, 2 means the item was set or changed, 4 means
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is in both masks that executeBindings tests (7 and 6), so a full invalidation
            // refreshes the icon and both texts.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableInt status = (ObservableInt) object;
                return onChangeInfo(fieldId);
            case 1:
                MyKeyItem keyItem = (MyKeyItem) object;
                return onChangeKeyItem(fieldId);
        }
        return false;
    }

    public final boolean onChangeInfo(int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeKeyItem(int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MyKeyItem viewModel) {
        // Registering the item as local field 1 makes its property changes call onChangeKeyItem
        // and set bit 2.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        // Announces variable id 3, the id setVariable routes here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MyKeyItem keyItem = this.viewModel;
        ObservableInt status = null;
        String name = null, keyName = null;
        int drawableRes = 0;

        // Example: an icon change sets only bit 1, so 1 & 7 enters this block, but 1 & 6 is 0 and
        // the name lookups are skipped.
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 6) != 0) {
                if (keyItem != null) {
                    name = keyItem.myKey.getDeviceName();
                    keyName = keyItem.myKey.getKeyName();
                }
            }

            // The icon observable is read and registered again as field 0 on every pass that
            // touches the item, so after the item is replaced, it is the new item's icon that is
            // observed.
            status = keyItem != null ? keyItem.icon : null;
            updateRegistration(0, status);
            if (status != null) {
                // With no item or no icon, drawableRes stays 0, which setBackgroundResource treats
                // as removing the background.
                drawableRes = status.get();
            }
        }

        // boundView bindings
        if ((dirtyFlags & 7) != 0) { // name change and info change
            this.statusIcon.setBackgroundResource(drawableRes);
        }

        // Texts are written only for bit 2 or 4, so they stay untouched on an icon-only change.
        if ((dirtyFlags & 6) != 0) { // key item change
            TextViewBindingAdapter.setText(this.deviceName, name);
            TextViewBindingAdapter.setText(this.keyName, keyName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is handled; other ids return false.
        if (3 == variableId) {
            setViewModel((MyKeyItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
