/*
 * Binds a numeric password screen whose content is a num_password_input_layout include. The
 * include's PasswordTipsBinding receives a PasswordInputBase view model. The include is observed
 * under local slot 0 (bit 0x1), setModel sets 0x2 and invalidateAll sets 0x4. executeBindings
 * forwards the model when 0x2 or 0x4 is set and always lets the include run its own bindings.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.meldatro.net.R;

public class NumPasswordBinding extends ParentPasswordBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains the include, whose binding lands in slot 1 of two.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[]{"num_password_input_layout"},
                new int[]{1},
                new int[]{R.layout.num_password_input_layout});
        // No other view is looked up by id.
        sViewsWithIds = null;
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * The include is invalidated too, and the 0x4 bit makes the next pass hand it the model again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        passwordTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (passwordTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                PasswordTipsBinding numPasswordState = (PasswordTipsBinding) object;
                return onChangeNumPasswordState(fieldId);
        }
        return false;
    }
    /**
     * A whole-object change of the include (field id 0) sets 0x1. No mask in executeBindings tests
     * that bit, so it only marks the binding as pending until the next pass clears it.
     */
    public final boolean onChangeNumPasswordState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.device.control.PasswordInputBase model = this.model;
        // 0x6 covers a new model and a full invalidate. With flags 0x1 alone, the model is not
        // pushed again.
        if ((dirtyFlags & 0x6L) != 0) {

            this.passwordTips.setViewModel(model);
        }
        executeBindingsOn(passwordTips);
    }

    public NumPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // the views are mapped before the superclass receives them
    private NumPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is declared for the include passed in from array slot 1.
        super(bindingComponent, root, 1, (PasswordTipsBinding) bindings[1]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the view model; other ids return false.
        if (variableId == 4) {
            setModel((app.device.control.PasswordInputBase) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Property id 4 matches the id accepted by setVariable.
     */
    @Override
    public void setModel(@Nullable app.device.control.PasswordInputBase Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
}
