/*
 * Concrete binding for a screen with an included toolbar and study and test buttons. Setting the
 * share panel model sets bit 0x1 and requests a rebind. executeBindings hands the model to the
 * toolbar binding and then flushes the toolbar's own bindings. The toolbar is a contained binding,
 * so both the pending-state check and full invalidation reach into it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class StudyTestBinding extends ButtonsBinding {
    public final static IncludedLayouts includes;
    public final static SparseIntArray viewsWithIds;

    static {
        includes = new IncludedLayouts(4);
        // Four slots: the root in slot 0, the included toolbar binding in slot 1, and the two
        // buttons, found by id, in slots 2 and 3.
        includes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[] {1}, new int[]{R.layout.header_with_btn_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btn_study, 2);
        viewsWithIds.put(R.id.btn_test, 3);
    }

    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks setModel and 0x2 marks invalidateAll; both pass the 0x3 mask in
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public StudyTestBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private StudyTestBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,0, (Button) bindings[2], (Button) bindings[3]);
        this.headerBinding = (ToolbarBinding) bindings[1];
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SharePanelModel model = this.model;

        // Either bit pushes the model into the toolbar. For example, flags 0x2 from the
        // constructor's invalidateAll pass the current model, which is null if none has been set
        // yet.
        if ((dirtyFlags & 0x3L) != 0) {
            this.headerBinding.setModel(model);
        }
        // Runs after setModel, so the toolbar applies the model within this same pass.
        executeBindingsOn(headerBinding);
    }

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
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is handled.
        if (variableId == 2) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(SharePanelModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
