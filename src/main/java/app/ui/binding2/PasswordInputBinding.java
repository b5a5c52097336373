/*
 * Binds a password input layout to a WifiNameViewModel. The model's wifiName observable fills the
 * hint text, and the model's context object becomes the model of an included toolbar header.
 * mDirtyFlags uses 0x1 for a wifiName change, 0x2 for a new input model and 0x4 for a full
 * invalidation. Every pass ends by running the header's own pending bindings.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import app.device.control.SharePanelModel;
import app.device.control.WifiNameViewModel;
import app.ui.binding.ToolbarBinding;

public class PasswordInputBinding extends InputBinding {

    /**
     * There are five slots in total. The include entry puts the header_with_btn_layout binding at
     * slot 2 under the root, and VIEW_IDS puts the password field at 3 and the next button at 4.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{2}, new int[]{R.layout.header_with_btn_layout});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.et_password, 3);
        VIEW_IDS.put(R.id.btn_next, 4);
    }

    public long mDirtyFlags;
    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout;

    public PasswordInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private PasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables are used: field 0 is the wifiName ObservableField and field 1 the
        // input model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (Button) bindings[4]
                , (EditText) bindings[3]
                , (TextView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.headerBinding = (ToolbarBinding) bindings[2];
        setContainedBinding(this.headerBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // The header is invalidated too, so both bindings redraw fully; hasPendingBindings
        // likewise reports the header's pending state.
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHint(fieldId);
            case 1:
                return onChangeDevice(fieldId);
        }
        return false;
    }

    public final boolean onChangeDevice(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeHint(int fieldId) {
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String inputHintValue1 = null;
        WifiNameViewModel inputDev = this.input;
        SharePanelModel inputDevModelValue1NullDev = null;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> inputHint = null;
            if (inputDev != null) {
                inputHint = inputDev.wifiName;
            }
            // Registration is redone on every pass, so replacing the model or its wifiName field
            // moves the listener to the new observable, and a null one drops it.
            updateRegistration(0, inputHint);
            if (inputHint != null) {
                inputHintValue1 = inputHint.get();
            }
            // The header depends only on the model itself. For example, a wifiName change sets
            // just 0x1: that passes 0x7, so the hint text refreshes, but fails 0x6, so the header
            // model is left alone.
            if ((dirtyFlags & 0x6L) != 0) {
                if (inputDev != null) {
                    inputDevModelValue1NullDev = inputDev.getContext();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.headerBinding.setModel(inputDevModelValue1NullDev);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, inputHintValue1);
        }
        // Runs after setModel, so the header applies the model it was given in this same pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted, the same id setInput notifies.
        if (variableId == 3) {
            setInput((WifiNameViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setInput(WifiNameViewModel Input) {
        updateRegistration(1, Input);
        this.input = Input;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
