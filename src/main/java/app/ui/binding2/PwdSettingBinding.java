/*
 * Binds a password setting screen from two linear layouts, an included header and seven views
 * looked up by id, passing the views to AbstractPwdSettingBinding. setViewModel stores the
 * SharePanelModel, sets bit 1 of dirtyFlags, notifies property 2 and schedules a rebind;
 * invalidateAll sets bit 2. executeBindings clears the flags under the lock and, when either bit
 * was set, hands the model to the header, then runs the header's own pending bindings. The switch
 * and text views are not bound here.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PwdSettingBinding extends AbstractPwdSettingBinding {

    /**
     * Ten slots: 0 and 1 are the two linear layouts, 2 is the header include, and 3 to 9 are the
     * views in viewIds.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIds;

    public final ToolbarBinding headerBinding;

    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{2}, new int[]{R.layout.header_with_btn_layout});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swipe_refresh_layout, 3);
        viewIds.put(R.id.tv_describe, 4);
        viewIds.put(R.id.ll_change_pwd, 5);
        viewIds.put(R.id.ll_switch, 6);
        viewIds.put(R.id.tv_function, 7);
        viewIds.put(R.id.switch_operate, 8);
        viewIds.put(R.id.tv_tips, 9);
    }

    public PwdSettingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, INCLUDES, viewIds));
    }

    private PwdSettingBinding(DataBindingComponent bindingComponent, View view, Object[] vars) {
        // Casts follow the superclass parameter order, e.g. slot 5 (ll_change_pwd) is the
        // change-password row and slot 8 (switch_operate) is the operate switch.
        super(bindingComponent, view, 0, (RelativeLayout) vars[5], (RelativeLayout) vars[6], (SmartRefreshLayout) vars[3], (SwitchCompat) vars[8], (TextView) vars[4], (TextView) vars[7], (TextView) vars[9]);
        this.headerBinding = (ToolbarBinding) vars[2];
        if (this.headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        this.layoutOne = (LinearLayout) vars[0];
        // Both linear layouts lose the tags that marked them for mapBindings; the root view then
        // holds this binding under the library's dataBinding tag.
        this.layoutOne.setTag(null);
        this.layoutTwo = (LinearLayout) vars[1];
        this.layoutTwo.setTag(null);
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock keeps a concurrent setViewModel from being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SharePanelModel model = viewModel;
        // With the flags at 2 from invalidateAll, 2 & 3 = 2, so the header gets the model even
        // before setViewModel is ever called.
        if ((dirty & 3L) != 0L) {
            this.headerBinding.setModel(model);
        }

        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable handled; other ids return false.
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
}
