/*
 * Maps layout resource ids and view tags to binding objects for 122 layouts. A static table turns
 * each layout id into an index from 1 to 122. getDataBinder turns that index into a block of 50,
 * checks the root view's tag against one exact string per layout, and constructs the matching
 * binding class. Indices 101 to 122 are handed to getDataBinderForTag. getLayoutId runs the other
 * way, using the tag map in LayoutTagLookup. collectDependencies returns two further mappers from
 * other packages.
 */
package com.meldatro.meldatro;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.meldatro.net.R;

import app.ui.binding2.AboutBinding;
import app.ui.binding2.AccountSettingsBinding;
import app.ui.binding2.DeviceItemBinding4;
import app.ui.binding2.KeyManagerBinding;
import app.ui.binding2.KeyManagerBindingImpl;
import app.ui.binding2.LockSettingsBinding;
import app.ui.binding2.NumberPickerBinding2;
import app.ui.binding2.QrCodeBinding;
import app.ui.binding2.AccountBindingImpl;
import app.ui.binding2.LoginBinding;
import app.ui.binding2.SettingsListBinding;
import app.ui.binding2.DeviceListBinding;
import app.ui.binding2.SysLogBinding;
import app.ui.binding2.ShareKeyBinding;
import app.ui.binding2.KeyItemBinding;
import app.ui.binding2.SettingsBinding2;
import app.ui.binding2.DeviceInfoBinding;
import app.ui.binding2.SecuritySettingsBinding;
import app.ui.binding2.KeyListBinding;
import app.ui.binding2.LoginBinding2;
import app.ui.binding2.DeviceSettingsBinding;
import app.ui.binding2.TimeZoneBinding;
import app.ui.binding2.ResetPicBinding;
import app.ui.binding2.SuccessBinding;
import app.ui.binding2.KeyItemBinding2;
import app.ui.binding2.UserItemBindingImpl;
import app.ui.binding2.PasswordBindingImpl;
import app.ui.binding2.MainBindingImpl;
import app.ui.binding2.UpdatingBinding;
import app.ui.binding2.DeviceNameEditBinding;
import app.ui.binding2.DeviceListBinding2;
import app.ui.binding2.SuccessBinding2;
import app.ui.binding2.LogItemBinding;
import app.ui.binding2.TipsInputBinding;
import app.ui.binding2.ChangePasswordBinding;
import app.ui.binding2.ProfileFragmentBinding;
import app.ui.binding2.KeyOperateBinding;
import app.ui.binding2.LockSettingsBinding2;
import app.ui.binding2.DeviceSelectBinding;
import app.ui.binding2.DeviceItemSwipeBinding;
import app.ui.binding2.DoorbellSettingsBinding;
import app.ui.binding.RecordFragmentBindingImpl;
import app.ui.binding2.ChangePasswordImplBinding;
import app.ui.binding2.AccountBindingImpl2;
import app.ui.binding2.MessageListBindingImpl;
import app.ui.binding2.DeviceLockBindingImpl;
import app.ui.binding2.HistoryListBindingImpl;
import app.ui.binding2.DeviceItemBinding;
import app.ui.binding2.WifiSsidBinding;
import app.ui.binding2.DistanceBinding;
import app.ui.binding2.QrScanBinding;
import app.ui.binding2.SaveFormBinding;
import app.ui.binding2.GroupEditBinding;
import app.ui.binding2.AddKeyFlipperBinding;
import app.ui.binding2.PasswordMonitorBinding;
import app.ui.binding2.ScheduleBinding;
import app.ui.binding2.RadioItemBindingImpl;
import app.ui.binding2.CheckableItemBindingImpl;
import app.ui.binding2.DeviceSettingsBinding2;
import app.ui.binding2.PwdSettingBinding;
import app.ui.binding2.SwitchAccountBinding;
import app.ui.binding2.HeaderOnlyBinding;
import app.ui.binding2.KeyListBinding2;
import app.ui.binding2.OwnerPwdBinding;
import app.ui.binding2.FrameBinding2;
import app.ui.binding2.TempKeyBinding;
import app.ui.binding2.KeyItemBinding3;
import app.ui.binding2.ProfileItemBinding;
import app.ui.binding2.SwipeListBinding;
import app.ui.binding2.ResultUserBinding;
import app.ui.binding2.StudyTestBinding;
import app.ui.binding2.BatteryListBinding;
import app.ui.binding2.UserProfileBinding;
import app.ui.binding2.SharePwdBinding;
import app.ui.binding2.PasswordInputBinding;
import app.ui.binding2.DeviceItemBinding2;
import app.ui.binding2.ClickRowBinding;
import app.ui.binding2.ProgressFormBinding;
import app.ui.binding2.CountryListBinding;
import app.ui.binding2.BatteryInfoBinding;
import app.ui.binding2.KeyInfoBinding;
import app.ui.binding2.PsensorCalibrationBinding;
import app.ui.binding2.ShareKeyBinding2;
import app.ui.binding2.LockHomeBinding;
import app.ui.binding2.DeviceItemBinding3;
import app.ui.binding2.PasswordBinding;
import app.ui.binding2.VideoBinding;
import app.ui.binding2.ViewPagerBinding;
import app.ui.binding2.PagerButtonsBinding;
import app.ui.binding2.DevicesBinding;
import app.ui.binding2.ScanBinding;
import app.ui.binding2.KeyShareBinding;
import app.ui.binding2.PasswordBinding2;
import app.ui.binding2.GroupItemBinding;
import app.ui.binding2.NumPasswordBinding;
import app.ui.binding2.WifiSettingsBinding;
import app.ui.binding2.LockDeviceBinding;
import app.ui.binding2.ShareSettingsBinding;
import app.ui.binding2.FollowerListBinding;
import app.ui.binding2.RegisterBinding;
import app.ui.binding2.DeviceInfoBinding2;
import app.ui.binding2.WifiStatusBinding;
import app.ui.binding2.GroupItemBinding2;
import app.ui.binding2.AddMenuBinding;
import app.ui.binding2.WifiListBinding;
import app.ui.binding2.DeviceListBinding3;
import app.ui.binding2.ShareKeyBinding3;
import app.ui.binding2.FeedbackBinding;
import app.ui.binding2.LoginBinding3;
import app.ui.binding2.DeviceListBinding4;
import app.ui.binding2.KeyItemBinding4;
import app.ui.binding2.PasswordSettingBinding;
import app.ui.binding2.WebViewBinding;
import app.ui.binding2.QrCodeBinding2;
import app.ui.binding2.ShareKeyListBinding;
import app.ui.binding2.SwitchSettingsBinding2;
import app.ui.binding2.KeyListBinding3;
import app.ui.binding2.ActivityMyKeyBinding;
import app.ui.binding2.ShareKeyBinding4;
import app.ui.binding2.KeyStatusBinding;
import app.ui.binding2.LockSettingBinding;
import app.ui.binding2.FirmwareUpdateBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers lookups the same way. The two static tables
 * must stay in step for each layout. The first is layout id to index, read by both getDataBinder
 * overloads. The second is tag to layout id, read by getLayoutId. Each index in the first table
 * also needs exactly one case in the switch statements below. An index with no case makes
 * getDataBinder return null. A case with no index is never reached.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are dense indices from 1 to 122. The switch
   * statements below test these indices, so no resource id is ever a case label. The constructor
   * argument 122 only sizes the array at the start, and the array grows if more entries are added.
   * An id that is not in the table reads back as 0, and both getDataBinder overloads treat that 0
   * as "not handled here".
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(122);

  static {
    // Indices are given in alphabetical order of layout name, from activity_about_mokey to
    // setting_tx_distance_fragment. Inserting a layout in the middle would shift every later
    // index. Every switch case and every block boundary after that point would then have to shift
    // too. Adding the new layout at 123 avoids that, but index 123 falls in block 2, so
    // getDataBinderForTag would also need a case 123.
    layoutIdToIndex.put(R.layout.activity_about_mokey, 1);
    layoutIdToIndex.put(R.layout.activity_about_us, 2);
    layoutIdToIndex.put(R.layout.activity_add_get_key, 3);
    layoutIdToIndex.put(R.layout.activity_add_molock_finger_key, 4);
    layoutIdToIndex.put(R.layout.activity_add_other_key, 5);
    layoutIdToIndex.put(R.layout.activity_admin, 6);
    layoutIdToIndex.put(R.layout.activity_admin_operate, 7);
    layoutIdToIndex.put(R.layout.activity_all_my_key, 8);
    layoutIdToIndex.put(R.layout.activity_app_update, 9);
    layoutIdToIndex.put(R.layout.activity_auto_open_introduction, 10);
    layoutIdToIndex.put(R.layout.activity_auto_open_setting, 11);
    layoutIdToIndex.put(R.layout.activity_auto_open_wifi, 12);
    layoutIdToIndex.put(R.layout.activity_basic_webview, 13);
    layoutIdToIndex.put(R.layout.activity_bind_account, 14);
    layoutIdToIndex.put(R.layout.activity_ble_admin, 15);
    layoutIdToIndex.put(R.layout.activity_category_choose, 16);
    layoutIdToIndex.put(R.layout.activity_change_device_pwd, 17);
    layoutIdToIndex.put(R.layout.activity_change_pwd, 18);
    layoutIdToIndex.put(R.layout.activity_change_user_info, 19);
    layoutIdToIndex.put(R.layout.activity_comfirm_bind_account, 20);
    layoutIdToIndex.put(R.layout.activity_compelete, 21);
    layoutIdToIndex.put(R.layout.activity_country_code, 22);
    layoutIdToIndex.put(R.layout.activity_device_calibration_test, 23);
    layoutIdToIndex.put(R.layout.activity_device_control, 24);
    layoutIdToIndex.put(R.layout.activity_device_select, 25);
    layoutIdToIndex.put(R.layout.activity_encode, 26);
    layoutIdToIndex.put(R.layout.activity_firmware_update, 27);
    layoutIdToIndex.put(R.layout.activity_focus_key_list, 28);
    layoutIdToIndex.put(R.layout.activity_forget_pwd, 29);
    layoutIdToIndex.put(R.layout.activity_gateway_control, 30);
    layoutIdToIndex.put(R.layout.activity_get_identify_code, 31);
    layoutIdToIndex.put(R.layout.activity_group_edit, 32);
    layoutIdToIndex.put(R.layout.activity_irc_button_debug, 33);
    layoutIdToIndex.put(R.layout.activity_irc_button_test, 34);
    layoutIdToIndex.put(R.layout.activity_irc_customize_control, 35);
    layoutIdToIndex.put(R.layout.activity_ircinit, 36);
    layoutIdToIndex.put(R.layout.activity_key_share_detail, 37);
    layoutIdToIndex.put(R.layout.activity_key_share_finish, 38);
    layoutIdToIndex.put(R.layout.activity_key_share_log, 39);
    layoutIdToIndex.put(R.layout.activity_login, 40);
    layoutIdToIndex.put(R.layout.activity_login_with_code, 41);
    // The index of each layout here must equal its case number in getDataBinder. For example,
    // activity_main is stored as 42. Case 42 then checks for the tag "layout/activity_main_0" and
    // builds MainBindingImpl.
    layoutIdToIndex.put(R.layout.activity_main, 42);
    layoutIdToIndex.put(R.layout.activity_message, 43);
    layoutIdToIndex.put(R.layout.activity_message_list, 44);
    layoutIdToIndex.put(R.layout.activity_mokey_add_key, 45);
    layoutIdToIndex.put(R.layout.activity_mokey_choose_key, 46);
    layoutIdToIndex.put(R.layout.activity_mokey_control, 47);
    layoutIdToIndex.put(R.layout.activity_mokey_key_detail, 48);
    layoutIdToIndex.put(R.layout.activity_mokey_scan, 49);
    // Index 50 is the last one in block 0: (50 - 1) / 50 = 0. Its case is the final case in the
    // first switch of getDataBinder.
    layoutIdToIndex.put(R.layout.activity_molock_key_detail, 50);
    // Index 51 opens block 1: (51 - 1) / 50 = 1. From here to index 100, the cases sit in the
    // second switch of getDataBinder.
    layoutIdToIndex.put(R.layout.activity_monitor_notification_manage, 51);
    layoutIdToIndex.put(R.layout.activity_more_open_setting, 52);
    layoutIdToIndex.put(R.layout.activity_notification_setting, 53);
    layoutIdToIndex.put(R.layout.activity_notify, 54);
    layoutIdToIndex.put(R.layout.activity_oad_test, 55);
    layoutIdToIndex.put(R.layout.activity_open_door_notify, 56);
    layoutIdToIndex.put(R.layout.activity_padlock_control, 57);
    layoutIdToIndex.put(R.layout.activity_panel_pwd_manage, 58);
    layoutIdToIndex.put(R.layout.activity_password_panel_setting, 59);
    layoutIdToIndex.put(R.layout.activity_profile, 60);
    layoutIdToIndex.put(R.layout.activity_psensor_calibration, 61);
    layoutIdToIndex.put(R.layout.activity_qr_code_scan, 62);
    layoutIdToIndex.put(R.layout.activity_register, 63);
    layoutIdToIndex.put(R.layout.activity_register_by_mail, 64);
    layoutIdToIndex.put(R.layout.activity_remote_doorbell_account_choose, 65);
    layoutIdToIndex.put(R.layout.activity_select_home_applications, 66);
    layoutIdToIndex.put(R.layout.activity_select_time_zone, 67);
    layoutIdToIndex.put(R.layout.activity_set_device_name, 68);
    layoutIdToIndex.put(R.layout.activity_share_app, 69);
    layoutIdToIndex.put(R.layout.activity_share_key_history, 70);
    layoutIdToIndex.put(R.layout.activity_share_usage_key, 71);
    layoutIdToIndex.put(R.layout.activity_show_new_key, 72);
    layoutIdToIndex.put(R.layout.activity_show_share_pwd, 73);
    layoutIdToIndex.put(R.layout.activity_show_shared_key, 74);
    layoutIdToIndex.put(R.layout.activity_show_wechat_qr, 75);
    layoutIdToIndex.put(R.layout.activity_slc_about, 76);
    layoutIdToIndex.put(R.layout.activity_slc_device_list, 77);
    layoutIdToIndex.put(R.layout.activity_slc_key_manage, 78);
    layoutIdToIndex.put(R.layout.activity_slc_open_history, 79);
    layoutIdToIndex.put(R.layout.activity_slc_reset, 80);
    layoutIdToIndex.put(R.layout.activity_slc_scan, 81);
    layoutIdToIndex.put(R.layout.activity_slc_setting_main, 82);
    layoutIdToIndex.put(R.layout.activity_slc_setting_main_g2, 83);
    layoutIdToIndex.put(R.layout.activity_slc_share_time_key, 84);
    layoutIdToIndex.put(R.layout.activity_temp_finger_print, 85);
    layoutIdToIndex.put(R.layout.activity_wifi_device_bind, 86);
    layoutIdToIndex.put(R.layout.activity_wifi_device_control, 87);
    layoutIdToIndex.put(R.layout.activity_wifi_setup, 88);
    layoutIdToIndex.put(R.layout.activity_wifi_status, 89);
    layoutIdToIndex.put(R.layout.activity_wifi_update, 90);
    layoutIdToIndex.put(R.layout.fragment_show_shared_time_key, 91);
    layoutIdToIndex.put(R.layout.fragment_show_shared_usage_key, 92);
    layoutIdToIndex.put(R.layout.fragment_show_time_key, 93);
    layoutIdToIndex.put(R.layout.fragment_show_usage_key, 94);
    layoutIdToIndex.put(R.layout.fragment_slc_scan, 95);
    layoutIdToIndex.put(R.layout.item_available_device, 96);
    layoutIdToIndex.put(R.layout.item_choosing_account_for_doorbell, 97);
    layoutIdToIndex.put(R.layout.item_choosing_key, 98);
    layoutIdToIndex.put(R.layout.item_device, 99);
    // Index 100 is the last one in block 1: (100 - 1) / 50 = 1. This layout is handled directly in
    // getDataBinder, not in getDataBinderForTag.
    layoutIdToIndex.put(R.layout.item_group_edit, 100);
    // Index 101 opens block 2: (101 - 1) / 50 = 2. This layout and every one after it are
    // dispatched through getDataBinderForTag.
    layoutIdToIndex.put(R.layout.item_group_lock, 101);
    layoutIdToIndex.put(R.layout.item_group_sw, 102);
    layoutIdToIndex.put(R.layout.item_key, 103);
    layoutIdToIndex.put(R.layout.item_log_key_share, 104);
    layoutIdToIndex.put(R.layout.item_mokey, 105);
    layoutIdToIndex.put(R.layout.item_my_key, 106);
    layoutIdToIndex.put(R.layout.item_sys_log, 107);
    layoutIdToIndex.put(R.layout.item_virtual_button, 108);
    layoutIdToIndex.put(R.layout.item_wifi_info, 109);
    layoutIdToIndex.put(R.layout.item_wifi_info2, 110);
    layoutIdToIndex.put(R.layout.layout_avatar, 111);
    layoutIdToIndex.put(R.layout.mokey_option_popupwin, 112);
    layoutIdToIndex.put(R.layout.num_password_input_layout, 113);
    layoutIdToIndex.put(R.layout.password_input_layout, 114);
    layoutIdToIndex.put(R.layout.scan_more_options, 115);
    layoutIdToIndex.put(R.layout.setting_admin_password_fragment, 116);
    layoutIdToIndex.put(R.layout.setting_key_lock_fragment, 117);
    layoutIdToIndex.put(R.layout.setting_main_fragment_layout, 118);
    layoutIdToIndex.put(R.layout.setting_remote_doorbell_fragment, 119);
    layoutIdToIndex.put(R.layout.setting_security_fragment, 120);
    layoutIdToIndex.put(R.layout.setting_sound_fragment, 121);
    // Index 122 is the highest and matches the size hint 122 given to both tables. (122 - 1) / 50
    // = 2, so it stays in block 2. An index above 150 would land in block 3, which no branch
    // handles, and getDataBinder would return null for it.
    layoutIdToIndex.put(R.layout.setting_tx_distance_fragment, 122);
  }

  /**
   * Builds the binding for one inflated root view. There are three outcomes. A known layout id
   * whose view tag matches returns a new binding. A known layout id whose tag is missing or does
   * not match throws. An unknown layout id returns null. The checks run in a fixed order: table
   * lookup, tag null check, block choice, then tag comparison inside the case. Only the first step
   * can return null for an unregistered id without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. No real index is 0, so a result of
    // 0 reliably means the layout id is not registered here.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    // Only registered layouts are checked further. For any other id the method skips everything
    // and returns null, even if the view is null or has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and each case compares it with a fixed
      // string. The tag is typed Object, so a non-String tag never equals any expected string and
      // ends in IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a registered layout, a missing tag is an error rather than a null result. So the
        // caller learns that the view was not the expected one, instead of getting back nothing.
        throw new RuntimeException("view must have a tag");
      }
      // layout indices are dispatched in blocks of 50
      int group = (localizedLayoutId - 1) / 50;
      // Worked example: index 42 gives (42 - 1) / 50 = 0 and takes this branch. Index 51 gives 50
      // / 50 = 1 and skips it. Index 122 gives 121 / 50 = 2. Integer division truncates, so every
      // index from 1 to 50 lands here.
      if (group == 0) {
        // This switch has no default branch. Because every index from 1 to 50 has a case, a
        // registered index in this block always returns or throws here. An unlisted value would
        // fall through the later group tests and end at return null.
        switch(localizedLayoutId) {
          // Every case follows the same shape. If the tag equals "layout/<name>_0" for that
          // layout, a new binding is constructed from the component and the view. Otherwise
          // IllegalArgumentException is thrown, naming the layout and the tag received. None of
          // the cases falls through to the next one.
          case  1: {
            if ("layout/activity_about_mokey_0".equals(tag)) {
              // The binding class chosen for a layout does not follow the layout's name. Here
              // activity_about_mokey gets DeviceInfoBinding. When changing which binding a layout
              // gets, locate it by the index and tag string, not by the class name.
              return new DeviceInfoBinding(component, view);
            }
            // The message includes the received tag through string concatenation, so a non-String
            // tag appears as its toString() output.
            throw new IllegalArgumentException("The tag for activity_about_mokey is invalid. Received: " + tag);
          }
          case  2: {
            if ("layout/activity_about_us_0".equals(tag)) {
              return new AboutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
          }
          case  3: {
            if ("layout/activity_add_get_key_0".equals(tag)) {
              return new TipsInputBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_get_key is invalid. Received: " + tag);
          }
          case  4: {
            if ("layout/activity_add_molock_finger_key_0".equals(tag)) {
              // This is the only binding built here that is imported from app.ui.binding rather
              // than app.ui.binding2. Moving or renaming that class means updating the import as
              // well as this case.
              return new RecordFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_molock_finger_key is invalid. Received: " + tag);
          }
          case  5: {
            if ("layout/activity_add_other_key_0".equals(tag)) {
              return new QrScanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_other_key is invalid. Received: " + tag);
          }
          case  6: {
            if ("layout/activity_admin_0".equals(tag)) {
              return new DeviceSettingsBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_admin is invalid. Received: " + tag);
          }
          case  7: {
            if ("layout/activity_admin_operate_0".equals(tag)) {
              return new PwdSettingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_admin_operate is invalid. Received: " + tag);
          }
          case  8: {
            if ("layout/activity_all_my_key_0".equals(tag)) {
              return new SwipeListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_all_my_key is invalid. Received: " + tag);
          }
          case  9: {
            if ("layout/activity_app_update_0".equals(tag)) {
              return new ProgressFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_app_update is invalid. Received: " + tag);
          }
          case  10: {
            if ("layout/activity_auto_open_introduction_0".equals(tag)) {
              return new VideoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_auto_open_introduction is invalid. Received: " + tag);
          }
          case  11: {
            if ("layout/activity_auto_open_setting_0".equals(tag)) {
              return new WifiSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_auto_open_setting is invalid. Received: " + tag);
          }
          case  12: {
            if ("layout/activity_auto_open_wifi_0".equals(tag)) {
              return new WifiListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_auto_open_wifi is invalid. Received: " + tag);
          }
          case  13: {
            if ("layout/activity_basic_webview_0".equals(tag)) {
              return new WebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_basic_webview is invalid. Received: " + tag);
          }
          case  14: {
            if ("layout/activity_bind_account_0".equals(tag)) {
              return new AccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
          }
          case  15: {
            if ("layout/activity_ble_admin_0".equals(tag)) {
              return new SecuritySettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ble_admin is invalid. Received: " + tag);
          }
          case  16: {
            if ("layout/activity_category_choose_0".equals(tag)) {
              return new UserItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_category_choose is invalid. Received: " + tag);
          }
          case  17: {
            if ("layout/activity_change_device_pwd_0".equals(tag)) {
              // Indices 17 and 18 have similar layout names but construct different classes:
              // ChangePasswordBinding here and ChangePasswordImplBinding in the next case.
              // Swapping the two would still compile, because each only needs the component and
              // the view.
              return new ChangePasswordBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_device_pwd is invalid. Received: " + tag);
          }
          case  18: {
            if ("layout/activity_change_pwd_0".equals(tag)) {
              return new ChangePasswordImplBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
          }
          case  19: {
            if ("layout/activity_change_user_info_0".equals(tag)) {
              return new SaveFormBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_change_user_info is invalid. Received: " + tag);
          }
          case  20: {
            if ("layout/activity_comfirm_bind_account_0".equals(tag)) {
              return new SwitchAccountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_comfirm_bind_account is invalid. Received: " + tag);
          }
          case  21: {
            if ("layout/activity_compelete_0".equals(tag)) {
              return new ResultUserBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_compelete is invalid. Received: " + tag);
          }
          case  22: {
            if ("layout/activity_country_code_0".equals(tag)) {
              return new CountryListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_country_code is invalid. Received: " + tag);
          }
          case  23: {
            if ("layout/activity_device_calibration_test_0".equals(tag)) {
              return new ViewPagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_device_calibration_test is invalid. Received: " + tag);
          }
          case  24: {
            if ("layout/activity_device_control_0".equals(tag)) {
              return new LockDeviceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_device_control is invalid. Received: " + tag);
          }
          case  25: {
            if ("layout/activity_device_select_0".equals(tag)) {
              return new DeviceListBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_device_select is invalid. Received: " + tag);
          }
          case  26: {
            if ("layout/activity_encode_0".equals(tag)) {
              return new QrCodeBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_encode is invalid. Received: " + tag);
          }
          case  27: {
            if ("layout/activity_firmware_update_0".equals(tag)) {
              return new FirmwareUpdateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + tag);
          }
          case  28: {
            if ("layout/activity_focus_key_list_0".equals(tag)) {
              return new KeyListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_focus_key_list is invalid. Received: " + tag);
          }
          case  29: {
            if ("layout/activity_forget_pwd_0".equals(tag)) {
              return new PasswordBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
          }
          case  30: {
            if ("layout/activity_gateway_control_0".equals(tag)) {
              return new ProfileFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_gateway_control is invalid. Received: " + tag);
          }
          case  31: {
            if ("layout/activity_get_identify_code_0".equals(tag)) {
              return new AccountBindingImpl2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_get_identify_code is invalid. Received: " + tag);
          }
          case  32: {
            if ("layout/activity_group_edit_0".equals(tag)) {
              return new GroupEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_group_edit is invalid. Received: " + tag);
          }
          case  33: {
            if ("layout/activity_irc_button_debug_0".equals(tag)) {
              return new HeaderOnlyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_irc_button_debug is invalid. Received: " + tag);
          }
          case  34: {
            if ("layout/activity_irc_button_test_0".equals(tag)) {
              return new StudyTestBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_irc_button_test is invalid. Received: " + tag);
          }
          case  35: {
            if ("layout/activity_irc_customize_control_0".equals(tag)) {
              return new BatteryInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_irc_customize_control is invalid. Received: " + tag);
          }
          case  36: {
            if ("layout/activity_ircinit_0".equals(tag)) {
              return new PagerButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_ircinit is invalid. Received: " + tag);
          }
          case  37: {
            if ("layout/activity_key_share_detail_0".equals(tag)) {
              return new ShareSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_key_share_detail is invalid. Received: " + tag);
          }
          case  38: {
            if ("layout/activity_key_share_finish_0".equals(tag)) {
              return new ShareKeyBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_key_share_finish is invalid. Received: " + tag);
          }
          case  39: {
            if ("layout/activity_key_share_log_0".equals(tag)) {
              return new ShareKeyListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_key_share_log is invalid. Received: " + tag);
          }
          case  40: {
            if ("layout/activity_login_0".equals(tag)) {
              return new LoginBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
          }
          case  41: {
            if ("layout/activity_login_with_code_0".equals(tag)) {
              return new LoginBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_login_with_code is invalid. Received: " + tag);
          }
          case  42: {
            if ("layout/activity_main_0".equals(tag)) {
              // Worked example: the activity_main resource id reads back as 42 from the table. 41
              // / 50 = 0 picks this switch. The tag "layout/activity_main_0" matches, so a
              // MainBindingImpl is returned.
              return new MainBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case  43: {
            if ("layout/activity_message_0".equals(tag)) {
              return new KeyOperateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
          }
          case  44: {
            if ("layout/activity_message_list_0".equals(tag)) {
              return new MessageListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
          }
          case  45: {
            if ("layout/activity_mokey_add_key_0".equals(tag)) {
              return new AddKeyFlipperBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mokey_add_key is invalid. Received: " + tag);
          }
          case  46: {
            if ("layout/activity_mokey_choose_key_0".equals(tag)) {
              return new KeyListBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mokey_choose_key is invalid. Received: " + tag);
          }
          case  47: {
            if ("layout/activity_mokey_control_0".equals(tag)) {
              return new BatteryListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mokey_control is invalid. Received: " + tag);
          }
          case  48: {
            if ("layout/activity_mokey_key_detail_0".equals(tag)) {
              return new KeyInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mokey_key_detail is invalid. Received: " + tag);
          }
          case  49: {
            if ("layout/activity_mokey_scan_0".equals(tag)) {
              return new DevicesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_mokey_scan is invalid. Received: " + tag);
          }
          // This is the last case in block 0. Moving a layout across the 50/51 boundary means
          // moving its case into the other switch as well.
          case  50: {
            if ("layout/activity_molock_key_detail_0".equals(tag)) {
              return new FollowerListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_molock_key_detail is invalid. Received: " + tag);
          }
        }
      }
      // This test is reached from block 0 only when no case there returned or threw. Each test
      // compares group for equality, so each index goes to one block at most.
      if (group == 1) {
        switch(localizedLayoutId) {
          // Worked example: index 51 gives (51 - 1) / 50 = 1, so it fails the block 0 test and the
          // first switch is skipped. Dispatch therefore starts at this case.
          case  51: {
            if ("layout/activity_monitor_notification_manage_0".equals(tag)) {
              return new FeedbackBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_monitor_notification_manage is invalid. Received: " + tag);
          }
          case  52: {
            if ("layout/activity_more_open_setting_0".equals(tag)) {
              return new SwitchSettingsBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_more_open_setting is invalid. Received: " + tag);
          }
          case  53: {
            if ("layout/activity_notification_setting_0".equals(tag)) {
              return new SettingsListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
          }
          case  54: {
            if ("layout/activity_notify_0".equals(tag)) {
              return new DeviceSettingsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_notify is invalid. Received: " + tag);
          }
          case  55: {
            if ("layout/activity_oad_test_0".equals(tag)) {
              return new UpdatingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_oad_test is invalid. Received: " + tag);
          }
          case  56: {
            if ("layout/activity_open_door_notify_0".equals(tag)) {
              return new LockSettingsBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_open_door_notify is invalid. Received: " + tag);
          }
          case  57: {
            if ("layout/activity_padlock_control_0".equals(tag)) {
              return new DeviceLockBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_padlock_control is invalid. Received: " + tag);
          }
          case  58: {
            if ("layout/activity_panel_pwd_manage_0".equals(tag)) {
              return new PasswordMonitorBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_panel_pwd_manage is invalid. Received: " + tag);
          }
          case  59: {
            if ("layout/activity_password_panel_setting_0".equals(tag)) {
              return new OwnerPwdBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_password_panel_setting is invalid. Received: " + tag);
          }
          case  60: {
            if ("layout/activity_profile_0".equals(tag)) {
              return new UserProfileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
          }
          case  61: {
            if ("layout/activity_psensor_calibration_0".equals(tag)) {
              return new PsensorCalibrationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_psensor_calibration is invalid. Received: " + tag);
          }
          case  62: {
            if ("layout/activity_qr_code_scan_0".equals(tag)) {
              return new ScanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_qr_code_scan is invalid. Received: " + tag);
          }
          case  63: {
            if ("layout/activity_register_0".equals(tag)) {
              return new RegisterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
          }
          case  64: {
            if ("layout/activity_register_by_mail_0".equals(tag)) {
              return new LoginBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_register_by_mail is invalid. Received: " + tag);
          }
          case  65: {
            if ("layout/activity_remote_doorbell_account_choose_0".equals(tag)) {
              return new KeyListBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_remote_doorbell_account_choose is invalid. Received: " + tag);
          }
          case  66: {
            if ("layout/activity_select_home_applications_0".equals(tag)) {
              return new DeviceListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_home_applications is invalid. Received: " + tag);
          }
          case  67: {
            if ("layout/activity_select_time_zone_0".equals(tag)) {
              return new TimeZoneBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_select_time_zone is invalid. Received: " + tag);
          }
          case  68: {
            if ("layout/activity_set_device_name_0".equals(tag)) {
              return new DeviceNameEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_set_device_name is invalid. Received: " + tag);
          }
          case  69: {
            if ("layout/activity_share_app_0".equals(tag)) {
              return new QrCodeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
          }
          case  70: {
            if ("layout/activity_share_key_history_0".equals(tag)) {
              return new HistoryListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_share_key_history is invalid. Received: " + tag);
          }
          case  71: {
            if ("layout/activity_share_usage_key_0".equals(tag)) {
              return new NumberPickerBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_share_usage_key is invalid. Received: " + tag);
          }
          case  72: {
            if ("layout/activity_show_new_key_0".equals(tag)) {
              return new FrameBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_show_new_key is invalid. Received: " + tag);
          }
          case  73: {
            if ("layout/activity_show_share_pwd_0".equals(tag)) {
              return new SharePwdBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_show_share_pwd is invalid. Received: " + tag);
          }
          case  74: {
            if ("layout/activity_show_shared_key_0".equals(tag)) {
              return new ShareKeyBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_show_shared_key is invalid. Received: " + tag);
          }
          case  75: {
            if ("layout/activity_show_wechat_qr_0".equals(tag)) {
              return new KeyShareBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_show_wechat_qr is invalid. Received: " + tag);
          }
          case  76: {
            if ("layout/activity_slc_about_0".equals(tag)) {
              return new DeviceInfoBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_about is invalid. Received: " + tag);
          }
          case  77: {
            if ("layout/activity_slc_device_list_0".equals(tag)) {
              return new DeviceListBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_device_list is invalid. Received: " + tag);
          }
          case  78: {
            if ("layout/activity_slc_key_manage_0".equals(tag)) {
              return new ActivityMyKeyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_key_manage is invalid. Received: " + tag);
          }
          case  79: {
            if ("layout/activity_slc_open_history_0".equals(tag)) {
              return new SysLogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_open_history is invalid. Received: " + tag);
          }
          case  80: {
            if ("layout/activity_slc_reset_0".equals(tag)) {
              return new ResetPicBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_reset is invalid. Received: " + tag);
          }
          case  81: {
            if ("layout/activity_slc_scan_0".equals(tag)) {
              return new DeviceListBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_scan is invalid. Received: " + tag);
          }
          case  82: {
            if ("layout/activity_slc_setting_main_0".equals(tag)) {
              return new KeyManagerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_setting_main is invalid. Received: " + tag);
          }
          // Index 82 constructs KeyManagerBinding and index 83 constructs KeyManagerBindingImpl.
          // The two layout tags differ only by the "_g2" part. A tag written for one layout will
          // not satisfy the other case.
          case  83: {
            if ("layout/activity_slc_setting_main_g2_0".equals(tag)) {
              return new KeyManagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_setting_main_g2 is invalid. Received: " + tag);
          }
          case  84: {
            if ("layout/activity_slc_share_time_key_0".equals(tag)) {
              return new ScheduleBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_slc_share_time_key is invalid. Received: " + tag);
          }
          case  85: {
            if ("layout/activity_temp_finger_print_0".equals(tag)) {
              return new TempKeyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_temp_finger_print is invalid. Received: " + tag);
          }
          case  86: {
            if ("layout/activity_wifi_device_bind_0".equals(tag)) {
              return new PasswordInputBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wifi_device_bind is invalid. Received: " + tag);
          }
          case  87: {
            if ("layout/activity_wifi_device_control_0".equals(tag)) {
              return new LockHomeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wifi_device_control is invalid. Received: " + tag);
          }
          case  88: {
            if ("layout/activity_wifi_setup_0".equals(tag)) {
              return new PasswordBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wifi_setup is invalid. Received: " + tag);
          }
          case  89: {
            if ("layout/activity_wifi_status_0".equals(tag)) {
              return new WifiStatusBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wifi_status is invalid. Received: " + tag);
          }
          case  90: {
            if ("layout/activity_wifi_update_0".equals(tag)) {
              // The class built here matches a different layout name from the one tested. As
              // everywhere in this method, the index and tag decide the binding, not the class
              // names.
              return new DeviceItemBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wifi_update is invalid. Received: " + tag);
          }
          case  91: {
            if ("layout/fragment_show_shared_time_key_0".equals(tag)) {
              return new ShareKeyBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_show_shared_time_key is invalid. Received: " + tag);
          }
          case  92: {
            if ("layout/fragment_show_shared_usage_key_0".equals(tag)) {
              return new ShareKeyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_show_shared_usage_key is invalid. Received: " + tag);
          }
          case  93: {
            if ("layout/fragment_show_time_key_0".equals(tag)) {
              return new SuccessBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_show_time_key is invalid. Received: " + tag);
          }
          case  94: {
            if ("layout/fragment_show_usage_key_0".equals(tag)) {
              return new SuccessBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_show_usage_key is invalid. Received: " + tag);
          }
          case  95: {
            if ("layout/fragment_slc_scan_0".equals(tag)) {
              return new DeviceSelectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_slc_scan is invalid. Received: " + tag);
          }
          case  96: {
            if ("layout/item_available_device_0".equals(tag)) {
              return new DeviceItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_available_device is invalid. Received: " + tag);
          }
          case  97: {
            if ("layout/item_choosing_account_for_doorbell_0".equals(tag)) {
              return new RadioItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for item_choosing_account_for_doorbell is invalid. Received: " + tag);
          }
          case  98: {
            if ("layout/item_choosing_key_0".equals(tag)) {
              return new KeyItemBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for item_choosing_key is invalid. Received: " + tag);
          }
          case  99: {
            if ("layout/item_device_0".equals(tag)) {
              return new DeviceItemBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
          }
          // This is the last case handled inline. Index 100 gives 99 / 50 = 1, so it stays in
          // block 1.
          case  100: {
            if ("layout/item_group_edit_0".equals(tag)) {
              return new DeviceItemBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for item_group_edit is invalid. Received: " + tag);
          }
        }
      }
      // Indices 101 to 122 give 2 here. Index 122 gives 121 / 50 = 2, so the whole top range
      // reaches getDataBinderForTag.
      if (group == 2) {
        // The tag already checked for null is passed along, so getDataBinderForTag does not repeat
        // the null test. It returns a binding or throws IllegalArgumentException for every index
        // from 101 to 122.
        return getDataBinderForTag(component, view, localizedLayoutId, tag);
      }
    }
    // This is reached for an unregistered layout id, and also for a registered index whose block
    // has no matching case. Null is the only way this method signals "not handled" without
    // throwing.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id. It uses only the tag table in
   * LayoutTagLookup and never touches layoutIdToIndex.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the nested class is used. So a null argument never triggers the
    // static initialisation of LayoutTagLookup.
    if (tag == null) {
      return 0;
    }
    // The first non-null call loads LayoutTagLookup and runs its static block, which fills all 122
    // entries. Every later call reuses the same filled map.
    final Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // An unknown tag maps to 0, the same result as a null tag. The null check also prevents
    // unboxing a missing Integer. For example, "layout/item_key_0" returns R.layout.item_key,
    // while "item_key" without the prefix returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Handles indices 101 to 122 using the same rule as the inline cases: the exact tag gives a new
   * binding, and any other tag throws. It does not check for a null tag itself; getDataBinder does
   * that before calling. A direct caller passing a null tag would reach the
   * IllegalArgumentException in the matching case, because the literal's equals(null) is false.
   */
  public final ViewDataBinding getDataBinderForTag(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // No default branch. Any index outside 101 to 122 skips every case and reaches the return null
    // at the end.
    switch(localizedLayoutId) {
      // Worked example: item_group_lock is stored as 101. getDataBinder computes 100 / 50 = 2 and
      // calls this method. The tag "layout/item_group_lock_0" matches, and a GroupItemBinding is
      // returned.
      case  101: {
        if ("layout/item_group_lock_0".equals(tag)) {
          return new GroupItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_lock is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/item_group_sw_0".equals(tag)) {
          return new GroupItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_sw is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/item_key_0".equals(tag)) {
          return new KeyItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_key is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/item_log_key_share_0".equals(tag)) {
          return new KeyStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_log_key_share is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/item_mokey_0".equals(tag)) {
          return new KeyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mokey is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/item_my_key_0".equals(tag)) {
          return new KeyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_key is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/item_sys_log_0".equals(tag)) {
          return new LogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sys_log is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/item_virtual_button_0".equals(tag)) {
          return new DeviceItemSwipeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_virtual_button is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/item_wifi_info_0".equals(tag)) {
          return new CheckableItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi_info is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/item_wifi_info2_0".equals(tag)) {
          return new WifiSsidBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi_info2 is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/layout_avatar_0".equals(tag)) {
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_avatar is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/mokey_option_popupwin_0".equals(tag)) {
          return new ClickRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mokey_option_popupwin is invalid. Received: " + tag);
      }
      // The pairing here crosses over by name. num_password_input_layout constructs
      // PasswordBinding, and the next case, password_input_layout, constructs NumPasswordBinding.
      // Each index must keep the class it has now, or the two layouts would get each other's
      // binding.
      case  113: {
        if ("layout/num_password_input_layout_0".equals(tag)) {
          return new PasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for num_password_input_layout is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/password_input_layout_0".equals(tag)) {
          return new NumPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for password_input_layout is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/scan_more_options_0".equals(tag)) {
          return new AddMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scan_more_options is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/setting_admin_password_fragment_0".equals(tag)) {
          return new PasswordSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_admin_password_fragment is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/setting_key_lock_fragment_0".equals(tag)) {
          return new LockSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_key_lock_fragment is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/setting_main_fragment_layout_0".equals(tag)) {
          return new SettingsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_main_fragment_layout is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/setting_remote_doorbell_fragment_0".equals(tag)) {
          return new AccountSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_remote_doorbell_fragment is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/setting_security_fragment_0".equals(tag)) {
          return new LockSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_security_fragment is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/setting_sound_fragment_0".equals(tag)) {
          return new DoorbellSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_sound_fragment is invalid. Received: " + tag);
      }
      // This is the highest case and must stay in line with the last entry in layoutIdToIndex.
      // Adding index 123 needs a new case here, because 122 / 50 = 2 also routes it to this
      // method.
      case  122: {
        if ("layout/setting_tx_distance_fragment_0".equals(tag)) {
          return new DistanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_tx_distance_fragment is invalid. Received: " + tag);
      }
    }
    // This is reached only when the index has no case here. getDataBinder passes only indices 101
    // to 150, so anything from 123 to 150 ends here as null.
    return null;
  }

  /**
   * Overload for a layout whose root is given as an array of views. It uses only the first view's
   * tag, and only to insist that the tag exists for registered layouts. After that check it
   * returns null in every case, so no layout in this table produces a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is read. This also keeps views[0] from
    // being read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload. A result of 0 means the layout id is not
    // registered here, and the tag check is skipped.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected. Tags on the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached whether or not the layout id is registered, once the tag check passes. Callers get
    // null from this mapper for every layout id.
    return null;
  }

  /**
   * Returns two mappers from other packages, built fresh on each call. The data binding runtime
   * can then consult them for layouts that this mapper's tables do not hold. The list is a new
   * ArrayList each time, so a caller that changes it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both mappers share this class's simple name, so they are written with their fully qualified
    // names to tell them apart from this class.
    result.add(new com.meldatro.base.DataBinderMapperImpl());
    result.add(new com.lansavio.expandablerecycleradapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag table in its own static nested class. The table is built the first time
   * getLayoutId needs it, not when DataBinderMapperImpl loads.
   */
  public static class LayoutTagLookup {
    /**
     * Keys are the same "layout/<name>_0" strings that the switch cases compare against, and
     * values are R.layout ids. The constructor argument 122 only sets the starting size, and
     * HashMap resizes as entries are added. A repeated key would silently replace the earlier
     * value.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(122);

    static {
      // Each entry here must match, letter for letter, the tag string in the case for the same
      // layout. getLayoutId and getDataBinder then agree on which tag belongs to which layout.
      tagToLayoutId.put("layout/activity_about_mokey_0", R.layout.activity_about_mokey);
      tagToLayoutId.put("layout/activity_about_us_0", R.layout.activity_about_us);
      tagToLayoutId.put("layout/activity_add_get_key_0", R.layout.activity_add_get_key);
      tagToLayoutId.put("layout/activity_add_molock_finger_key_0", R.layout.activity_add_molock_finger_key);
      tagToLayoutId.put("layout/activity_add_other_key_0", R.layout.activity_add_other_key);
      tagToLayoutId.put("layout/activity_admin_0", R.layout.activity_admin);
      tagToLayoutId.put("layout/activity_admin_operate_0", R.layout.activity_admin_operate);
      tagToLayoutId.put("layout/activity_all_my_key_0", R.layout.activity_all_my_key);
      tagToLayoutId.put("layout/activity_app_update_0", R.layout.activity_app_update);
      tagToLayoutId.put("layout/activity_auto_open_introduction_0", R.layout.activity_auto_open_introduction);
      tagToLayoutId.put("layout/activity_auto_open_setting_0", R.layout.activity_auto_open_setting);
      tagToLayoutId.put("layout/activity_auto_open_wifi_0", R.layout.activity_auto_open_wifi);
      tagToLayoutId.put("layout/activity_basic_webview_0", R.layout.activity_basic_webview);
      tagToLayoutId.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      tagToLayoutId.put("layout/activity_ble_admin_0", R.layout.activity_ble_admin);
      tagToLayoutId.put("layout/activity_category_choose_0", R.layout.activity_category_choose);
      tagToLayoutId.put("layout/activity_change_device_pwd_0", R.layout.activity_change_device_pwd);
      tagToLayoutId.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      tagToLayoutId.put("layout/activity_change_user_info_0", R.layout.activity_change_user_info);
      tagToLayoutId.put("layout/activity_comfirm_bind_account_0", R.layout.activity_comfirm_bind_account);
      tagToLayoutId.put("layout/activity_compelete_0", R.layout.activity_compelete);
      tagToLayoutId.put("layout/activity_country_code_0", R.layout.activity_country_code);
      tagToLayoutId.put("layout/activity_device_calibration_test_0", R.layout.activity_device_calibration_test);
      tagToLayoutId.put("layout/activity_device_control_0", R.layout.activity_device_control);
      tagToLayoutId.put("layout/activity_device_select_0", R.layout.activity_device_select);
      tagToLayoutId.put("layout/activity_encode_0", R.layout.activity_encode);
      tagToLayoutId.put("layout/activity_firmware_update_0", R.layout.activity_firmware_update);
      tagToLayoutId.put("layout/activity_focus_key_list_0", R.layout.activity_focus_key_list);
      tagToLayoutId.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      tagToLayoutId.put("layout/activity_gateway_control_0", R.layout.activity_gateway_control);
      tagToLayoutId.put("layout/activity_get_identify_code_0", R.layout.activity_get_identify_code);
      tagToLayoutId.put("layout/activity_group_edit_0", R.layout.activity_group_edit);
      tagToLayoutId.put("layout/activity_irc_button_debug_0", R.layout.activity_irc_button_debug);
      tagToLayoutId.put("layout/activity_irc_button_test_0", R.layout.activity_irc_button_test);
      tagToLayoutId.put("layout/activity_irc_customize_control_0", R.layout.activity_irc_customize_control);
      tagToLayoutId.put("layout/activity_ircinit_0", R.layout.activity_ircinit);
      tagToLayoutId.put("layout/activity_key_share_detail_0", R.layout.activity_key_share_detail);
      tagToLayoutId.put("layout/activity_key_share_finish_0", R.layout.activity_key_share_finish);
      tagToLayoutId.put("layout/activity_key_share_log_0", R.layout.activity_key_share_log);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_login_with_code_0", R.layout.activity_login_with_code);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_message_0", R.layout.activity_message);
      tagToLayoutId.put("layout/activity_message_list_0", R.layout.activity_message_list);
      tagToLayoutId.put("layout/activity_mokey_add_key_0", R.layout.activity_mokey_add_key);
      tagToLayoutId.put("layout/activity_mokey_choose_key_0", R.layout.activity_mokey_choose_key);
      tagToLayoutId.put("layout/activity_mokey_control_0", R.layout.activity_mokey_control);
      tagToLayoutId.put("layout/activity_mokey_key_detail_0", R.layout.activity_mokey_key_detail);
      tagToLayoutId.put("layout/activity_mokey_scan_0", R.layout.activity_mokey_scan);
      tagToLayoutId.put("layout/activity_molock_key_detail_0", R.layout.activity_molock_key_detail);
      tagToLayoutId.put("layout/activity_monitor_notification_manage_0", R.layout.activity_monitor_notification_manage);
      tagToLayoutId.put("layout/activity_more_open_setting_0", R.layout.activity_more_open_setting);
      tagToLayoutId.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
      tagToLayoutId.put("layout/activity_notify_0", R.layout.activity_notify);
      tagToLayoutId.put("layout/activity_oad_test_0", R.layout.activity_oad_test);
      tagToLayoutId.put("layout/activity_open_door_notify_0", R.layout.activity_open_door_notify);
      tagToLayoutId.put("layout/activity_padlock_control_0", R.layout.activity_padlock_control);
      tagToLayoutId.put("layout/activity_panel_pwd_manage_0", R.layout.activity_panel_pwd_manage);
      tagToLayoutId.put("layout/activity_password_panel_setting_0", R.layout.activity_password_panel_setting);
      tagToLayoutId.put("layout/activity_profile_0", R.layout.activity_profile);
      tagToLayoutId.put("layout/activity_psensor_calibration_0", R.layout.activity_psensor_calibration);
      tagToLayoutId.put("layout/activity_qr_code_scan_0", R.layout.activity_qr_code_scan);
      tagToLayoutId.put("layout/activity_register_0", R.layout.activity_register);
      tagToLayoutId.put("layout/activity_register_by_mail_0", R.layout.activity_register_by_mail);
      tagToLayoutId.put("layout/activity_remote_doorbell_account_choose_0", R.layout.activity_remote_doorbell_account_choose);
      tagToLayoutId.put("layout/activity_select_home_applications_0", R.layout.activity_select_home_applications);
      tagToLayoutId.put("layout/activity_select_time_zone_0", R.layout.activity_select_time_zone);
      tagToLayoutId.put("layout/activity_set_device_name_0", R.layout.activity_set_device_name);
      tagToLayoutId.put("layout/activity_share_app_0", R.layout.activity_share_app);
      tagToLayoutId.put("layout/activity_share_key_history_0", R.layout.activity_share_key_history);
      tagToLayoutId.put("layout/activity_share_usage_key_0", R.layout.activity_share_usage_key);
      tagToLayoutId.put("layout/activity_show_new_key_0", R.layout.activity_show_new_key);
      tagToLayoutId.put("layout/activity_show_share_pwd_0", R.layout.activity_show_share_pwd);
      tagToLayoutId.put("layout/activity_show_shared_key_0", R.layout.activity_show_shared_key);
      tagToLayoutId.put("layout/activity_show_wechat_qr_0", R.layout.activity_show_wechat_qr);
      tagToLayoutId.put("layout/activity_slc_about_0", R.layout.activity_slc_about);
      tagToLayoutId.put("layout/activity_slc_device_list_0", R.layout.activity_slc_device_list);
      tagToLayoutId.put("layout/activity_slc_key_manage_0", R.layout.activity_slc_key_manage);
      tagToLayoutId.put("layout/activity_slc_open_history_0", R.layout.activity_slc_open_history);
      tagToLayoutId.put("layout/activity_slc_reset_0", R.layout.activity_slc_reset);
      tagToLayoutId.put("layout/activity_slc_scan_0", R.layout.activity_slc_scan);
      tagToLayoutId.put("layout/activity_slc_setting_main_0", R.layout.activity_slc_setting_main);
      tagToLayoutId.put("layout/activity_slc_setting_main_g2_0", R.layout.activity_slc_setting_main_g2);
      tagToLayoutId.put("layout/activity_slc_share_time_key_0", R.layout.activity_slc_share_time_key);
      tagToLayoutId.put("layout/activity_temp_finger_print_0", R.layout.activity_temp_finger_print);
      tagToLayoutId.put("layout/activity_wifi_device_bind_0", R.layout.activity_wifi_device_bind);
      tagToLayoutId.put("layout/activity_wifi_device_control_0", R.layout.activity_wifi_device_control);
      tagToLayoutId.put("layout/activity_wifi_setup_0", R.layout.activity_wifi_setup);
      tagToLayoutId.put("layout/activity_wifi_status_0", R.layout.activity_wifi_status);
      tagToLayoutId.put("layout/activity_wifi_update_0", R.layout.activity_wifi_update);
      tagToLayoutId.put("layout/fragment_show_shared_time_key_0", R.layout.fragment_show_shared_time_key);
      tagToLayoutId.put("layout/fragment_show_shared_usage_key_0", R.layout.fragment_show_shared_usage_key);
      tagToLayoutId.put("layout/fragment_show_time_key_0", R.layout.fragment_show_time_key);
      tagToLayoutId.put("layout/fragment_show_usage_key_0", R.layout.fragment_show_usage_key);
      tagToLayoutId.put("layout/fragment_slc_scan_0", R.layout.fragment_slc_scan);
      tagToLayoutId.put("layout/item_available_device_0", R.layout.item_available_device);
      tagToLayoutId.put("layout/item_choosing_account_for_doorbell_0", R.layout.item_choosing_account_for_doorbell);
      tagToLayoutId.put("layout/item_choosing_key_0", R.layout.item_choosing_key);
      tagToLayoutId.put("layout/item_device_0", R.layout.item_device);
      tagToLayoutId.put("layout/item_group_edit_0", R.layout.item_group_edit);
      tagToLayoutId.put("layout/item_group_lock_0", R.layout.item_group_lock);
      tagToLayoutId.put("layout/item_group_sw_0", R.layout.item_group_sw);
      tagToLayoutId.put("layout/item_key_0", R.layout.item_key);
      tagToLayoutId.put("layout/item_log_key_share_0", R.layout.item_log_key_share);
      tagToLayoutId.put("layout/item_mokey_0", R.layout.item_mokey);
      tagToLayoutId.put("layout/item_my_key_0", R.layout.item_my_key);
      tagToLayoutId.put("layout/item_sys_log_0", R.layout.item_sys_log);
      tagToLayoutId.put("layout/item_virtual_button_0", R.layout.item_virtual_button);
      tagToLayoutId.put("layout/item_wifi_info_0", R.layout.item_wifi_info);
      tagToLayoutId.put("layout/item_wifi_info2_0", R.layout.item_wifi_info2);
      tagToLayoutId.put("layout/layout_avatar_0", R.layout.layout_avatar);
      tagToLayoutId.put("layout/mokey_option_popupwin_0", R.layout.mokey_option_popupwin);
      tagToLayoutId.put("layout/num_password_input_layout_0", R.layout.num_password_input_layout);
      tagToLayoutId.put("layout/password_input_layout_0", R.layout.password_input_layout);
      tagToLayoutId.put("layout/scan_more_options_0", R.layout.scan_more_options);
      tagToLayoutId.put("layout/setting_admin_password_fragment_0", R.layout.setting_admin_password_fragment);
      tagToLayoutId.put("layout/setting_key_lock_fragment_0", R.layout.setting_key_lock_fragment);
      tagToLayoutId.put("layout/setting_main_fragment_layout_0", R.layout.setting_main_fragment_layout);
      tagToLayoutId.put("layout/setting_remote_doorbell_fragment_0", R.layout.setting_remote_doorbell_fragment);
      tagToLayoutId.put("layout/setting_security_fragment_0", R.layout.setting_security_fragment);
      tagToLayoutId.put("layout/setting_sound_fragment_0", R.layout.setting_sound_fragment);
      // This is the last of 122 entries, one for each layout in layoutIdToIndex, in the same
      // alphabetical order. A layout added to one table and not the other is found by one lookup
      // direction but not the other.
      tagToLayoutId.put("layout/setting_tx_distance_fragment_0", R.layout.setting_tx_distance_fragment);
    }
  }
}
