/*
 * Binds a device settings layout made of two linear layouts, an included header layout and eleven
 * views found by id, and hands those views to SwitchSettingsBinding. setItem stores a
 * SharePanelModel, sets bit 1 in dirtyFlags and schedules a rebind, while invalidateAll sets bit
 * 2. executeBindings snapshots and clears the flags and, if either bit is set, pushes the model
 * into the header before running the header's own pending bindings. No observable fields are
 * tracked, so only these calls trigger work.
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

public class DeviceSettingsBinding2 extends SwitchSettingsBinding {

    /**
     * Fourteen slots for mapBindings: 0 and 1 are the two linear layouts, 2 is the included header
     * and 3 to 13 come from viewIds.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray viewIds;
    public final ToolbarBinding headerBinding;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public long dirtyFlags = -1L;

    static {
        // The root at slot 0 includes header_with_btn_layout, whose binding lands in slot 2 of the
        // mapped array.
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{2}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_disable_device, 3);
        viewIds.put(R.id.sending_disable_device, 4);
        viewIds.put(R.id.disable_device_switch, 5);
        viewIds.put(R.id.ll_change_pwd, 6);
        viewIds.put(R.id.ll_disable_local_change_pwd, 7);
        viewIds.put(R.id.sending_disable_change_pwd, 8);
        viewIds.put(R.id.disable_local_change_pwd_switch, 9);
        viewIds.put(R.id.ll_disable_reset, 10);
        viewIds.put(R.id.sending_disable_reset, 11);
        viewIds.put(R.id.disable_reset_switch, 12);
        viewIds.put(R.id.tv_remote_status, 13);
    }

    public DeviceSettingsBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, INCLUDES, viewIds));
    }

    private DeviceSettingsBinding2(DataBindingComponent bindingComponent, View view, Object[] vars) {
        // Slots are cast in the superclass's parameter order rather than in ascending order, so
        // each index must name the view mapped to it in viewIds above.
        super(bindingComponent, view, 0, (SwitchCompat) vars[5], (SwitchCompat) vars[9], (SwitchCompat) vars[12], (LinearLayout) vars[6], (LinearLayout) vars[3], (LinearLayout) vars[7], (LinearLayout) vars[10], (TextView) vars[8], (TextView) vars[4], (TextView) vars[11], (TextView) vars[13]);
        this.headerBinding = (ToolbarBinding) vars[2];
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }

        this.layoutOne = (LinearLayout) vars[0];
        // Clears the tag each layout carried to mark it for mapBindings; layoutOne is slot 0 and
        // layoutTwo is slot 1.
        this.layoutOne.setTag(null);
        this.layoutTwo = (LinearLayout) vars[1];
        this.layoutTwo.setTag(null);
        // Storing this binding under the library's dataBinding tag lets binding lookups on the
        // root view return it.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 flags with 2 and invalidates the header, so the first pass
        // pushes whatever item holds at that point.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Copying and clearing under the lock means a setItem that arrives mid-pass sets a fresh
        // bit and gets another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharePanelModel model = item;
        // Mask 3 covers both bits: after setItem the result is 1 & 3 = 1, and after invalidateAll
        // it is 2 & 3 = 2; either one pushes the model.
        if ((dirty & 3L) != 0L) {
            this.headerBinding.setModel(model);
        }

        // Runs the header's pending bindings now, so it reflects the model in this same pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setItem(SharePanelModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }

        // Id 2 is the same id setVariable maps to setItem, so observers of this binding hear the
        // change.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setItem((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
