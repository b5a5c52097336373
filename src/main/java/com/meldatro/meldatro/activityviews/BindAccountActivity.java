/*
 * This is the last step of adding a device: it asks the user to log in or register, then binds the
 * device to that account. Login results arrive through the EventBus subscription, which is
 * registered in onCreate and removed in onDestroy, and they refresh which panel is shown. For
 * network devices, binding calls the bindAdmin API with BindAccountCallback; other devices go
 * straight to CompleteActivity. When needSaveKey is set, the back key is blocked and the skip link
 * stays visible.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import dialog.DialogManager;
import app.ui.binding2.AccountBindBinding;
import app.activity.callbacks.BindAccountCallback;
import app.model.holder.BoolHolderA;
import app.model.holder.BoolHolderB;
import app.device.ui.BaseActivity;
import app.device.ui.BleDeviceActivity;
import app.util.ByteUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindAccountActivity extends BleDeviceActivity {


  public AccountBindBinding binding;

  /**
   * Defaults to false. It decides whether back is blocked and whether the skip link is shown.
   */
  public boolean needSaveKey;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_account);
    getIntent().getStringExtra("NEW_DEVICE_NAME_KEY");
    getIntent().getStringExtra("NEW_KEY_NAME_KEY");

    needSaveKey = getIntent().getBooleanExtra("needSaveKey", false);

    Spanned bindHintText = Html.fromHtml(getString(R.string.bind_device_function_net));

    binding.titleText.setText(getString(R.string.bind_device_describe_net));
    binding.descText.setText(bindHintText);
    refreshButtons();
  }

  public static DeviceInfo getBoundDevice(BindAccountActivity activity) {
    return activity.deviceInfo;
  }

  public static DialogManager getDialogManager(BindAccountActivity activity) {
    return activity.dialogHelper;
  }

//  登录成功返回
  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void loginSuccess(BoolHolderB event) {
    refreshButtons();
  }


  public final void goToCompleteActivity() {
    startActivity(ByteUtils.createDeviceIntent(context, CompleteActivity.class, deviceInfo));
    finish();
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_register: {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        // Register opens GetIdentifyCodeActivity with type 1 in its bundle.
        BaseActivity.launchWithBundle(this, bundle, GetIdentifyCodeActivity.class);
        break;
      }
      //      跳转LoginActivity
      case R.id.tv_switch_account:
      case R.id.btn_login:
        BaseActivity.launch(this, LoginActivity.class);
        break;
      case R.id.btn_bind:
        if (deviceInfo.getDevice().isNetworkDevice()) {
          // The request runs on the io scheduler and its result comes back on the main thread.
          // bindToLifecycle ties the subscription to this activity's lifecycle.
          RetrofitHelper.getApiService()
              .bindAdmin(buildBindParams())
              .compose(bindToLifecycle())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new BindAccountCallback(this));
        } else {
//          如果是添加用户 普通设备
          goToCompleteActivity();
        }
        break;
      case R.id.tv_skip:
        // Posts BoolHolderA(false) before leaving the screen.
        EventBus.getDefault().post(new BoolHolderA(false));
        onBackPressed();
        break;
    }
  }

  /**
   * A logged-in user sees the bind panel; anyone else sees the login and register panel.
   */
  public final void refreshButtons() {
    if (UserInfoTools.isLogin(this)) {
      binding.bindPanel.setVisibility(View.VISIBLE);
      binding.unbindPanel.setVisibility(View.GONE);
    } else {
      binding.bindPanel.setVisibility(View.GONE);
      binding.unbindPanel.setVisibility(View.VISIBLE);
    }

    if (!needSaveKey) {
      // The skip text is only ever hidden here, so when needSaveKey is true its visibility comes
      // from the layout.
      binding.skipText.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning true for KEYCODE_BACK consumes the press, so the back key cannot leave this screen
    // while needSaveKey is set. Other keys get the default handling.
    if (!needSaveKey) {
      return super.onKeyDown(keyCode, event);
    }
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return keyCode == KeyEvent.KEYCODE_BACK;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onConnected() {
    super.onConnected();
  }

  /**
   * Body of the bindAdmin request: the device MAC as devMac and the current user's ID as userId.
   */
  public final Map buildBindParams() {
    Map params = new HashMap();
    params.put("devMac", deviceInfo.getMac());
    params.put("userId", UserInfoTools.getUserId(this));
    return params;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
