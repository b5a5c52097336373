/*
 * Binds a login form layout: its input, text and button views are handed to the superclass, and
 * the included header binding is kept here and fed the superclass's model field. No observable is
 * registered and setVariable stores nothing, so invalidateAll is the only method in this class
 * that sets a bit. executeBindings then passes the current model to the header and runs the
 * header's bindings.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class LoginBinding3 extends LoginFormBinding {

    // Views
    public final LinearLayout rootLayout;
    public final ToolbarBinding headerBinding;

    // Field Ids
    public static final IncludedLayouts INCLUDE_BINDINGS;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Seven slots: the header include on the root (slot 0) fills slot 1, and five views found
        // by id fill slots 2 to 6.
        INCLUDE_BINDINGS = new IncludedLayouts(7);
        INCLUDE_BINDINGS.setIncludes(0, new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.et_phone, 2);
        VIEW_ID_MAP.put(R.id.tv_get_code, 3);
        VIEW_ID_MAP.put(R.id.et_code, 4);
        VIEW_ID_MAP.put(R.id.tv_confirm, 5);
        VIEW_ID_MAP.put(R.id.tv_protocol, 6);
    }

    // Field Change Flags
    public long dirtyFlags = -1L;

    public LoginBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero listener slots, since this binding observes nothing.
        super(bindingComponent, root, 0,
                (EditText) bindings[4],
                (EditText) bindings[2],
                (Button) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[6]);

        headerBinding = ((ToolbarBinding) bindings[1]);
        ViewDataBinding childBinding = headerBinding;
        if (childBinding != null) {
            // The header child is linked only when present, so its rebind requests go through this
            // parent.
            setContainedBinding(childBinding);
        }

        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Call after bindings
        invalidateAll();
    }

    // Executions
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; the model read in executeBindings
        // comes from the superclass field instead.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Fields
        SharePanelModel viewModel = this.model;

        // Setters
        if ((dirty & 3L) != 0L) {
            // Mask 3 is met by the invalidate bit 2, so the header receives this.model on the
            // first pass and after each invalidateAll.
            headerBinding.setModel(viewModel);
        }
        executeBindingsOn(headerBinding);
    }

    // Change Listeners

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        // No observables are registered, so there is never a change to report.
        return false;
    }

    // General

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit this class sets, and it satisfies the mask 3 in
            // executeBindings; the header is invalidated as well.
            dirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
}
