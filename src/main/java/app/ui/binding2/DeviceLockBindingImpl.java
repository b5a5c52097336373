/*
 * Drives a lock-screen layout from a SettingsFlagsModel: its title, subtitle and hint strings and
 * three booleans set text, visibility, enablement and alpha on the views, while a SharePanelModel
 * is only forwarded to an included header binding. Setters and listener callbacks do no view work;
 * they OR a bit into mDirtyFlags and request a rebind. executeBindings snapshots those bits, reads
 * only the model fields whose masks are hit, and writes only the views that depend on them. Bits
 * 0x1 to 0x200 name change sources, while higher bits record which side of each conditional a pass
 * took.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.BatteryView;
import com.meldatro.meldatro.ui_views.RadarView;
import app.ui.binding.ToolbarBinding;
import app.device.control.SettingsFlagsModel;
import app.device.control.SharePanelModel;

public class DeviceLockBindingImpl extends HomeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots are used. The root in slot 0 includes the header layout, whose binding
        // fills slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
                new String[] {"header_with_btn_layout"},
                new int[] {11},
                new int[] {R.layout.header_with_btn_layout});
        // Only slots 12 to 17 come from view ids. mapBindings fills slots 1 to 10 without entries
        // here, and the constructor clears the tags on those bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.battery_view, 12);
        sViewsWithIds.put(R.id.radar, 13);
        sViewsWithIds.put(R.id.lock_hook, 14);
        sViewsWithIds.put(R.id.lock_body, 15);
        sViewsWithIds.put(R.id.tv_hint, 16);
        sViewsWithIds.put(R.id.bottom_layout_id, 17);
    }
    // views
    public final ConstraintLayout mboundView5;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Button actionButton;
    public final TextView hintText;

    public DeviceLockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DeviceLockBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable ids, 0 to 7, that onFieldChange dispatches on.
        super(bindingComponent, root, 8
            , (LinearLayout) bindings[1]
            , (BatteryView) bindings[12]
            , (LinearLayout) bindings[17]
            , (ToolbarBinding) bindings[11]
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[15]
            , (ImageView) bindings[14]
            , (TextView) bindings[9]
            , (RadarView) bindings[13]
            , (SwitchButton) bindings[4]
            , (TextView) bindings[16]
            , (TextView) bindings[7]
            );
        // Each view handled by executeBindings has its tag reset to null once mapBindings has
        // located it.
        this.llContainer.setTag(null);
        this.clContent.setTag(null);
        this.llBottom.setTag(null);
        // mboundView5 holds slot 0, the root of the layout.
        this.mboundView5 = (ConstraintLayout) bindings[0];
        this.mboundView5.setTag(null);
        this.subtitleText = (TextView) bindings[10];
        this.subtitleText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[6];
        this.actionButton.setTag(null);
        this.hintText = (TextView) bindings[8];
        this.hintText.setTag(null);
        this.tvTitle.setTag(null);
        this.antiLostSwitch.setTag(null);
        this.tvValue2.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // This replaces the all-ones field initializer with the single full-refresh bit 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every source mask in executeBindings (0x2fe, 0x282, 0x2e4,
                // 0x2a4, 0x300 and others), so it forces every expression and every view write.
                mDirtyFlags = 0x200L;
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
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsFlagsModel ItemModel) {
        // This moves the listener for local id 7 to the new model, so its whole-object changes set
        // 0x80. Because 0x80 is in every view-model mask, swapping models recomputes all derived
        // values.
        updateRegistration(7, ItemModel);
        this.viewModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // The 3 is the id that setVariable maps to setViewModel.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setTitleBar(SharePanelModel Model) {
        // The title bar model is not observed. Its bit 0x100 only reaches the header write,
        // through mask 0x300.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id chooses the handler. The cast locals are not used, and unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                {
                    ToolbarBinding header = (ToolbarBinding) object;
                    return onChangeHeaderBinding(fieldId);
                }
            case 1 :
                {
                    android.databinding.ObservableField title = (android.databinding.ObservableField) object;
                    return onChangeModelTitle(fieldId);
                }
            case 2 :
                {
                    android.databinding.ObservableBoolean flag = (android.databinding.ObservableBoolean) object;
                    return onChangeModelFlag(fieldId);
                }
            case 3 :
                {
                    android.databinding.ObservableField status = (android.databinding.ObservableField) object;
                    return onChangeModelStatus(fieldId);
                }
            case 4 :
                {
                    android.databinding.ObservableField value = (android.databinding.ObservableField) object;
                    return onChangeModelValue(fieldId);
                }
            case 5 :
                {
                    android.databinding.ObservableBoolean enabled = (android.databinding.ObservableBoolean) object;
                    return onChangeModelEnabled(fieldId);
                }
            case 6 :
                {
                    android.databinding.ObservableBoolean hint = (android.databinding.ObservableBoolean) object;
                    return onChangeModelHint(fieldId);
                }
            case 7 :
                {
                    SettingsFlagsModel deviceState = (SettingsFlagsModel) object;
                    return onChangeDeviceState(fieldId);
                }
        }
        return false;
    }
    /**
     * Each handler reacts only to field id 0, the whole-value change, and sets one source bit:
     * header 0x1, title 0x2, flag 0x4, status 0x8, value 0x10, enabled 0x20, hint 0x40 and device
     * state 0x80. Returning true reports that a rebind is needed.
     */
    public final boolean onChangeHeaderBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDeviceState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelValue(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are snapshotted and cleared under the lock, and any bit set while the pass
            // runs survives for the next one.
            mDirtyFlags = 0;
        }
        SharePanelModel model = this.model;
        SettingsFlagsModel itemModel = this.viewModel;
        String titleValue;
        android.databinding.ObservableBoolean flagField;
        String statusValue;
        boolean enabledValue;
        float enabledAlpha;
        int enabledVisibility;
        String valueText;
        int flagVisibility;
        boolean switchEnabled;
        boolean flagValue;

        // The mask 0x2fe covers every source except the header (0x1) and the title bar (0x100).
        // When only those two are dirty, all model reads are skipped and the defaults in the else
        // branch are used.
        if ((dirtyFlags & 0x2feL) != 0) {
            if ((dirtyFlags & 0x282L) != 0) {
                android.databinding.ObservableField titleField;
                if (itemModel != null) {
                    titleField = itemModel.titleText;
                } else {
                    titleField = null;
                }
                // Local id 1 is re-pointed at whichever title field the current model holds, or at
                // null when there is no model, so later sets on that field reach
                // onChangeModelTitle.
                updateRegistration(1, titleField);
                if (titleField != null) {
                    titleValue = (String) titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            long flagDirty = dirtyFlags & 0x284L;
            if (flagDirty != 0) {
                if (itemModel != null) {
                    flagField = itemModel.selectedFlag;
                } else {
                    flagField = null;
                }
                updateRegistration(2, flagField);
                if (flagField != null) {
                    flagValue = flagField.get();
                } else {
                    flagValue = false;
                }
                if (flagDirty != 0) {
                    // Bits 0x80000 and 0x40000 record which side of the flag conditional this pass
                    // took.
                    dirtyFlags |= flagValue ? 0x80000L : 0x40000L;
                }
                // A set flag hides hintText with INVISIBLE, which keeps its layout space.
                if (flagValue) {
                    flagVisibility = View.INVISIBLE;
                } else {
                    flagVisibility = View.VISIBLE;
                }
            } else {
                flagField = null;
                flagValue = false;
                flagVisibility = 0;
            }
            // The model's subtitleText is read under status mask 0x288, and its value is later
            // written to actionButton.
            if ((dirtyFlags & 0x288L) != 0) {
                android.databinding.ObservableField statusField;
                if (itemModel != null) {
                    statusField = itemModel.subtitleText;
                } else {
                    statusField = null;
                }
                updateRegistration(3, statusField);
                if (statusField != null) {
                    statusValue = (String) statusField.get();
                } else {
                    statusValue = null;
                }
            } else {
                statusValue = null;
            }
            // The model's hintText is read under mask 0x290 and later becomes the text of
            // tvValue2.
            if ((dirtyFlags & 0x290L) != 0) {
                android.databinding.ObservableField valueField;
                if (itemModel != null) {
                    valueField = itemModel.hintText;
                } else {
                    valueField = null;
                }
                updateRegistration(4, valueField);
                if (valueField != null) {
                    valueText = (String) valueField.get();
                } else {
                    valueText = null;
                }
            } else {
                valueText = null;
            }
            // The enabled flag is read whenever flag, hint, enabled, the view model or a full
            // refresh is dirty, because the ready and hint visibilities both depend on it.
            if ((dirtyFlags & 0x2e4L) != 0) {
                android.databinding.ObservableBoolean enabledField;
                if (itemModel != null) {
                    enabledField = itemModel.enabledFlag;
                } else {
                    enabledField = null;
                }
                updateRegistration(5, enabledField);
                if (enabledField != null) {
                    enabledValue = enabledField.get();
                } else {
                    enabledValue = false;
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                    if (enabledValue) {
                        dirtyFlags |= 0x20000L | 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x10000L | 0x100000L | 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x2e4L) != 0) {
                    dirtyFlags |= enabledValue ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0x2a4L) != 0) {
                    dirtyFlags |= enabledValue ? 0x20000000L : 0x10000000L;
                }
                // For example, enabled false gives alpha 0.5, an INVISIBLE llContainer and a
                // disabled switch. Enabled true gives 1.0, VISIBLE and an enabled switch.
                if ((dirtyFlags & 0x2a0L) != 0) {
                    enabledAlpha = enabledValue ? 1.0F : 0.5F;
                    enabledVisibility = enabledValue ? View.VISIBLE : View.INVISIBLE;
                    switchEnabled = enabledValue;
                } else {
                    // These zeros are never applied, because the matching writes test the same
                    // 0x2a0 mask.
                    enabledAlpha = 0.0F;
                    switchEnabled = false;
                    enabledVisibility = 0;
                }
            } else {
                enabledValue = false;
                enabledAlpha = 0.0F;
                switchEnabled = false;
                enabledVisibility = 0;
            }
        } else {
            // These placeholders are safe only because every view write below re-tests a mask that
            // includes a bit from 0x2fe.
            titleValue = null;
            flagField = null;
            statusValue = null;
            valueText = null;
            enabledValue = false;
            enabledAlpha = 0.0F;
            flagVisibility = 0;
            switchEnabled = false;
            flagValue = false;
            enabledVisibility = 0;
        }

        // the flag is read again when only the enabled-dependent expressions need it
        boolean enabledAndNotFlagged;
        // Bits 0x8000000 and 0x20000000 are set only when enabled is true, so the flag feeds
        // enabledAndNotFlagged only in that case, which amounts to enabled && !flag.
        if ((dirtyFlags & 0x28000000L) != 0) {
            if (itemModel != null) {
                flagField = itemModel.selectedFlag;
            }
            updateRegistration(2, flagField);
            if (flagField != null) {
                flagValue = flagField.get();
            }
            if ((dirtyFlags & 0x284L) != 0) {
                dirtyFlags |= flagValue ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                enabledAndNotFlagged = !flagValue;
            } else {
                enabledAndNotFlagged = false;
            }
        } else {
            enabledAndNotFlagged = false;
        }
        long enabledDirty = dirtyFlags & 0x2e4L;
        int readyGoneVisibility;
        int readyInvisibleVisibility;
        if (enabledDirty != 0) {
            // A false enabled forces the combined value to false, whatever the flag is.
            if (!enabledValue) {
                enabledAndNotFlagged = false;
            }
            if (enabledDirty != 0) {
                if (enabledAndNotFlagged) {
                    // Bit 0x800 marks the true branch, and the hint boolean is read further down
                    // only when it is set.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x2a4L) != 0) {
                if (enabledAndNotFlagged) {
                    dirtyFlags |= 0x2000L | 0x80000000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x2a4L) != 0) {
                // For example, enabled true with the flag false shows llBottom, subtitleText and
                // actionButton. With the flag true, the first two visibilities become GONE and
                // llBottom becomes INVISIBLE.
                readyGoneVisibility = enabledAndNotFlagged ? View.VISIBLE : View.GONE;
                readyInvisibleVisibility = enabledAndNotFlagged ? View.VISIBLE : View.INVISIBLE;
            } else {
                readyGoneVisibility = 0;
                readyInvisibleVisibility = 0;
            }
        } else {
            enabledAndNotFlagged = false;
            readyGoneVisibility = 0;
            readyInvisibleVisibility = 0;
        }
        long flaggedDirty = dirtyFlags & 0x2a4L;
        int flaggedVisibility;
        if (flaggedDirty != 0) {
            // This makes flaggedVisibility mean enabled && flag. For example, enabled false gives
            // a GONE tvValue2 even when the flag is set.
            if (!enabledValue) {
                flagValue = false;
            }
            if (flaggedDirty != 0) {
                dirtyFlags |= flagValue ? 0x2000000L : 0x1000000L;
            }
            if (!flagValue) {
                flaggedVisibility = View.GONE;
            } else {
                flaggedVisibility = View.VISIBLE;
            }
        } else {
            flaggedVisibility = 0;
        }
        boolean hintValue;
        // visibleFlag is read, and registered at local id 6, only when this pass took the
        // enabled-and-not-flagged branch.
        if ((dirtyFlags & 0x800L) != 0) {
            android.databinding.ObservableBoolean hintField;
            if (itemModel != null) {
                hintField = itemModel.visibleFlag;
            } else {
                hintField = null;
            }
            updateRegistration(6, hintField);
            if (hintField != null) {
                hintValue = hintField.get();
            } else {
                hintValue = false;
            }
        } else {
            hintValue = false;
        }
        long hintDirty = dirtyFlags & 0x2e4L;
        int hintVisibility;
        if (hintDirty != 0) {
            // tvTitle is visible only when enabled, not flagged and visibleFlag are all true. With
            // enabled true, flag false and visibleFlag true it shows; setting the flag makes it
            // GONE.
            if (!enabledAndNotFlagged) {
                hintValue = false;
            }
            if (hintDirty != 0) {
                dirtyFlags |= hintValue ? 0x8000L : 0x4000L;
            }
            hintVisibility = !hintValue ? View.GONE : View.VISIBLE;
        } else {
            hintVisibility = 0;
        }

        if ((dirtyFlags & 0x2a0L) != 0) {
            this.llContainer.setVisibility(enabledVisibility);
            this.antiLostSwitch.setEnabled(switchEnabled);
            // View.setAlpha exists only from API level 11, so older builds skip the fade.
            if (getBuildSdkInt() >= 11) {
                this.clContent.setAlpha(enabledAlpha);
            }
        }
        // A new title bar model (0x100) or a full refresh (0x200) passes the model to the header.
        if ((dirtyFlags & 0x300L) != 0) {
            headerBinding.setModel(model);
        }
        if ((dirtyFlags & 0x2a4L) != 0) {
            this.llBottom.setVisibility(readyInvisibleVisibility);
            this.subtitleText.setVisibility(readyGoneVisibility);
            this.actionButton.setVisibility(readyGoneVisibility);
            this.tvValue2.setVisibility(flaggedVisibility);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // actionButton shows the status value taken from the model's subtitleText field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, statusValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            this.hintText.setVisibility(flagVisibility);
        }
        if ((dirtyFlags & 0x2e4L) != 0) {
            // tvTitle follows the combined hint visibility computed above.
            this.tvTitle.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue2, valueText);
        }
        // The header's pending bindings are flushed on every pass.
        executeBindingsOn(headerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 takes the view model and id 2 takes the title bar model. Other ids return false,
        // and a wrong type fails the cast.
        if (3 == variableId) {
            setViewModel((SettingsFlagsModel) variable);
        } else if (2 == variableId) {
            setTitleBar((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
