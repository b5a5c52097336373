/*
 * Shows the admin's profile and two device permission toggles, both backed by a bit mask that is
 * read and written over BLE. After connecting, a handshake session runs with BleAdminListener
 * while a loading dialog that cannot be cancelled is shown. Tapping a row flips one bit in
 * permissionFlags and sends the whole mask with IntParamCommand. If the write fails, the bit is
 * flipped back and both switches are redrawn from the mask.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.meldatro.net.R;
import com.meldatro.meldatro.utils.UserInfoTools;

import dialog.DialogManager;
import app.ble.command.AbstractBleTask;
import app.ble.command.HandshakeSession;
import app.ble.command.IntParamCommand;
import app.lock.error.OperationException;
import app.ui.binding2.ProfileBinding;
import app.activity.callbacks.BleAdminListener;
import app.model.holder.EmptyHolderD;
import app.device.ui.BleDeviceActivity;
import app.util.ByteUtils;

import org.greenrobot.eventbus.EventBus;

public class BLEAdminActivity extends BleDeviceActivity {
  public boolean needAutoConnect;
  /**
   * Bit 0x1000 drives primarySwitch and bit 0x800 drives secondarySwitch; every other bit is sent
   * back unchanged on each write.
   */
  public int permissionFlags;
  public ProfileBinding binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_ble_admin);
    binding.setViewModel(createConfirmDialog(getString(R.string.admin)));
    ByteUtils.loadImage(binding.avatarImage, UserInfoTools.getUserAvatar(this), R.drawable.avatar);
    binding.nameText.setText(String.format(getString(R.string.admin_is), UserInfoTools.getUsername(this)));
  }

  @Override
  public void onResume() {
    // Defaults to true when the extra is missing; isAutoConnectEnabled returns this value.
    needAutoConnect = getIntent().getBooleanExtra("needAutoConnect", true);
    super.onResume();
  }

  /**
   * The switches are always set from the mask, so calling this after a failed write puts them back
   * to the last accepted state.
   */
  public static void refreshToggles(BLEAdminActivity activity) {
//    管理员密码修改权限,true 则用户不能修改管理员密码，false允许用户修改
    activity.binding.primarySwitch.setChecked((activity.permissionFlags & 0x1000) == 0x1000);
//    forbidden freezedevice 冻结设备
    activity.binding.secondarySwitch.setChecked((activity.permissionFlags & 0x800) == 0x800);

//    不可以设置管理员权限
    if (activity.binding.secondarySwitch.isChecked()) {
      // While the freeze bit is set, the admin-password toggle and its row cannot be used.
      activity.binding.primarySwitch.setEnabled(false);
      activity.binding.rootLayout.setClickable(false);
    } else {
      activity.binding.primarySwitch.setEnabled(true);
      activity.binding.rootLayout.setClickable(true);
    }
  }

  public static DialogManager getDialogManager(BLEAdminActivity activity) {
    return activity.dialogHelper;
  }

  @Override
  public void onConnected() {
    super.onConnected();
    final BleAdminListener callback = new BleAdminListener(this);
    HandshakeSession command = new HandshakeSession(this, connection, callback);
    command.enqueue();
    dialogHelper.showUnCancelableLoading(getString(R.string.getting_sys_log_data));
  }

  @Override
  public boolean isAutoConnectEnabled() {
    return needAutoConnect;
  }

//  禁止和冻结 是否开启
  public void onClick(View v) {
    boolean newSwitchValue;
    int flag;
    switch (v.getId()) {
      default:
        return;
      case R.id.ll_forbidden_change_pwd:// 禁止
        // The switch flips at once for feedback; updatePermission then sends the new mask.
        newSwitchValue = !binding.primarySwitch.isChecked();
        binding.primarySwitch.setChecked(newSwitchValue);
        flag = 0x1000;
        break;
      case R.id.ll_freeze_device:// 冻结
        newSwitchValue = !binding.secondarySwitch.isChecked();
        binding.secondarySwitch.setChecked(newSwitchValue);
        flag = 0x0800;
        break;
    }

    updatePermission(newSwitchValue, flag);
  }

  /**
   * Example: with permissionFlags at 0x0800, enabling 0x1000 sends 0x1800. If the device reports
   * an error, the mask goes back to 0x0800 and the primary switch is redrawn off.
   */
  public final void updatePermission(final boolean enabled, final int flag) {
    if (enabled) {
      permissionFlags |= flag;
    } else {
      permissionFlags &= ~flag;
    }
    new IntParamCommand(this, connection, permissionFlags, new AbstractBleTask.Callback() {
      @Override
      public void onStart() {

      }

      @Override
      public void onComplete() {

      }

      @Override
      public void onSuccess() {
        // On success, subscribers are told through EventBus and the switches are synced to the
        // mask.
        EventBus.getDefault().post(new EmptyHolderD());
        refreshToggles(BLEAdminActivity.this);
      }

      @Override
      public void onEvent(OperationException e) {
        if (enabled) {
          permissionFlags &= ~flag;
        } else {
          permissionFlags |= flag;
        }
        refreshToggles(BLEAdminActivity.this);
        Toast.makeText(BLEAdminActivity.this, e.description, Toast.LENGTH_SHORT).show();
      }
    }).enqueue();
  }

}
