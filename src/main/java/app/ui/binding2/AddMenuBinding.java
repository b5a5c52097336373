/*
 * Binds a four-row popup menu layout to a PopupHolder, so that the holder's observable visibility
 * shows or hides one row and a divider. The public constructor maps the inflated views once, hands
 * four of them to the FourRowBinding base and marks everything dirty. After that, setDeviceInfo or
 * a change to the holder's ObservableInt sets bits in dirtyFlags and asks for a rebind.
 * executeBindings takes and clears those bits under the object's lock, observes the current
 * ObservableInt again and copies its value to both views.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.PopupHolder;
import com.meldatro.net.R;

public class AddMenuBinding extends FourRowBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps three layout ids to binding indexes 3 to 5 so that mapBindings places those views in
     * the array; mapBindings finds indexes 0 to 2 without this table.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ll_scan, 3);
        VIEW_IDS.put(R.id.add_device, 4);
        VIEW_IDS.put(R.id.add_group, 5);
    }


    public final LinearLayout rootLayout;

    public final View dividerView;

    // 0x1: visibility field changed, 0x2: model changed, 0x4: everything invalidated
    public long dirtyFlags = -1L;

    public AddMenuBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // The count of 6 must exceed the largest index used, here 5, or the array reads in the
        // private constructor go out of bounds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    // The views are mapped once and handed over by their binding index.
    private AddMenuBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field is declared because the only observed value is the holder's
        // ObservableInt, which executeBindings registers under id 0.
        super(bindingComponent, view, 1,
                ((LinearLayout) bindings[4]),
                ((LinearLayout) bindings[5]),
                ((LinearLayout) bindings[1]),
                ((LinearLayout) bindings[3]));
        // Each view this binding updates has its tag reset to null once mapping has found it.
        this.rowThird.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        // Stores this binding on the root view under the library's id, so the library can later
        // get the binding back from the view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the 0x4 bit, so the first executeBindings reads and applies the visibility even
        // before any holder is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing dirtyFlags in one locked step means a change that arrives while the
        // views are being updated sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PopupHolder deviceInfo = this.deviceInfo;
        int deviceVisibilityValueRowThirdAndroidVisibility = 0;
        android.databinding.ObservableInt device = null;
        // 0x7 covers all three bits, so any of them leads here; for example, after setDeviceInfo
        // alone the flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

            if (deviceInfo != null) {
                device = deviceInfo.visibility;
            }
            // Registering on every pass moves the observer to the ObservableInt of the current
            // holder, so later set() calls on it reach onFieldChange as local field 0.
            updateRegistration(0, device);


            // With no holder the value stays 0, which is View.VISIBLE, so both views are shown.
            if (device != null) {
                deviceVisibilityValueRowThirdAndroidVisibility = device.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The row and the divider always get the same value, so they show and hide together.
            this.rowThird.setVisibility(deviceVisibilityValueRowThirdAndroidVisibility);
            this.dividerView.setVisibility(deviceVisibilityValueRowThirdAndroidVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any pending bits, which costs nothing because
            // 0x4 alone already passes the 0x7 test in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, whether from a setter, a field change or
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                android.databinding.ObservableInt visibility = (android.databinding.ObservableInt) object;
                return onChangeVisibility(fieldId);
        }
        return false;
    }

    // fieldId 0 means that every property changed
    public final boolean onChangeVisibility(int fieldId) {
        // ObservableInt.set notifies with field id 0, so its changes land here; returning true
        // makes the library schedule a rebind, and any other id is ignored with false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDeviceInfo(PopupHolder deviceInfo) {
        // The holder itself is not observed; only its visibility field is, and only once
        // executeBindings has registered it.
        this.deviceInfo = deviceInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Announces the change under id 3, the same id setVariable accepts for this holder.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (3 == variableId) {
            setDeviceInfo((PopupHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
