/*
 * Binds a password entry screen that shows a WifiNameViewModel's wifiName field in a status
 * TextView. The model is observed under local slot 1 (bit 0x2) and its wifiName ObservableField
 * under slot 0 (bit 0x1), and invalidateAll sets 0x4. Because executeBindings tests 0x7 in both
 * branches, any dirty bit rereads the field and sets the text.
 */
package app.ui.binding2;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.net.R;

public class PasswordBinding2 extends EditBindingBase2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. The password field, next button and previous button are found by
        // id and put into slots 2, 3 and 4.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
        sViewsWithIds.put(R.id.previous_btn, 4);
    }
    // views
    public final android.widget.FrameLayout rootLayout;
    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * 0x4 lies inside mask 0x7, so the next pass rereads wifiName and resets the text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 is the wifiName field registered in executeBindings, and slot 1 is the model
     * registered in setModel. Only field id 0 counts as a change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                android.databinding.ObservableField labelState = (android.databinding.ObservableField) object;
                return onChangeLabelState(fieldId);
            case 1 :
                app.device.control.WifiNameViewModel passwordState = (app.device.control.WifiNameViewModel) object;
                return onChangePasswordState(fieldId);
        }
        return false;
    }
    public final boolean onChangeLabelState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePasswordState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a change made during the pass
        // sets fresh bits.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.device.control.WifiNameViewModel model = this.model;
        android.databinding.ObservableField passwordStateLabel = null;
        java.lang.String passwordStateLabelGet = null;

        // Example: a new model sets 0x2, and 0x2 & 0x7 is nonzero, so observer slot 0 moves to the
        // new wifiName and its value is read.
        if ((dirtyFlags & 0x7L) != 0) {
            if (model != null) {
                // read model.wifiName
                passwordStateLabel = model.wifiName;
            }
            // Registering again on each pass keeps the observer on the wifiName of the current
            // model.
            updateRegistration(0, passwordStateLabel);


            if (passwordStateLabel != null) {
                // read model.wifiName.value
                passwordStateLabelGet = (java.lang.String) passwordStateLabel.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model or field, the status text receives null.
            TextViewBindingAdapter.setText(this.statusText, passwordStateLabelGet);
        }
    }

    public PasswordBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots; slot 1 is the status TextView and slot 0 the FrameLayout
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // the views are mapped before the superclass receives them
    private PasswordBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared. The Button, EditText, ImageView and TextView are taken
        // from array slots 3, 2, 4 and 1.
        super(bindingComponent, root, 2, (Button) bindings[3], (EditText) bindings[2], (ImageView) bindings[4],
                (TextView) bindings[1]);
        this.statusText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first full bind once all views are in place.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the view model; other ids return false.
        if (variableId == 3) {
            setModel((app.device.control.WifiNameViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The model is registered under slot 1 before it is stored, so its own change notifications
     * with field id 0 set 0x2.
     */
    @Override
    public void setModel(@Nullable app.device.control.WifiNameViewModel Model) {
        updateRegistration(1, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
