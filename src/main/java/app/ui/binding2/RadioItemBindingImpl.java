/*
 * Renders an account key row: an icon taken from an observable resource id, the key name as the
 * title and the user name as the subtitle. It watches two observables, the icon resource
 * ObservableInt in local slot 0 and the model itself in slot 1. It keeps three dirty bits: 0x1 for
 * the icon resource, 0x2 for the model and 0x4 for a full refresh. setModel and the change
 * callbacks only set bits and request a rebind, and executeBindings refreshes just the affected
 * views. When only the icon resource changes, only 0x1 is set, so the icon is redrawn while the
 * title and subtitle keep their text.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.meldatro.net.R;
import app.device.control.AccountKeyItemModel;

public class RadioItemBindingImpl extends RadioItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Only the radio button is found by id, at slot 4. Slots 1 to 3 (icon, title, subtitle)
        // are filled from the layout's binding tags, which is why their tags are cleared after
        // mapping.
        VIEWS_WITH_IDS.put(R.id.radio_button, 4);
    }

    public final android.widget.ImageView icon;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    public RadioItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private RadioItemBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 2, (android.widget.FrameLayout) bindings[0]
                , (android.widget.RadioButton) bindings[4]);
        this.layoutItem.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[3];
        this.subtitle.setTag(null);
        _root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside both masks used below (0x7 and 0x6), so a full refresh redraws the
            // icon and both texts.
            dirtyFlags = 0x4L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int iconResourceId = 0;
        java.lang.String itemAccountKeyKeyName = null;
        java.lang.String itemAccountKeyUserName = null;
        AccountKeyItemModel model = this.model;
        android.databinding.ObservableInt iconResource = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The texts are re-read only for a new model or a full refresh. Bit 0x1 alone gives
            // 0x1 & 0x6 = 0 and skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (model != null) {
                        // read model.accountKey.keyName
                        itemAccountKeyKeyName = model.accountKey.getKeyName();
                        // read model.accountKey.userName
                        itemAccountKeyUserName = model.accountKey.getUserName();
                    }
            }


                if (model != null) {
                    // read model.iconResource
                    iconResource = model.iconResource;
                }
                // Re-registering on each pass moves slot 0 to the current model's ObservableInt.
                // With null, the old watcher is dropped, so a previous model's icon changes no
                // longer mark this row.
                updateRegistration(0, iconResource);


                if (iconResource != null) {
                    // read model.iconResource.get()
                    iconResourceId = iconResource.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no icon resource, the id stays 0, and setBackgroundResource(0)
            // removes the background.
            this.icon.setBackgroundResource(iconResourceId);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemAccountKeyKeyName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemAccountKeyUserName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setModel((AccountKeyItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(AccountKeyItemModel model) {
        // Slot 1 watches the model object; its whole-object change comes back through onChangeItem
        // and sets 0x2.
        updateRegistration(1, model);
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo(fieldId);
            case 1 :
                return onChangeItem(fieldId);
        }
        return false;
    }
    public final boolean onChangeInfo(int fieldId) {
        switch (fieldId) {
            // Field id 0 on the icon ObservableInt sets 0x1, so only the icon is refreshed on the
            // next pass.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeItem(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public long dirtyFlags = -1L;

    /* flag mapping
        flag 0 (0x1L): model.iconResource
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
