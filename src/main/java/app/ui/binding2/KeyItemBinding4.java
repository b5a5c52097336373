/*
 * Binds one key list item to a DeviceStatusModel: an icon chosen from the record's status and
 * synced flag, the record name and its color, and the visibility of the status text, share icon
 * and lock icon. setModel, invalidateAll and the observable change callbacks each OR a bit into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits and refreshes
 * only the views whose inputs changed. It uses three listener slots: 0 for countVisibility, 1 for
 * indicatorVisibility and 2 for the model itself.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.net.R;
import app.device.control.DeviceStatusModel;
import net.valroza.packet.FingerRecord;

public class KeyItemBinding4 extends FrameBinding3 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final android.util.SparseIntArray sViewsWithIds = null;
  /**
   * Bit map: 0x1 means countVisibility changed, 0x2 indicatorVisibility changed, 0x4 model
   * replaced or notified, and 0x8 full invalidation. The starting -1 is replaced by 0x8 when the
   * constructor calls invalidateAll.
   */
  public long dirtyFlags = -1L;
  // views
  public final android.widget.ImageView iconView;
  public final android.widget.TextView nameText;
  public final android.widget.TextView statusText;
  public final android.widget.ImageView shareIcon;
  public final android.widget.ImageView lockIcon;

  public KeyItemBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root and fills six slots, 0 to 5, from the binding tags on the views;
    // with no includes and no id table, no view is found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private KeyItemBinding4(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root FrameLayout; 3 is the number of observable listener slots used below.
    super(bindingComponent, root, 3, (android.widget.FrameLayout) bindings[0]);
    // Each bound view's tag is cleared after mapping so it no longer holds the binding marker.
    this.frameLayout.setTag(null);
    this.iconView = (android.widget.ImageView) bindings[1];
    this.iconView.setTag(null);
    this.nameText = (android.widget.TextView) bindings[2];
    this.nameText.setTag(null);
    this.statusText = (android.widget.TextView) bindings[3];
    this.statusText.setTag(null);
    this.shareIcon = (android.widget.ImageView) bindings[4];
    this.shareIcon.setTag(null);
    this.lockIcon = (android.widget.ImageView) bindings[5];
    this.lockIcon.setTag(null);
    // Tagging the root with this binding lets DataBindingUtil.getBinding return it for that view.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change arriving during this pass sets new
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    DeviceStatusModel model = this.model;
    int statusTextVisibility = 0;
    int iconViewBackground = 0;
    int nameTextColor = 0;
    String nameTextValue = null;
    int shareIconVisibility = 0;
    int lockIconVisibility = 0;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd covers the countVisibility, model and invalidate bits. Example: if only
      // countVisibility changed, flags are 0x1; 0x1 & 0xd is nonzero, so the status text is
      // refreshed, while 0x1 & 0xc and 0x1 & 0xe are zero, leaving the icon, name, share and lock
      // views untouched.
      if ((dirtyFlags & 0xdL) != 0) {
        android.databinding.ObservableInt firstStatus = null;
        if (model != null) {
          firstStatus = model.countVisibility;
        }
        // Registering in slot 0 moves the listener onto the model's current observable, and
        // passing null when there is no model drops it; later changes then reach onFieldChange
        // with id 0.
        updateRegistration(0, firstStatus);
        if (firstStatus != null) {
          statusTextVisibility = firstStatus.get();
        }
      }
      // Only a new model or full invalidation recomputes the record-derived values. They are read
      // from plain fields, not observables, so changing them alone causes no rebind.
      if ((dirtyFlags & 0xcL) != 0) {
        int recordState = 0;
        if (model != null) {
          // Example: status 0 with synced true gives icon_key_mokey, while status 2 with synced
          // false gives icon_key_disable, since any nonzero status takes the disabled branch.
          FingerRecord record = model.status;
          // enabled and disabled icons differ between mokey keys and ordinary keys
          iconViewBackground = record.status == 0
              ? (record.synced ? R.drawable.icon_key_mokey : R.drawable.icon_key_item)
              : (record.synced ? R.drawable.icon_key_mokey_disable : R.drawable.icon_key_disable);
          record = model.status;
          nameTextValue = record.name;
          recordState = record.status;
          shareIconVisibility = model.visibilityState;
        }
        // Status 2 grays the name with black_b2; every other status, and a null model whose
        // recordState stays 0, uses black_40.
        boolean grayed = recordState == 2;
        if ((dirtyFlags & 0xcL) != 0) {
          dirtyFlags |= grayed ? 0x20L : 0x10L;
        }
        if (grayed) {
          nameTextColor = getColorFromResource(this.nameText, R.color.black_b2);
        } else {
          nameTextColor = getColorFromResource(this.nameText, R.color.black_40);
        }
      }
      // 0xe covers the indicatorVisibility, model and invalidate bits and drives the lock icon
      // through listener slot 1.
      if ((dirtyFlags & 0xeL) != 0) {
        android.databinding.ObservableInt secondStatus = null;
        if (model != null) {
          secondStatus = model.indicatorVisibility;
        }
        updateRegistration(1, secondStatus);
        if (secondStatus != null) {
          lockIconVisibility = secondStatus.get();
        }
      }
    }
    // View writes use the same masks as the computations, so a view is touched only when its value
    // was recomputed. With a null model the icon background becomes 0, the name null and the share
    // icon visibility 0, which is View.VISIBLE.
    if ((dirtyFlags & 0xcL) != 0) {
      this.iconView.setBackgroundResource(iconViewBackground);
      this.nameText.setTextColor(nameTextColor);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameTextValue);
      this.shareIcon.setVisibility(shareIconVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.statusText.setVisibility(statusTextVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.lockIcon.setVisibility(lockIconVisibility);
    }
  }

  @Override
  public void setModel(DeviceStatusModel model) {
    // Slot 2 watches the model itself, so a notification from it with property id 0 sets bit 0x4
    // through onChangeViewModel.
    updateRegistration(2, model);
    this.model = model;
    synchronized(this) {
      this.dirtyFlags |= 0x4L;
    }
    // Uses variable id 3, the same id setVariable accepts for the model.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot. Each handler returns true only for fieldId 0, and a
    // true result makes ViewDataBinding request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeFirstStatus(fieldId);
      case 1 :
        return onChangeSecondStatus(fieldId);
      case 2 :
        return onChangeViewModel(fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModel(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeSecondStatus(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeFirstStatus(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
            this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment instead of OR drops any partial bits, since 0x8 alone already matches every
        // mask used in executeBindings.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setModel((DeviceStatusModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
