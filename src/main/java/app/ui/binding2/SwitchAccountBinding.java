/*
 * Binds a switch-account screen made of a root LinearLayout, an included header, a switch-account
 * text and a register button. It holds no model: executeBindings only clears dirtyFlags and runs
 * the header's own pending bindings. invalidateAll sets the flags to 2, invalidates the header and
 * schedules a rebind.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class SwitchAccountBinding extends AbstractRegisterBinding {

    /**
     * Four slots: 0 is the root, 1 the header include, 2 is tv_switch_account and 3 is
     * btn_register.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final ToolbarBinding headerBinding;

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        viewIds.put(R.id.tv_switch_account, 2);
        viewIds.put(R.id.btn_register, 3);
    }

    public SwitchAccountBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, INCLUDES, viewIds));
    }

    private SwitchAccountBinding(DataBindingComponent bindingComponent, View view, Object[] vars) {
        // Slot 3 is the button and slot 2 is the text, matching the superclass parameter order.
        super(bindingComponent, view, 0, (Button) vars[3], (TextView) vars[2]);

        this.headerBinding = (ToolbarBinding) vars[1];
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        this.rootLayout = (LinearLayout) vars[0];
        // Clears the tag the root carried to mark it for mapBindings before this binding is stored
        // on the view.
        rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // No flag bits are read, since this binding has nothing of its own to update. Clearing
        // them makes hasPendingBindings report only the header's state afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included header also counts as pending for this binding.
        return this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        this.headerBinding.invalidateAll();
        requestRebind();
    }
}
