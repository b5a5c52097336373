/*
 * Binds an account-entry screen whose only bound value is a SharePanelModel, which it passes to an
 * included header binding. The views are located once, and this class then keeps no state of its
 * own beyond the model and mDirtyFlags. setModel and invalidateAll only set dirty bits and request
 * a rebind. executeBindings later reads and clears those bits, and it hands the model to the
 * header only when bit 0x1 (model set) or 0x2 (full refresh) is among them.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class AccountBindingImpl2 extends AccountBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots match the thirteen entries the constructor reads from the bindings array.
        // The root in slot 0 includes the header layout, whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[] {"header_with_btn_layout"},
                new int[] {1},
                new int[] {R.layout.header_with_btn_layout});
        // Each view id maps to a fixed slot from 2 to 12, and the private constructor casts
        // exactly those indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_phone, 3);
        sViewsWithIds.put(R.id.tv_country_code, 4);
        sViewsWithIds.put(R.id.iv_country_code, 5);
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.ll_email, 7);
        sViewsWithIds.put(R.id.et_email, 8);
        sViewsWithIds.put(R.id.tv_get_code, 9);
        sViewsWithIds.put(R.id.et_code, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
        sViewsWithIds.put(R.id.tv_protocol, 12);
    }
    // views
    public final LinearLayout rootLayout;
    public final ToolbarBinding headerBinding;

    public AccountBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root once and returns the 13-element array that
        // the private constructor splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AccountBindingImpl2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are registered, which is why onFieldChange has nothing
        // to handle and returns false.
        super(bindingComponent, root, 0
            , (EditText) bindings[10]
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (Button) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            );
        this.headerBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // The all-ones field initializer has already run by this point, so this call narrows
        // mDirtyFlags to just the full-refresh bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with unapplied changes also counts as pending, even when this binding's own
        // bits are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(SharePanelModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 records a new model. The id 2 sent to listeners is the same id that
            // setVariable routes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a setModel that runs during the
            // pass leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        SharePanelModel model = mModel;
        // For example, after only setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // header receives the model. A pass with no bits set skips this step.
        if ((dirtyFlags & 0x3L) != 0) {
            headerBinding.setModel(model);
        }
        // The header's own pending work is flushed on every pass, even when it was given no new
        // model.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2 is handled. Any other id returns false, and a value of the wrong type makes
        // the cast throw ClassCastException.
        if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
