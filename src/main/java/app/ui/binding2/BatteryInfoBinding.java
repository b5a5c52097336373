/*
 * Binds a battery screen layout to two inputs. A SharePanelModel is handed to the included header
 * binding, and a LoginFieldHolder supplies two observable string fields that fill titleText and
 * valueText. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and refreshes just the views whose bits are
 * set. The bits are 0x1 for the header, 0x2 and 0x4 for the two fields, 0x8 for the model, 0x10
 * for the holder and 0x20 for a full invalidation. The constructor maps every view before calling
 * invalidateAll, which schedules the first full pass.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.LoginFieldHolder;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.BatteryView;

public class BatteryInfoBinding extends BatteryBinding {

  /**
   * Slot 0, the root, holds one included header layout whose binding lands in slot 3 of the
   * 12-slot array.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(
        0
        , new String[] {"header_with_btn_layout"}
        , new int[] {3}
        , new int[] {R.layout.header_with_btn_layout});
    // Views found by resource id go to slots 4 to 11; slots 0 to 2 are found by binding tag and
    // slot 3 is the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_divide, 4);
    sViewsWithIds.put(R.id.irc_info, 5);
    sViewsWithIds.put(R.id.battery_layout, 6);
    sViewsWithIds.put(R.id.battery_view, 7);
    sViewsWithIds.put(R.id.irc_buttons, 8);
    sViewsWithIds.put(R.id.bottom_layout_id, 9);
    sViewsWithIds.put(R.id.button_left, 10);
    sViewsWithIds.put(R.id.button_right, 11);
  }

  public final RelativeLayout rootLayout;
  public final TextView titleText;
  public final TextView valueText;

  public BatteryInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view hierarchy once and fills a 12-entry array from the include and id
    // tables above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed to the superclass and to this constructor
  private BatteryInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of local observable slots: header (0), username field (1) and password field
    // (2), matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (LinearLayout) bindings[6]
        , (BatteryView) bindings[7]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (ToolbarBinding) bindings[3]
        , (RecyclerView) bindings[8]
        , (LinearLayout) bindings[5]
        , (View) bindings[4]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The binding tag that mapBindings used to locate this view is cleared once the view is found.
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.valueText = (TextView) bindings[2];
    this.valueText.setTag(null);
    // The root is tagged with this binding so DataBindingUtil can look the binding up again from
    // the view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    // This comes last because it schedules executeBindings, which reads the fields assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x20 alone is enough, since every mask tested in executeBindings (0x36, 0x32, 0x34, 0x28)
      // contains it, so the next pass refreshes the header, title and value.
      mDirtyFlags = 0x20L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included header also counts, because executeBindings flushes it as well.
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setModel(SharePanelModel DeviceInfo) {
    this.deviceInfo = DeviceInfo;
    synchronized (this) {
      // 0x8 appears only in mask 0x28, so a new model reaches the header without re-reading the
      // holder's fields.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setBatteryState(LoginFieldHolder BatteryState) {
    this.batteryState = BatteryState;
    synchronized(this) {
        // 0x10 is in both 0x32 and 0x34, so a new holder re-reads both fields and moves both
        // listeners to the new holder's fields.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; an unknown slot reports no change.
    switch (localFieldId) {
      case 0: {
        ToolbarBinding header = (ToolbarBinding) object;
        return onChangeHeaderBinding(fieldId);
      }
      case 1: {
        android.databinding.ObservableField field = (android.databinding.ObservableField) object;
        return onChangeBatteryStateUsernameField(fieldId);
      }
      case 2: {
        android.databinding.ObservableField field = (android.databinding.ObservableField) object;
        return onChangeBatteryStatePasswordField(fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeHeaderBinding(int fieldId) {
    // Only fieldId 0, the whole-value notification, marks the binding dirty; any other id returns
    // false and no rebind follows.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeBatteryStateUsernameField(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeBatteryStatePasswordField(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SharePanelModel DeviceInfo = this.deviceInfo;
    String BatteryStateUsernameFieldGet = null;
    android.databinding.ObservableField BatteryStatePasswordField = null;
    android.databinding.ObservableField BatteryStateUsernameField = null;
    String BatteryStatePasswordFieldGet = null;
    LoginFieldHolder BatteryState = this.batteryState;

    if ((dirtyFlags & 0x36L) != 0) {


      // For example, a username change sets 0x2: 0x2 & 0x32 is nonzero, so this branch runs, while
      // 0x2 & 0x34 is zero, so the password branch is skipped.
      if ((dirtyFlags & 0x32L) != 0) {
        if (BatteryState != null) {
          // read batteryState.usernameField
          BatteryStateUsernameField = BatteryState.usernameField;
        }
        // This runs even with null, so a missing holder or field stops calling back on slot 1.
        updateRegistration(1, BatteryStateUsernameField);


        // With no holder or no field, the title is set to null.
        if (BatteryStateUsernameField != null) {
          // read batteryState.usernameField's value
          BatteryStateUsernameFieldGet = (String) BatteryStateUsernameField.get();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        if (BatteryState != null) {
          // read batteryState.passwordField
          BatteryStatePasswordField = BatteryState.passwordField;
        }
        updateRegistration(2, BatteryStatePasswordField);


        if (BatteryStatePasswordField != null) {
          // read batteryState.passwordField's value
          BatteryStatePasswordFieldGet = (String) BatteryStatePasswordField.get();
        }
      }
    }
    // 0x28 means the model changed (0x8) or everything was invalidated (0x20).
    if ((dirtyFlags & 0x28L) != 0) {

      this.headerBinding.setModel(DeviceInfo);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, BatteryStateUsernameFieldGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, BatteryStatePasswordFieldGet);
    }
    // The header's own pending bindings are flushed after its model is set, so both update in the
    // same pass.
    executeBindingsOn(headerBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 3 match the ids passed to notifyPropertyChanged by the setters; any other id
        // returns false to show this layout has no such variable.
        if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else if (3 == variableId) {
            setBatteryState((LoginFieldHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
