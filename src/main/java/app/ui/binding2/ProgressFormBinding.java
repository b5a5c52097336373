/*
 * Binds a progress form layout to a SharePanelModel, which is forwarded to the included header,
 * and to a VersionViewModel whose eleven observable fields drive texts and visibilities. Each
 * observable owns one local slot and one dirty bit, with slot n using bit 1<<n (0x1 through
 * 0x400). The item uses 0x800, the view model 0x1000 and a full invalidation 0x2000. Setters and
 * field callbacks only set bits and request a rebind; executeBindings takes the bits, re-reads and
 * re-registers just the affected fields, then writes only the matching views. Replacing the view
 * model or invalidating touches every field mask, while setting the item reaches only the header.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.device.control.VersionViewModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class ProgressFormBinding extends ProgressButtonBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    // There are 15 slots: 0 to 12 are views found by binding tag, 13 is the included header, and
    // 14 is a progress bar found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(
        0
        , new String[] {"header_with_btn_layout"}
        , new int[] {13}
        , new int[] {R.layout.header_with_btn_layout});
    sViewsWithIds = new SparseIntArray();
    // Only the progress bar is looked up by id; every other view is located through its binding
    // tag.
    sViewsWithIds.put(R.id.pb_progress, 14);
  }
  public final FrameLayout rootFrame;
  public final LinearLayout updatedLayout;
  public final TextView downloadedText;
  public final TextView sizeText;
  public final TextView checkingText;
  public final FrameLayout progressFrame;
  public final TextView versionText;
  public final TextView sizeLabel;
  public final TextView descriptionText;
  public final RelativeLayout checkButtonLayout;
    public final ToolbarBinding headerLayout;

  public ProgressFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills the 15-entry array once from the include and id tables above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed to the superclass and to this constructor
  private ProgressFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 11 is the number of observable slots, one for each VersionViewModel field handled in
    // onFieldChange.
    super(bindingComponent, root, 11
        , (ProgressBar) bindings[14]
        , (ProgressBar) bindings[2]
        , (Button) bindings[12]
        , (TextView) bindings[9]
        );
    this.headerLayout = (ToolbarBinding) bindings[13];
    ViewDataBinding headerBinding = this.headerLayout;
    if (headerBinding != null) {
        // Linking the header as a contained binding routes its rebind requests through this
        // parent.
        setContainedBinding(headerBinding);
    }
    this.rootFrame = (FrameLayout) bindings[0];
    // Each tagged view has its binding tag cleared once it is located; slot 14 was found by id and
    // is not touched here.
    this.rootFrame.setTag(null);
    this.updatedLayout = (LinearLayout) bindings[1];
    this.updatedLayout.setTag(null);
    this.downloadedText = (TextView) bindings[10];
    this.downloadedText.setTag(null);
    this.sizeText = (TextView) bindings[11];
    this.sizeText.setTag(null);
    this.checkingText = (TextView) bindings[3];
    this.checkingText.setTag(null);
    this.progressFrame = (FrameLayout) bindings[4];
    this.progressFrame.setTag(null);
    this.versionText = (TextView) bindings[5];
    this.versionText.setTag(null);
    this.sizeLabel = (TextView) bindings[6];
    this.sizeLabel.setTag(null);
    this.descriptionText = (TextView) bindings[7];
    this.descriptionText.setTag(null);
    this.checkButtonLayout = (RelativeLayout) bindings[8];
    this.checkButtonLayout.setTag(null);
    // These three fields come from tagged slots passed to the superclass above, so their tags are
    // cleared as well.
    this.progressBarIndeterminate.setTag(null);
    this.actionButton.setTag(null);
    this.tvStatus.setTag(null);
    // The root is tagged with this binding so DataBindingUtil can look the binding up again from
    // the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // This comes last because it schedules executeBindings, which reads every field assigned
    // above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2000 alone suffices, since it is inside every mask executeBindings tests; for example,
        // 0x2000 & 0x3001 and 0x2000 & 0x2800 are both nonzero.
        mDirtyFlags = 0x2000L;
    }
    headerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work inside the header counts too, since executeBindings flushes it.
    if (headerLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 2 and 3 match the ids passed to notifyPropertyChanged by the setters; any other id
    // returns false to show this layout has no such variable.
    if (variableId == 2) {
      setItem((SharePanelModel) variable);
    } else if (variableId == 3) {
      setDeviceState((VersionViewModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setItem(SharePanelModel Item) {
    this.item = Item;
    synchronized(this) {
        // 0x800 appears only in mask 0x2800, and the outer 0x37ff test excludes it, so a new item
        // reaches the header without re-reading any view model field.
        mDirtyFlags |= 0x800L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setDeviceState(VersionViewModel DeviceState) {
    this.deviceState = DeviceState;
    synchronized(this) {
        // 0x1000 is in every field mask from 0x3001 to 0x3400, so a new view model re-reads all
        // eleven fields and moves every listener to its fields.
        mDirtyFlags |= 0x1000L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; slots 3, 4, 7 and 8
    // hold ObservableInt visibilities and the rest hold text fields.
    switch (localFieldId) {
        case 0 : {
            android.databinding.ObservableField field = (android.databinding.ObservableField) object;
            return onChangeCheckButtonText(fieldId);
        }
        case 1 : {
            android.databinding.ObservableField field = (android.databinding.ObservableField) object;
            return onChangeStatusText(fieldId);
        }
        case 2 : {
            android.databinding.ObservableField field = (android.databinding.ObservableField) object;
            return onChangeDownloadedText(fieldId);
        }
        case 3 : {
            android.databinding.ObservableInt field = (android.databinding.ObservableInt) object;
            return onChangeUpdatedVisibility(fieldId);
        }
        case 4 : {
            android.databinding.ObservableInt field = (android.databinding.ObservableInt) object;
            return onChangeUpgradeVisibility(fieldId);
        }
        case 5 : {
            android.databinding.ObservableField field = (android.databinding.ObservableField) object;
            return onChangeVersionText(fieldId);
        }
        case 6 : {
            android.databinding.ObservableField field = (android.databinding.ObservableField) object;
            return onChangeCheckingText(fieldId);
        }
        case 7 : {
            android.databinding.ObservableInt field = (android.databinding.ObservableInt) object;
            return onChangeCheckButtonVisibility(fieldId);
        }
        case 8 : {
            android.databinding.ObservableInt field = (android.databinding.ObservableInt) object;
            return onChangeProgressVisibility(fieldId);
        }
        case 9 : {
            android.databinding.ObservableField field = (android.databinding.ObservableField) object;
            return onChangeSizeText(fieldId);
        }
        case 10 : {
            android.databinding.ObservableField field = (android.databinding.ObservableField) object;
            return onChangeDescriptionText(fieldId);
        }
    }
    return false;
  }
  public final boolean onChangeCheckButtonText(int fieldId) {
    // Only fieldId 0, the whole-value notification, marks the binding dirty; any other id returns
    // false and no rebind follows.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 1 (statusText) sets 0x2, which is read under 0x3002 and written to tvStatus.
   */
  public final boolean onChangeStatusText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 2 (downloadedText) sets 0x4, which is read under 0x3004 and written to the downloadedText
   * view.
   */
  public final boolean onChangeDownloadedText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 3 (updatedVisibility) sets 0x8, which drives the visibility of updatedLayout.
   */
  public final boolean onChangeUpdatedVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 4 (upgradeVisibility) sets 0x10, which drives the visibility of progressBarIndeterminate.
   */
  public final boolean onChangeUpgradeVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 5 (versionText) sets 0x20, which is written to the versionText view.
   */
  public final boolean onChangeVersionText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 6 (checkingText) sets 0x40, which is written to the checkingText view.
   */
  public final boolean onChangeCheckingText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 7 (checkButtonVisibility) sets 0x80, which drives the visibility of checkButtonLayout.
   */
  public final boolean onChangeCheckButtonVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 8 (progressVisibility) sets 0x100, which drives the visibility of progressFrame.
   */
  public final boolean onChangeProgressVisibility(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x100L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 9 (sizeText) sets 0x200, which is written to both sizeText and sizeLabel.
   */
  public final boolean onChangeSizeText(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x200L;
        }
        return true;
    }
    return false;
  }
  /**
   * Slot 10 (descriptionText) sets 0x400, which is written to the descriptionText view.
   */
  public final boolean onChangeDescriptionText(int fieldId) {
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
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for another pass instead of being lost.
        mDirtyFlags = 0;
    }
    SharePanelModel Item = this.item;
    // When a branch runs with no view model or no field, its visibility stays 0, which is
    // View.VISIBLE, and its text stays null.
    int visibilityUpdatedLayoutVisibility = 0;
    VersionViewModel DeviceState = this.deviceState;
    String ViewModelVersionTextGet = null;
    android.databinding.ObservableInt ViewModelCheckButtonVisibility = null;
    int visibilityCheckButtonLayoutVisibility = 0;
    int visibilityProgressBarVisibility = 0;
    android.databinding.ObservableInt ViewModelProgressVisibility = null;
    android.databinding.ObservableField ViewModelCheckButtonText = null;
    String ViewModelSizeTextGet = null;
    String ViewModelCheckingTextGet = null;
    int visibilityProgressFrameVisibility = 0;
    android.databinding.ObservableField ViewModelSizeText = null;
    android.databinding.ObservableInt ViewModelUpdatedVisibility = null;
    int visibilityProgressBarIndeterminateVisibility = 0;
    android.databinding.ObservableField ViewModelVersionText = null;
    String ViewModelCheckButtonTextGet = null;
    android.databinding.ObservableField ViewModelCheckingText = null;
    android.databinding.ObservableField ViewModelDescriptionText = null;
    CharSequence ViewModelDescriptionTextGet = null;
    android.databinding.ObservableField ViewModelStatusText = null;
    String ViewModelStatusTextGet = null;
    android.databinding.ObservableInt ViewModelUpgradeVisibility = null;
    android.databinding.ObservableField ViewModelDownloadedText = null;
    String ViewModelDownloadedTextGet = null;

    // 0x37ff covers the eleven field bits plus 0x1000 and 0x2000 but not 0x800, so an item-only
    // change skips every read.
    if ((dirtyFlags & 0x37ffL) != 0) {


        // For example, statusText firing on slot 1 sets 0x2: 0x2 & 0x3001 is zero, so this block
        // is skipped, and only the 0x3002 block and the tvStatus write run.
        if ((dirtyFlags & 0x3001L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.checkButtonText
                    ViewModelCheckButtonText = DeviceState.checkButtonText;
                }
                // This runs even with null, so a replaced or missing field stops calling back on
                // slot 0.
                updateRegistration(0, ViewModelCheckButtonText);


                if (ViewModelCheckButtonText != null) {
                    // read deviceState.checkButtonText's value
                    ViewModelCheckButtonTextGet = (String) ViewModelCheckButtonText.get();
                }
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.statusText
                    ViewModelStatusText = DeviceState.statusText;
                }
                updateRegistration(1, ViewModelStatusText);


                if (ViewModelStatusText != null) {
                    // read deviceState.statusText's value
                    ViewModelStatusTextGet = (String) ViewModelStatusText.get();
                }
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.downloadedText
                    ViewModelDownloadedText = DeviceState.downloadedText;
                }
                updateRegistration(2, ViewModelDownloadedText);


                if (ViewModelDownloadedText != null) {
                    // read deviceState.downloadedText's value
                    ViewModelDownloadedTextGet = (String) ViewModelDownloadedText.get();
                }
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.updatedVisibility
                    ViewModelUpdatedVisibility = DeviceState.updatedVisibility;
                }
                updateRegistration(3, ViewModelUpdatedVisibility);


                if (ViewModelUpdatedVisibility != null) {
                    // read deviceState.updatedVisibility's value
                    visibilityUpdatedLayoutVisibility = ViewModelUpdatedVisibility.get();
                }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.upgradeVisibility
                    ViewModelUpgradeVisibility = DeviceState.upgradeVisibility;
                }
                updateRegistration(4, ViewModelUpgradeVisibility);


                // The upgradeVisibility value feeds progressBarIndeterminate in the 0x3010 write
                // below.
                if (ViewModelUpgradeVisibility != null) {
                    // read deviceState.upgradeVisibility's value
                    visibilityProgressBarIndeterminateVisibility = ViewModelUpgradeVisibility.get();
                }
        }
        if ((dirtyFlags & 0x3020L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.versionText
                    ViewModelVersionText = DeviceState.versionText;
                }
                updateRegistration(5, ViewModelVersionText);


                if (ViewModelVersionText != null) {
                    // read deviceState.versionText's value
                    ViewModelVersionTextGet = (String) ViewModelVersionText.get();
                }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.checkingText
                    ViewModelCheckingText = DeviceState.checkingText;
                }
                updateRegistration(6, ViewModelCheckingText);


                if (ViewModelCheckingText != null) {
                    // read deviceState.checkingText's value
                    ViewModelCheckingTextGet = (String) ViewModelCheckingText.get();
                }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.checkButtonVisibility
                    ViewModelCheckButtonVisibility = DeviceState.checkButtonVisibility;
                }
                updateRegistration(7, ViewModelCheckButtonVisibility);


                if (ViewModelCheckButtonVisibility != null) {
                    // read deviceState.checkButtonVisibility's value
                    visibilityCheckButtonLayoutVisibility = ViewModelCheckButtonVisibility.get();
                }
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.progressVisibility
                    ViewModelProgressVisibility = DeviceState.progressVisibility;
                }
                updateRegistration(8, ViewModelProgressVisibility);


                // The progressVisibility value feeds progressFrame in the 0x3100 write below.
                if (ViewModelProgressVisibility != null) {
                    // read deviceState.progressVisibility's value
                    visibilityProgressFrameVisibility = ViewModelProgressVisibility.get();
                }
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.sizeText
                    ViewModelSizeText = DeviceState.sizeText;
                }
                updateRegistration(9, ViewModelSizeText);


                if (ViewModelSizeText != null) {
                    // read deviceState.sizeText's value
                    ViewModelSizeTextGet = (String) ViewModelSizeText.get();
                }
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                if (DeviceState != null) {
                    // read deviceState.descriptionText
                    ViewModelDescriptionText = DeviceState.descriptionText;
                }
                updateRegistration(10, ViewModelDescriptionText);


                // The description is read as a CharSequence, so styled text keeps its spans when
                // set on descriptionText.
                if (ViewModelDescriptionText != null) {
                    // read deviceState.descriptionText's value
                    ViewModelDescriptionTextGet = (CharSequence) ViewModelDescriptionText.get();
                }
        }
    }
    // 0x2800 means the item was set (0x800) or everything was invalidated (0x2000).
    if ((dirtyFlags & 0x2800L) != 0) {

        this.headerLayout.setModel(Item);
    }
    // Each write below reuses its read mask, so a view is touched only when its value was just
    // re-read in the same pass.
    if ((dirtyFlags & 0x3008L) != 0) {

        this.updatedLayout.setVisibility(visibilityUpdatedLayoutVisibility);
    }
    if ((dirtyFlags & 0x3004L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.downloadedText, ViewModelDownloadedTextGet);
    }
    if ((dirtyFlags & 0x3200L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, ViewModelSizeTextGet);
        // One sizeText value fills both the sizeText view and sizeLabel.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeLabel, ViewModelSizeTextGet);
    }
    if ((dirtyFlags & 0x3040L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.checkingText, ViewModelCheckingTextGet);
    }
    if ((dirtyFlags & 0x3100L) != 0) {

        this.progressFrame.setVisibility(visibilityProgressFrameVisibility);
    }
    if ((dirtyFlags & 0x3020L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, ViewModelVersionTextGet);
    }
    if ((dirtyFlags & 0x3400L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, ViewModelDescriptionTextGet);
    }
    if ((dirtyFlags & 0x3080L) != 0) {

        this.checkButtonLayout.setVisibility(visibilityCheckButtonLayoutVisibility);
    }
    if ((dirtyFlags & 0x3010L) != 0) {

        this.progressBarIndeterminate.setVisibility(visibilityProgressBarIndeterminateVisibility);
    }
    if ((dirtyFlags & 0x3001L) != 0) {

        // The checkButtonText value goes to actionButton, while checkButtonVisibility controls
        // checkButtonLayout.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, ViewModelCheckButtonTextGet);
    }
    if ((dirtyFlags & 0x3002L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, ViewModelStatusTextGet);
    }
    // The header's own pending bindings are flushed after its model is set, so both update in the
    // same pass.
    executeBindingsOn(headerLayout);
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
