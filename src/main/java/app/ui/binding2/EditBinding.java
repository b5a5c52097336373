/*
 * Declares the view holder for an edit form with three text fields, which a concrete subclass
 * fills from a SharePanelModel through setDeviceInfo.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class EditBinding extends ViewDataBinding {

    // the holder variable
    public app.device.control.SharePanelModel deviceInfo;

    // views

    @NonNull
    public final android.widget.EditText firstEdit;
    @NonNull
    public final android.widget.EditText secondEdit;
    @NonNull
    public final com.meldatro.library.view.MaxByteLengthEditText byteLengthEdit;

    /**
     * Sets up ViewDataBinding with localFieldCount and then keeps references to firstEdit,
     * secondEdit and byteLengthEdit. The views must already be inflated when this runs.
     */
    public EditBinding(android.databinding.DataBindingComponent bindingComponent, View root, 
            int localFieldCount, 
            android.widget.Button btnOk,
            android.widget.EditText firstEdit,
            android.widget.EditText otherEdit,
            android.widget.EditText secondEdit,
            com.meldatro.library.view.MaxByteLengthEditText byteLengthEdit
    ) {
        super(bindingComponent, root, localFieldCount);

        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.byteLengthEdit = byteLengthEdit;
    }

    /**
     * The parameter is nullable, so the model can be cleared, and each subclass chooses which
     * fields it reads.
     */
    public abstract void setDeviceInfo(@Nullable app.device.control.SharePanelModel DeviceInfo);

}
