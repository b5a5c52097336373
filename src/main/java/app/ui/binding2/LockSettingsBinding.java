/*
 * Binds the lock settings screen's view tree to a SharePanelModel view model. The public
 * constructor asks mapBindings to collect the inflated views into a 16-slot array, passes fourteen
 * of them to the base class and keeps the root layout and the included header binding. Setting the
 * view model marks dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and pushes the model into the header binding, the one child it updates.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;
import com.meldatro.net.R;

public class LockSettingsBinding extends SettingsBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes header_with_btn_layout, and that layout's binding lands in
        // slot 1; 16 is the total slot count and matches the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"header_with_btn_layout"}, new int[] {1}, new int[] {R.layout.header_with_btn_layout});
        // Gives each view id its slot in the bindings array; the private constructor casts slots 2
        // to 15 and passes them on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.holdopen_lt, 2);
        sViewsWithIds.put(R.id.holdopen_switch, 3);
        sViewsWithIds.put(R.id.holdopen_tips_tv, 4);
        sViewsWithIds.put(R.id.antilock_lt, 5);
        sViewsWithIds.put(R.id.antilock_switch, 6);
        sViewsWithIds.put(R.id.antilock_tips_lt, 7);
        sViewsWithIds.put(R.id.behavior_detect_lt, 8);
        sViewsWithIds.put(R.id.behavior_detect_switch, 9);
        sViewsWithIds.put(R.id.unclosed_detect_lt, 10);
        sViewsWithIds.put(R.id.unclosed_detect_switch, 11);
        sViewsWithIds.put(R.id.behavior_detect_tips_lt, 12);
        sViewsWithIds.put(R.id.monitor_notification_lt, 13);
        sViewsWithIds.put(R.id.safety_mode_lt, 14);
        sViewsWithIds.put(R.id.safety_mode_tips_ly, 15);
    }
    // views
    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout;
    // runtime
    public long mDirtyFlags = -1L;
    public LockSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LockSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are registered, which is why onFieldChange has
        // nothing to handle; the argument order follows the base constructor, not slot order.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[5],
                (SwitchCompat) bindings[6],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[8],
                (SwitchCompat) bindings[9],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[2],
                (SwitchCompat) bindings[3],
                (TextView) bindings[4],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[10],
                (SwitchCompat) bindings[11]
        );
        this.headerBinding = (ToolbarBinding) bindings[1];
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Sets the dirty bits so the first executeBindings passes the model to the header even
        // before a view model is set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
        synchronized(this) {
            // Bit 0x2 marks everything stale; executeBindings handles it like bit 0x1 because both
            // fall in its 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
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
    public void setViewModel(SharePanelModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that arrives while bindings run
        // sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharePanelModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model is passed on as well, so clearing it also resets the header.
            this.headerBinding.setModel(viewModel);
        }
        executeBindingsOn(this.headerBinding);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
