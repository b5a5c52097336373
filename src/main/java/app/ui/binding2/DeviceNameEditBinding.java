/*
 * Binds a name-editing layout to one UserNameHolder variable and shows the holder's observable
 * value as the hint text. setSettings, or setVariable with id 3, stores the holder and sets bit
 * 0x2; a change of the holder's value arrives through onFieldChange and sets 0x1; invalidateAll
 * sets 0x4. Any of these makes executeBindings re-read the value, move the single observable
 * registration to it and write the value to tvHint.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import app.device.control.UserNameHolder;

public class DeviceNameEditBinding extends EditBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 are views without binding expressions; slot 0 is the root layout and slot 1 the
     * hint text.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ll_name, 2);
        sViewIds.put(R.id.iv_icon, 3);
        sViewIds.put(R.id.device_name_editor, 4);
        sViewIds.put(R.id.finish_save_btn, 5);
    }

    public long mDirtyFlags = -1;
    public final RelativeLayout rootLayout;

    public DeviceNameEditBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and shared by the super call and the fields
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    private DeviceNameEditBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, used for the holder's value.
        super(bindingComponent, root, 1,
                (EditText) bindings[4],
                (Button) bindings[5],
                (ImageView) bindings[3],
                (LinearLayout) bindings[2],
                (TextView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.tvHint.setTag(null);

        // Registers this binding on the root view so the library can return it for that view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;

        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String msg = null;
        UserNameHolder setting = this.settings;

        // Any of the three bits re-reads the value: a new holder, a changed value or a full
        // invalidation.
        if ((flags & 0x7) != 0) {
            ObservableField text = setting != null ? setting.value : null;
            // Moves the listener in slot 0 to the current holder's field and drops any earlier
            // holder's field. With a null holder the slot is emptied and no further value changes
            // arrive.
            updateRegistration(0, text);
            if (text != null) {
                // Example: a value of "Hall" with bit 0x1 set gives msg "Hall", and the hint shows
                // it. With no holder, msg stays null and the hint is cleared.
                msg = (String) text.get();
            }
        }

        if ((flags & 0x7) != 0) {
            TextViewBindingAdapter.setText(tvHint, msg);
        }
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
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public void setSettings(UserNameHolder settings) {
        this.settings = settings;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read the value from this holder.
            // notifyPropertyChanged(3) reports variable id 3, the same id setVariable accepts.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableField field = (ObservableField) object;
                return onChangeNameInfo(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeNameInfo(int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; true lets the library
        // schedule a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted; any other id returns false and leaves the binding unchanged.
        if (3 == variableId) {
            setSettings((UserNameHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
