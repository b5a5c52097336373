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
        VIEWS_WITH_IDS.put(R.id.radio_button, 4);
    }

    public final android.widget.ImageView icon;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView title;

    public RadioItemBindingImpl(a.b.e_2 _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    // Receives the mapped views so they can be handed to the super constructor
    private RadioItemBindingImpl(a.b.e_2 _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 2, (android.widget.FrameLayout) bindings[0]
                , (android.widget.RadioButton) bindings[4]);
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.subtitle = (android.widget.TextView) bindings[3];
        this.subtitle.setTag(null);
        _root.setTag(d.a.a.a.a_2.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        int iconVisibilityB = 0;
        java.lang.String itemAccountKeyKeyName = null;
        java.lang.String itemAccountKeyUserName = null;
        AccountKeyItemModel item = this.item;
        a.b.j_2 iconVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.accountKey.keyName
                        itemAccountKeyKeyName = item.accountKey.getKeyName();
                        // read item.accountKey.userName
                        itemAccountKeyUserName = item.accountKey.getUserName();
                    }
            }


                if (item != null) {
                    // read item.iconVisibility
                    iconVisibility = item.iconVisibility;
                }
                updateRegistration(0, iconVisibility);


                if (iconVisibility != null) {
                    // read item.iconVisibility.b
                    iconVisibilityB = iconVisibility.b;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.icon.setBackgroundResource(iconVisibilityB);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            a.a.c.b.d_2.a(this.title, itemAccountKeyKeyName);
            a.a.c.b.d_2.a(this.subtitle, itemAccountKeyUserName);
        }
    }

    public void setItem(AccountKeyItemModel item) {
        updateRegistration(1, item);
        this.item = item;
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
        flag 0 (0x1L): item.iconVisibility
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
