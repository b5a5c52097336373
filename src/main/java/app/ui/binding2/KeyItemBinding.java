/*
 * Binds one key list item from a DeviceCardModel: an icon, the device name, a subtitle built from
 * a localized label and the connection's nickname, a time text and a badge icon. Setting the
 * model, or a change notified by it, sets bit 1 of mDirtyFlags, and invalidateAll sets bit 2.
 * executeBindings clears the flags under the lock and computes every view value from the model,
 * using zero and null defaults when the model is null. It then writes all the values together when
 * either bit is set.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import app.device.control.DeviceCardModel;
import com.meldatro.net.R;

public class KeyItemBinding extends FrameContainerBinding {

    /**
     * Null tables tell mapBindings that every slot comes from layout tags, with no includes or
     * id-only views.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;

    /**
     * Bit 1 marks the page view model and bit 2 a full invalidation. The value -1 keeps all bits
     * set until the first bind.
     */
    public long mDirtyFlags = -1;

    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final ImageView badgeIcon;

    public KeyItemBinding(DataBindingComponent bindingComponent, View root) {
        // the views are mapped once and handed on to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private KeyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout, passed up as flContent, and slots 1 to 5 are the item
        // views in layout order. Each tag is cleared to remove the layout's binding marker.
        super(bindingComponent, root, 1, (FrameLayout) bindings[0]);
        this.flContent.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.badgeIcon = (ImageView) bindings[5];
        this.badgeIcon.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        DeviceCardModel pageViewModel = this.mPageViewModel;

        String subtitleStr;
        String nameValue;
        int subtitleTextAdp, nameTextAdp;
        int backgroundRes;
        int timeVisibility;
        int badgeVisibility;

        // dirtyBits is nonzero when the model was set or changed (bit 1) or the views were
        // invalidated (bit 2).
        long dirtyBits = dirtyFlags & 3;
        if (dirtyBits != 0) {
            String wrapperValue = null;
            if (pageViewModel != null) {
                // The subtitle is the can_open string, a colon and a space, then the nickname. For
                // example, "Open" and "Home" give "Open: Home". context and connection are read
                // without null checks, so a non-null model must have both set.
                wrapperValue = pageViewModel.context.getString(R.string.can_open)+": "+pageViewModel.connection.getNickname();
                // marginSize and defaultSize are passed straight to setVisibility, so they must
                // hold View visibility constants.
                timeVisibility = pageViewModel.marginSize;
                backgroundRes = R.drawable.icon_key_item;
                nameValue = pageViewModel.connection.getDeviceName();
                badgeVisibility = pageViewModel.defaultSize;
            } else {
                // With no model, visibility 0 equals View.VISIBLE, so the time text and badge stay
                // shown. The texts are cleared and background resource 0 removes the icon
                // background.
                timeVisibility = 0;
                backgroundRes = 0;
                nameValue = null;
                badgeVisibility = 0;
            }
            if ((dirtyBits) != 0) {
                dirtyFlags = dirtyFlags | 4 | 16;
            }
            subtitleStr = wrapperValue;
            // Both colours are looked up whenever a bit is dirty, even without a model, so both
            // texts always get black_40.
            subtitleTextAdp = ViewDataBinding.getColorFromResource(this.subtitleText, R.color.black_40);
            nameTextAdp = ViewDataBinding.getColorFromResource(this.nameText, R.color.black_40);
        } else {
            subtitleStr = null;
            subtitleTextAdp = 0;
            nameTextAdp = 0;
            timeVisibility = 0;
            backgroundRes = 0;
            nameValue = null;
            badgeVisibility = 0;
        }

        // All views are written in one block, so a single dirty bit refreshes the whole item.
        if ((dirtyFlags & 3) != 0) {
            this.iconImage.setBackgroundResource(backgroundRes);
            this.nameText.setTextColor(nameTextAdp);
            TextViewBindingAdapter.setText(this.nameText, nameValue);
            this.subtitleText.setTextColor(subtitleTextAdp);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleStr);
            this.timeText.setVisibility(timeVisibility);
            this.badgeIcon.setVisibility(badgeVisibility);
        }
    }

    @Override
    public void setPageViewModel(DeviceCardModel pageViewModel) {
        // Local field 0 observes the model, and its notifications reach onStateChanged.
        updateRegistration(0, pageViewModel);
        this.mPageViewModel = pageViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 3 is the page view model's variable id, matching setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the model dirty. Any other property id returns false and leaves the
     * views as they are.
     */
    public final boolean onStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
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
            // Bit 2 is enough on its own, because executeBindings rewrites every view for either
            // of bits 1 and 2.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 3 is refused with false.
        if (3 == variableId) {
            setPageViewModel((DeviceCardModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
