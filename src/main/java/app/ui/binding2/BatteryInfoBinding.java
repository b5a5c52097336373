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

  public static final ViewDataBinding.e_2 sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.e_2(12);
    sIncludes.a(
        0
        , new String[] {"header_with_btn_layout"}
        , new int[] {3}
        , new int[] {R.layout.header_with_btn_layout});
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

  public BatteryInfoBinding(a.b.e_2 bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  // the views are mapped once and handed to the superclass and to this constructor
  private BatteryInfoBinding(a.b.e_2 bindingComponent, View root, Object[] bindings) {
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
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.valueText = (TextView) bindings[2];
    this.valueText.setTag(null);
    root.setTag(d.a.a.a.a_2.dataBinding, this);
    k();
  }

  @Override
  public void k() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    headerBinding.k();
    l();
  }

  @Override
  public boolean j() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.j()) {
      return true;
    }
    return false;
  }

  @Override
  public void setDeviceInfo(SharePanelModel DeviceInfo) {
    this.deviceInfo = DeviceInfo;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    a(2);
    super.l();
  }
  @Override
  public void setBatteryState(LoginFieldHolder BatteryState) {
    this.batteryState = BatteryState;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    a(3);
    super.l();
  }

  @Override
  public boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        ToolbarBinding header = (ToolbarBinding) object;
        return onChangeHeaderBinding(fieldId);
      }
      case 1: {
        a.b.i_2 field = (a.b.i_2) object;
        return onChangeBatteryStateUsernameField(fieldId);
      }
      case 2: {
        a.b.i_2 field = (a.b.i_2) object;
        return onChangeBatteryStatePasswordField(fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeHeaderBinding(int fieldId) {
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
  public void e() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SharePanelModel DeviceInfo = this.deviceInfo;
    String BatteryStateUsernameFieldGet = null;
    a.b.i_2 BatteryStatePasswordField = null;
    a.b.i_2 BatteryStateUsernameField = null;
    String BatteryStatePasswordFieldGet = null;
    LoginFieldHolder BatteryState = this.batteryState;

    if ((dirtyFlags & 0x36L) != 0) {


      if ((dirtyFlags & 0x32L) != 0) {
        if (BatteryState != null) {
          // read batteryState.usernameField
          BatteryStateUsernameField = BatteryState.usernameField;
        }
        a(1, BatteryStateUsernameField);


        if (BatteryStateUsernameField != null) {
          // read batteryState.usernameField's value
          BatteryStateUsernameFieldGet = (String) BatteryStateUsernameField.b;
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        if (BatteryState != null) {
          // read batteryState.passwordField
          BatteryStatePasswordField = BatteryState.passwordField;
        }
        a(2, BatteryStatePasswordField);


        if (BatteryStatePasswordField != null) {
          // read batteryState.passwordField's value
          BatteryStatePasswordFieldGet = (String) BatteryStatePasswordField.b;
        }
      }
    }
    if ((dirtyFlags & 0x28L) != 0) {

      this.headerBinding.setModel(DeviceInfo);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      a.a.c.b.d_2.a(this.titleText, BatteryStateUsernameFieldGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      a.a.c.b.d_2.a(this.valueText, BatteryStatePasswordFieldGet);
    }
    headerBinding.g();
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
