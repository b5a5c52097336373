/*
 * Binds a screen of texts, visibility frames, a progress bar, an icon and a button, plus an
 * included header, to two variables. A VersionViewModel supplies eleven observable fields, each
 * watched in its own slot 0 to 10 and owning one bit of mDirtyFlags, plus a device icon read
 * through a plain method. A SharePanelModel goes straight to the header. executeBindings rereads
 * only the fields whose own bit, the profile bit 0x1000 or the rebind-everything bit 0x2000 is
 * set, and writes each to the views it drives.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.device.control.SharePanelModel;
import app.device.control.VersionViewModel;
import app.ui.binding.ToolbarBinding;

import com.meldatro.net.R;

public class SettingsSwitchBinding extends LoadingItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots: tagged views 0 to 13, the header include at 14 under the root, and id-only
        // views at 15 to 17.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"header_with_btn_layout"},
            new int[] {14},
            new int[] {R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slc_update_pic, 15);
        sViewsWithIds.put(R.id.slc_mini_update_pic, 16);
        sViewsWithIds.put(R.id.pb_progress, 17);
    }
    /**
     * Bits 0x1 to 0x400 belong to observable slots 0 to 10 in order, 0x800 to the SharePanelModel,
     * 0x1000 to the VersionViewModel and 0x2000 to rebind everything. -1 keeps every bit set until
     * the constructor's invalidateAll assigns 0x2000.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ToolbarBinding mHeaderBinding;
    public final FrameLayout mFrameRoot;
    public final TextView mStatusText;
    public final TextView mTitleText;
    public final FrameLayout mFrameAlert;
    public final TextView mLabelText;
    public final FrameLayout mFrameAction;
    public final TextView mActionText;
    public final TextView mValueText;
    public final RelativeLayout mRowLayout;

    public SettingsSwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the 18-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SettingsSwitchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, one per field handler in onFieldChange. The
        // ProgressBar casts at 17 and 3 and the ImageView casts at 16, 1 and 15 must match the
        // layout's view types at those indices.
        super(bindingComponent, root, 11
        , (TextView) bindings[8]
        , (ProgressBar) bindings[17]
        , (ProgressBar) bindings[3]
        , (ImageView) bindings[16]
        , (ImageView) bindings[1]
        , (ImageView) bindings[15]
        , (Button) bindings[13]
        , (TextView) bindings[10]
        );
        // Each view that receives a bound value has its tag reset; the id-only views at 15 to 17
        // are left as they are.
        this.tvDetail.setTag(null);
        this.mHeaderBinding = (ToolbarBinding) bindings[14];
        setContainedBinding(this.mHeaderBinding);
        this.mFrameRoot = (FrameLayout) bindings[0];
        this.mFrameRoot.setTag(null);
        this.mStatusText = (TextView) bindings[11];
        this.mStatusText.setTag(null);
        this.mTitleText = (TextView) bindings[12];
        this.mTitleText.setTag(null);
        this.mFrameAlert = (FrameLayout) bindings[2];
        this.mFrameAlert.setTag(null);
        this.mLabelText = (TextView) bindings[4];
        this.mLabelText.setTag(null);
        this.mFrameAction = (FrameLayout) bindings[5];
        this.mFrameAction.setTag(null);
        this.mActionText = (TextView) bindings[6];
        this.mActionText.setTag(null);
        this.mValueText = (TextView) bindings[7];
        this.mValueText.setTag(null);
        this.mRowLayout = (RelativeLayout) bindings[9];
        this.mRowLayout.setTag(null);
        this.pbLoading.setTag(null);
        this.ivRight.setTag(null);
        this.btnGo.setTag(null);
        this.tvTitle.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2000 makes every mask in executeBindings match, so the next pass
                // rereads all fields, the icon and the header model.
                mDirtyFlags = 0x2000L;
        }
        // The header's flags are separate, so it needs its own invalidation.
        this.mHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while this binding or the included header still has unapplied bits.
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
        // Id 3 takes the VersionViewModel and id 2 the SharePanelModel. Any other id returns
        // false, and a value of the wrong type throws ClassCastException from the cast.
        if (variableId == 3) {
            setProfileViewModel((VersionViewModel) variable);
        } else if (variableId == 2) {
            setListViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setProfileViewModel(VersionViewModel ProfileViewModel) {
        // Unlike the field slots, the VersionViewModel object is not registered with
        // updateRegistration, so only this setter, not a notice from the object, marks bit 0x1000.
        this.mProfileViewModel = ProfileViewModel;
        synchronized(this) {
            // 0x1000 is in every profile mask, so a new profile rereads and re-registers all
            // eleven fields and the icon.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setListViewModel(SharePanelModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized(this) {
            // 0x800 appears only in the header mask 0x2800 and not in 0x37ff, so a new
            // SharePanelModel rereads nothing from the profile.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration in executeBindings; slot n sets
        // bit 1 << n, so slot 5 sets 0x20. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonText(fieldId);
            case 1 :
                return onChangeTitleText(fieldId);
            case 2 :
                return onChangeStatusText(fieldId);
            case 3 :
                return onChangeAlertVisibility(fieldId);
            case 4 :
                return onChangeProgressVisibility(fieldId);
            case 5 :
                return onChangeActionText(fieldId);
            case 6 :
                return onChangeLabelText(fieldId);
            case 7 :
                return onChangeRowVisibility(fieldId);
            case 8 :
                return onChangeActionVisibility(fieldId);
            case 9 :
                return onChangeValueText(fieldId);
            case 10 :
                return onChangeTipText(fieldId);
        }
        return false;
    }
    /**
     * Slot 0, checkButtonText, drives btnGo.
     */
    public final boolean onChangeButtonText(int fieldId) {
        // In every handler here and below, only fieldId 0, a whole-object change, sets the bit;
        // other property ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, versionText, drives tvTitle.
     */
    public final boolean onChangeTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, statusText, drives mStatusText.
     */
    public final boolean onChangeStatusText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, upgradeVisibility, drives mFrameAlert.
     */
    public final boolean onChangeAlertVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, progressVisibility, drives pbLoading.
     */
    public final boolean onChangeProgressVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, checkingText, drives mActionText.
     */
    public final boolean onChangeActionText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, sizeText, drives mLabelText.
     */
    public final boolean onChangeLabelText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, updatedVisibility, drives mRowLayout.
     */
    public final boolean onChangeRowVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, checkButtonVisibility, drives mFrameAction.
     */
    public final boolean onChangeActionVisibility(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, downloadedText, drives both mTitleText and mValueText.
     */
    public final boolean onChangeValueText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, descriptionText, drives tvDetail.
     */
    public final boolean onChangeTipText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock lets a change that lands mid-pass schedule
        // a fresh pass rather than be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SharePanelModel listViewModel = mListViewModel;
        VersionViewModel profileViewModel = mProfileViewModel;
        // Defaults apply when the profile or a field is null: texts null, visibility 0, which is
        // View.VISIBLE, and icon resource 0.
        java.lang.CharSequence profileViewModelTipText = null;
        java.lang.String profileViewModelStatusText = null;
        int profileViewModelAlertVisibility = 0;
        int profileViewModelProgressVisibility = 0;
        java.lang.String profileViewModelLabelText = null;
        java.lang.String profileViewModelButtonText = null;
        java.lang.String profileViewModelTitleText = null;
        int profileViewModelActionVisibility = 0;
        java.lang.String profileViewModelActionText = null;
        int profileViewModelRowVisibility = 0;
        java.lang.String profileViewModelValueText = null;
        int profileViewModelIconBackground = 0;

        // 0x37ff is every bit except 0x800, so a pass caused only by a new SharePanelModel skips
        // all profile reads.
        if ((dirtyFlags & 0x37ffL) != 0) {
            // getDeviceIcon is a plain method, not an observable, so the icon refreshes only when
            // the profile is replaced or everything is rebound.
            if ((dirtyFlags & 0x3000L) != 0 && profileViewModel != null) {
                profileViewModelIconBackground = profileViewModel.getDeviceIcon();
            }
            // Each block below tests 0x3000 plus its own bit. Before reading, it re-points its
            // slot at the field of the current profile, dropping any observer on an earlier
            // profile's field. A null field leaves the slot cleared and the default value in
            // place.
            if ((dirtyFlags & 0x3001L) != 0) {
                android.databinding.ObservableField buttonTextField = null;
                if (profileViewModel != null) {
                    buttonTextField = profileViewModel.checkButtonText;
                }
                updateRegistration(0, buttonTextField);
                if (buttonTextField != null) {
                    // ObservableField is used raw here, so a stored value that is not a String
                    // throws ClassCastException at this cast.
                    profileViewModelButtonText = (java.lang.String) buttonTextField.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                android.databinding.ObservableField titleTextField = null;
                if (profileViewModel != null) {
                    titleTextField = profileViewModel.versionText;
                }
                updateRegistration(1, titleTextField);
                if (titleTextField != null) {
                    profileViewModelTitleText = (java.lang.String) titleTextField.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                android.databinding.ObservableField statusTextField = null;
                if (profileViewModel != null) {
                    statusTextField = profileViewModel.statusText;
                }
                updateRegistration(2, statusTextField);
                if (statusTextField != null) {
                    profileViewModelStatusText = (java.lang.String) statusTextField.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                android.databinding.ObservableInt alertVisibilityField = null;
                if (profileViewModel != null) {
                    alertVisibilityField = profileViewModel.upgradeVisibility;
                }
                updateRegistration(3, alertVisibilityField);
                if (alertVisibilityField != null) {
                    profileViewModelAlertVisibility = alertVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                android.databinding.ObservableInt progressVisibilityField = null;
                if (profileViewModel != null) {
                    progressVisibilityField = profileViewModel.progressVisibility;
                }
                updateRegistration(4, progressVisibilityField);
                if (progressVisibilityField != null) {
                    profileViewModelProgressVisibility = progressVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                android.databinding.ObservableField actionTextField = null;
                if (profileViewModel != null) {
                    actionTextField = profileViewModel.checkingText;
                }
                updateRegistration(5, actionTextField);
                if (actionTextField != null) {
                    profileViewModelActionText = (java.lang.String) actionTextField.get();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                android.databinding.ObservableField labelTextField = null;
                if (profileViewModel != null) {
                    labelTextField = profileViewModel.sizeText;
                }
                updateRegistration(6, labelTextField);
                if (labelTextField != null) {
                    profileViewModelLabelText = (java.lang.String) labelTextField.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                android.databinding.ObservableInt rowVisibilityField = null;
                if (profileViewModel != null) {
                    rowVisibilityField = profileViewModel.updatedVisibility;
                }
                updateRegistration(7, rowVisibilityField);
                if (rowVisibilityField != null) {
                    profileViewModelRowVisibility = rowVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                android.databinding.ObservableInt actionVisibilityField = null;
                if (profileViewModel != null) {
                    actionVisibilityField = profileViewModel.checkButtonVisibility;
                }
                updateRegistration(8, actionVisibilityField);
                if (actionVisibilityField != null) {
                    profileViewModelActionVisibility = actionVisibilityField.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                android.databinding.ObservableField valueTextField = null;
                if (profileViewModel != null) {
                    valueTextField = profileViewModel.downloadedText;
                }
                updateRegistration(9, valueTextField);
                if (valueTextField != null) {
                    profileViewModelValueText = (java.lang.String) valueTextField.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                android.databinding.ObservableField tipTextField = null;
                if (profileViewModel != null) {
                    tipTextField = profileViewModel.descriptionText;
                }
                updateRegistration(10, tipTextField);
                if (tipTextField != null) {
                    // descriptionText is cast to CharSequence rather than String, so it may hold
                    // styled text.
                    profileViewModelTipText = (java.lang.CharSequence) tipTextField.get();
                }
            }
        }

        if ((dirtyFlags & 0x3400L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(tvDetail, profileViewModelTipText);
        }
        // 0x2800 is the SharePanelModel bit plus rebind-everything; the header never depends on
        // the profile.
        if ((dirtyFlags & 0x2800L) != 0) {
                mHeaderBinding.setModel(listViewModel);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(mStatusText, profileViewModelStatusText);
        }
        // downloadedText is written to both mTitleText and mValueText, while versionText goes to
        // tvTitle further down.
        if ((dirtyFlags & 0x3200L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(mTitleText, profileViewModelValueText);
                android.databinding.adapters.TextViewBindingAdapter.setText(mValueText, profileViewModelValueText);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                mFrameAlert.setVisibility(profileViewModelAlertVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(mLabelText, profileViewModelLabelText);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                mFrameAction.setVisibility(profileViewModelActionVisibility);
        }
        // Example: checkingText changes, so onFieldChange(5, …, 0) sets 0x20. Of all the masks,
        // only 0x37ff and 0x3020 match, so only mActionText is rewritten.
        if ((dirtyFlags & 0x3020L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(mActionText, profileViewModelActionText);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                mRowLayout.setVisibility(profileViewModelRowVisibility);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
                pbLoading.setVisibility(profileViewModelProgressVisibility);
        }
        // With no profile the icon resource stays 0 and is applied as it is.
        if ((dirtyFlags & 0x3000L) != 0) {
                ivRight.setBackgroundResource(profileViewModelIconBackground);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(btnGo, profileViewModelButtonText);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, profileViewModelTitleText);
        }
            // Called outside every mask so the header flushes its own pending changes on each
            // pass.
            executeBindingsOn(mHeaderBinding);
    }
}
