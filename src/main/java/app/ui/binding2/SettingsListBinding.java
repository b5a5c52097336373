/*
 * Binds a list of settings rows and switches, plus an included header, to a
 * LockSettingsController. Four observables on the controller are watched in slots 0 to 3. Each of
 * lockVisibility, onlineVisibility and offlineVisibility shows or hides one row and its companion
 * text, and switchState sets whether ten rows are clickable. The controller itself is watched in
 * slot 4, and its context feeds the header. Each source owns one bit of mDirtyFlags, and
 * executeBindings rereads and reapplies only the parts whose own bit, or the controller or
 * rebind-everything bit, is set.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.device.control.LockSettingsController;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.meldatro.net.R;

/**
 * 设置开关列表的数据绑定实现类
 */
public class SettingsListBinding extends SettingsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the view at index 0 and is stored at index 14. Views with an id
        // but no expression follow at 15 to 26, giving 27 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0,
            new String[] {"header_with_btn_layout"},
            new int[] {14},
            new int[] {R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 15);
        sViewsWithIds.put(R.id.ll_clear, 16);
        sViewsWithIds.put(R.id.switch_elect, 17);
        sViewsWithIds.put(R.id.switch_abnormal, 18);
        sViewsWithIds.put(R.id.switch_demolition, 19);
        sViewsWithIds.put(R.id.switch_key, 20);
        sViewsWithIds.put(R.id.switch_password, 21);
        sViewsWithIds.put(R.id.switch_real_key, 22);
        sViewsWithIds.put(R.id.switch_button_opt, 23);
        sViewsWithIds.put(R.id.switch_sys_status_notify, 24);
        sViewsWithIds.put(R.id.switch_door_not_close, 25);
        sViewsWithIds.put(R.id.switch_dead_bolt_latch, 26);
    }
    /**
     * Bits: 0x1 lockVisibility, 0x2 onlineVisibility, 0x4 offlineVisibility, 0x8 switchState, 0x10
     * the controller, 0x20 rebind everything. The six together make the mask 0x3f tested first in
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ToolbarBinding mHeaderBinding;
    public final LinearLayout mRootLayout;
    public final TextView mLabelFirst;
    public final TextView mLabelSecond;

    public SettingsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private SettingsListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, matching the cases in onFieldChange. Each
        // cast must match the view type the layout places at that index, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 5
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[16]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[1]
        , (RelativeLayout) bindings[4]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[8]
        , (SmartRefreshLayout) bindings[15]
        , (SwitchCompat) bindings[18]
        , (SwitchCompat) bindings[23]
        , (SwitchCompat) bindings[26]
        , (SwitchCompat) bindings[19]
        , (SwitchCompat) bindings[25]
        , (SwitchCompat) bindings[17]
        , (SwitchCompat) bindings[20]
        , (SwitchCompat) bindings[21]
        , (SwitchCompat) bindings[22]
        , (SwitchCompat) bindings[24]
        , (TextView) bindings[9]
        );
        // The ten rows that bind clickability or visibility have their tags reset here; the row at
        // index 16, found by its ll_clear id, is left as is.
        this.abnormalLayout.setTag(null);
        this.buttonOptLayout.setTag(null);
        this.deadBoltLatchLayout.setTag(null);
        this.demolitionLayout.setTag(null);
        this.doorNotCloseLayout.setTag(null);
        this.electLayout.setTag(null);
        this.keyLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.realKeyLayout.setTag(null);
        this.sysStatusNotifyLayout.setTag(null);
        this.mHeaderBinding = (ToolbarBinding) bindings[14];
        setContainedBinding(this.mHeaderBinding);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLabelFirst = (TextView) bindings[11];
        this.mLabelFirst.setTag(null);
        this.mLabelSecond = (TextView) bindings[13];
        this.mLabelSecond.setTag(null);
        this.versionText.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x20, which every mask in executeBindings includes, so the next
                // pass rereads every observable and the context.
                mDirtyFlags = 0x20L;
        }
        this.mHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

 @Override
 public boolean setVariable(int variableId, Object variable) {
  // Variable id 3 is the controller; other ids return false, and a value of another type throws
  // ClassCastException from the cast.
  if (variableId == 3) {
   setSettingsViewModel((LockSettingsController) variable);
  } else {
   return false;
  }
  return true;
 }

    @Override
    public void setSettingsViewModel(LockSettingsController SettingsViewModel) {
        // Slot 4 observes the controller itself; the four field slots are only re-pointed later,
        // when executeBindings reads the fields from the new controller.
        updateRegistration(4, SettingsViewModel);
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            // 0x10 appears in every mask, so a new controller forces all four fields and the
            // context to be reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed slot to the handler that sets its bit; an unknown slot returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSysStatusNotifyVisibility(fieldId);
            case 1 :
                return onChangeDoorNotCloseVisibility(fieldId);
            case 2 :
                return onChangeDeadBoltLatchVisibility(fieldId);
            case 3 :
                return onChangeItemsClickable(fieldId);
            case 4 :
                return onChangeSettingsViewModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeSettingsViewModel(int fieldId) {
        // As in every handler below, only fieldId 0, a whole-object change, sets the bit; other
        // property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, offlineVisibility, owns bit 0x4.
     */
    public final boolean onChangeDeadBoltLatchVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, onlineVisibility, owns bit 0x2.
     */
    public final boolean onChangeDoorNotCloseVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, switchState, owns bit 0x8.
     */
    public final boolean onChangeItemsClickable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, lockVisibility, owns bit 0x1.
     */
    public final boolean onChangeSysStatusNotifyVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass schedules
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LockSettingsController settingsViewModel = mSettingsViewModel;
        // Defaults are used when the controller or a field is null: visibility 0, which is
        // View.VISIBLE, and clickable false.
        int settingsViewModelSysStatusNotifyVisibility = 0;
        int settingsViewModelDoorNotCloseVisibility = 0;
        int settingsViewModelDeadBoltLatchVisibility = 0;
        SharePanelModel settingsViewModelListViewModel = null;
        boolean settingsViewModelItemsClickable = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 is lockVisibility's bit plus the controller and rebind-everything bits; 0x32,
            // 0x34 and 0x38 follow the same pattern for the other three fields.
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.ObservableInt sysStatusNotifyVisibilityField = null;
                if (settingsViewModel != null) {
                    sysStatusNotifyVisibilityField = settingsViewModel.lockVisibility;
                }
                // Re-points slot 0 at the current field, dropping the observer on any field of an
                // earlier controller; passing null simply clears the slot.
                updateRegistration(0, sysStatusNotifyVisibilityField);
                if (sysStatusNotifyVisibilityField != null) {
                    settingsViewModelSysStatusNotifyVisibility = sysStatusNotifyVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableInt doorNotCloseVisibilityField = null;
                if (settingsViewModel != null) {
                    doorNotCloseVisibilityField = settingsViewModel.onlineVisibility;
                }
                updateRegistration(1, doorNotCloseVisibilityField);
                if (doorNotCloseVisibilityField != null) {
                    settingsViewModelDoorNotCloseVisibility = doorNotCloseVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                android.databinding.ObservableInt deadBoltLatchVisibilityField = null;
                if (settingsViewModel != null) {
                    deadBoltLatchVisibilityField = settingsViewModel.offlineVisibility;
                }
                updateRegistration(2, deadBoltLatchVisibilityField);
                if (deadBoltLatchVisibilityField != null) {
                    settingsViewModelDeadBoltLatchVisibility = deadBoltLatchVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                android.databinding.ObservableBoolean itemsClickableField = null;
                if (settingsViewModel != null) {
                    itemsClickableField = settingsViewModel.switchState;
                }
                updateRegistration(3, itemsClickableField);
                if (itemsClickableField != null) {
                    settingsViewModelItemsClickable = itemsClickableField.get();
                }
            }
            // The context is a plain field read, not an observable, so it refreshes only on a new
            // controller or a full rebind, mask 0x30.
            if ((dirtyFlags & 0x30L) != 0 && settingsViewModel != null) {
                // read settingsViewModel.context
                settingsViewModelListViewModel = settingsViewModel.context;
            }
        }

        // With switchState false, or no controller, all ten rows become non-clickable together.
        if ((dirtyFlags & 0x38L) != 0) {
                abnormalLayout.setClickable(settingsViewModelItemsClickable);
                buttonOptLayout.setClickable(settingsViewModelItemsClickable);
                deadBoltLatchLayout.setClickable(settingsViewModelItemsClickable);
                demolitionLayout.setClickable(settingsViewModelItemsClickable);
                doorNotCloseLayout.setClickable(settingsViewModelItemsClickable);
                electLayout.setClickable(settingsViewModelItemsClickable);
                keyLayout.setClickable(settingsViewModelItemsClickable);
                passwordLayout.setClickable(settingsViewModelItemsClickable);
                realKeyLayout.setClickable(settingsViewModelItemsClickable);
                sysStatusNotifyLayout.setClickable(settingsViewModelItemsClickable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                deadBoltLatchLayout.setVisibility(settingsViewModelDeadBoltLatchVisibility);
                mLabelSecond.setVisibility(settingsViewModelDeadBoltLatchVisibility);
        }
        // Example: onlineVisibility changes, so onFieldChange(1, …, 0) sets 0x2. 0x2 & 0x32 is
        // nonzero, but 0x2 & 0x31, 0x34 and 0x38 are zero, so only doorNotCloseLayout and
        // mLabelFirst are updated.
        if ((dirtyFlags & 0x32L) != 0) {
                doorNotCloseLayout.setVisibility(settingsViewModelDoorNotCloseVisibility);
                mLabelFirst.setVisibility(settingsViewModelDoorNotCloseVisibility);
        }
        // lockVisibility drives both sysStatusNotifyLayout and versionText.
        if ((dirtyFlags & 0x31L) != 0) {
                sysStatusNotifyLayout.setVisibility(settingsViewModelSysStatusNotifyVisibility);
                versionText.setVisibility(settingsViewModelSysStatusNotifyVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                mHeaderBinding.setModel(settingsViewModelListViewModel);
        }
            // Called outside every mask so the header flushes its own pending changes on each
            // pass.
            executeBindingsOn(mHeaderBinding);
    }
}
