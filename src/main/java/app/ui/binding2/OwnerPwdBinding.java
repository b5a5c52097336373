/*
 * Binds the owner password screen: mapBindings collects the root LinearLayout, an included header
 * and thirteen views by id, and the constructor casts them into the fields of
 * AbstractOwnerPwdBinding. Only the header is bound. setViewModel stores the SharePanelModel, sets
 * bit 1 of dirtyFlags and schedules a rebind, and invalidateAll sets bit 2. executeBindings pushes
 * the model into the header when either bit is set, then runs the header's own pending bindings.
 * The switches and texts are exposed as fields and not bound here.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class OwnerPwdBinding extends AbstractOwnerPwdBinding {

    /**
     * Fifteen slots: 0 is the root, 1 the header include, and 2 to 14 come from viewIds.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray viewIds;
    public final ToolbarBinding headerBinding;

    public final LinearLayout rootLayout;

    public long dirtyFlags = -1L;

    static {
        // The header's binding is placed in slot 1 of the mapped array.
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.owner_lt, 2);
        viewIds.put(R.id.tv_owner, 3);
        viewIds.put(R.id.enable_panel_pwd_lt, 4);
        viewIds.put(R.id.enable_pwd_switch, 5);
        viewIds.put(R.id.change_pwd_lt, 6);
        viewIds.put(R.id.enable_panel_pwd_notify_lt, 7);
        viewIds.put(R.id.enable_pwd_notify_switch, 8);
        viewIds.put(R.id.enable_one_time_pwd_lt, 9);
        viewIds.put(R.id.enable_one_time_pwd_switch, 10);
        viewIds.put(R.id.enable_one_time_pwd_notify_lt, 11);
        viewIds.put(R.id.enable_one_time_pwd_notify_switch, 12);
        viewIds.put(R.id.panel_pwd_options_lt, 13);
        viewIds.put(R.id.tv_pwd, 14);
    }

    public OwnerPwdBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, INCLUDES, viewIds));
    }

    private OwnerPwdBinding(DataBindingComponent bindingComponent, View view, Object[] vars) {
        // Each cast follows the superclass parameter order, e.g. slot 6 (change_pwd_lt) becomes
        // changePwdLayout and slot 5 (enable_pwd_switch) becomes pwdSwitch. A wrong index still
        // compiles but wires the wrong view.
        super(bindingComponent, view, 0, (LinearLayout) vars[6], (LinearLayout) vars[9], (LinearLayout) vars[11], (SwitchCompat) vars[12], (SwitchCompat) vars[10], (LinearLayout) vars[4], (LinearLayout) vars[7], (SwitchCompat) vars[8], (SwitchCompat) vars[5], (LinearLayout) vars[2], (TextView) vars[3], (LinearLayout) vars[13], (TextView) vars[14]);
        this.headerBinding = (ToolbarBinding) vars[1];
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        this.rootLayout = (LinearLayout) vars[0];
        // Clears the tag the root carried to mark it for mapBindings.
        this.rootLayout.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 2 and invalidates the header, so the first pass pushes whatever
        // viewModel holds by then into the header.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshotting and clearing under the lock keeps a concurrent setViewModel from being
            // lost; its bit survives for the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharePanelModel model = viewModel;
        // Either bit triggers the push: 1 from setViewModel and 2 from invalidateAll. If both
        // happen before a pass, 1 | 2 = 3 and a single push covers both.
        if ((dirty & 3L) != 0L) {
            this.headerBinding.setModel(model);
        }

        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(SharePanelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // Property id 2 matches the id setVariable maps to setViewModel.
        notifyPropertyChanged(2);
        super.requestRebind();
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
        return headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }

        headerBinding.invalidateAll();
        requestRebind();
    }
}
