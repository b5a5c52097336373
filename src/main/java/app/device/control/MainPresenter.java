package app.device.control;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AboutUsActivity;
import com.meldatro.meldatro.activityviews.AppUpdateActivity;
import com.meldatro.meldatro.activityviews.GetIdentifyCodeActivity;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.NotifyActivity;
import com.meldatro.meldatro.activityviews.ProfileActivity;
import com.meldatro.meldatro.activityviews.ShowMyKeyInfoActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.activityviews.UserHelpActivity;
import com.meldatro.meldatro.common.BasicWebViewActivity;
import com.meldatro.meldatro.datamodels.CoreKeyData;
import com.meldatro.meldatro.db.model.KeyForShare;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.GetPhoneKeyResponse;
import com.meldatro.meldatro.module.response.GetSharedKeyResponse;
import com.meldatro.meldatro.module.response.NewMessageResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.adapter.MainPagerAdapter;
import app.device.ui.BaseActivity;
import app.lifecycle.ApiClient;
import app.model.holder.IntHolder;
import app.ui.binding2.MainBindingBase;
import common.log.LogUtils;
import common.net.ApiCallback;
import common.prefs.Preferences;
import common.prefs.RequestSigner;
import common.util.ByteUtils;
import dialog.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MainPresenter
    extends BasePresenter {

  public SlcMainActivity activity;
  public MainBindingBase binding;

  public NewMessageResponse messages;

  public a.b.i_2<String> username = new a.b.i_2<>("Username");
  public a.b.j_2 loggedInVisibility;
  public a.b.j_2 loggedOutVisibility;

  public MainPresenter(SlcMainActivity activity, MainBindingBase binding) {
    super(activity);
    this.activity = activity;
    this.binding = binding;

    loggedOutVisibility = new a.b.j_2(View.VISIBLE);
    loggedInVisibility = new a.b.j_2(View.GONE);

    // Show the logged-in views if the user is already signed in
    if (UserInfoTools.isLogin(activity)) {
      String name = UserInfoTools.getUsername(activity);
      this.username.a(name);
      this.loggedInVisibility.b(View.VISIBLE);
      this.loggedOutVisibility.b(View.GONE);

      ByteUtils.loadImage(this.binding.avatarView, UserInfoTools.getUserAvatar(activity), R.drawable.avatar);
    } else {
      this.username.a(activity.getString(R.string.username));
    }

    this.messages = new NewMessageResponse();

    binding.viewPager.setAdapter(new MainPagerAdapter(activity.getSupportFragmentManager()));

    long last_check = (long) Preferences.get(this.activity, "LAST_CHECK", 0l);
    boolean need = Math.abs(System.currentTimeMillis() - last_check) > 24 * 3600 * 1000;
    if (need) {
      Map<String, Object> params = LogUtils.newParams();
      params.put("apkType", getString(R.string.apk_type));
      params.put("deviceModel", 7);
      params.put("localVersionCode", ByteUtils.getVersionCode(activity));
      params.put("versionType", "apk");

      RetrofitHelper.getApiService().checkNewVersion(params).a(activity.q()).b(h.a.v.a_2.a())
          .a(h.a.n.a.a_2.a()).a(new VersionCheckCallback(this));
    }
  }

  public void refreshMessageCount() {
    if (!UserInfoTools.isLogin(activity)) {
      return;
    }

    Map<String, Object> params = LogUtils.newParams();
    params.put("userId", UserInfoTools.getUserId(activity));
    RetrofitHelper.getApiService().getMessageCount(params).a(activity.q()).b(h.a.v.a_2.a())
        .a(h.a.n.a.a_2.a()).a(new ApiCallback<NewMessageResponse>() {
          @Override
          public void onSuccess(NewMessageResponse result) {
            messages = result;
            int visibility = result.isHasUnRead() ? View.VISIBLE : View.GONE;
            binding.cvNotify.setVisibility(visibility);
            binding.cvMessage.setVisibility(visibility);
          }

          @Override
          public void onFail(int code, String message) {
            if (code == 9011) {
              return;
            }
            super.onFail(code, message);
          }
        });
  }

  public void refreshUserInfo() {
    this.username.a(UserInfoTools.getUsername(activity));

    boolean login = UserInfoTools.isLogin(activity);
    ByteUtils.loadImage(
        binding.avatarView,
        UserInfoTools.getUserAvatar(activity),
        login ? R.drawable.avatar : R.drawable.login_photo);
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_left: // Open the left drawer
        binding.drawerLayout.e(Gravity.START);
        binding.drawerLayout.a(0, Gravity.START);
        break;
      case R.id.iv_portrait:
      case R.id.rl_profile: {
        if (UserInfoTools.isLogin(activity)) {
          BaseActivity.launch(activity, ProfileActivity.class);
        } else {
          BaseActivity.launch(activity, LoginActivity.class);
        }
        break;
      }
      case R.id.rl_message: {
        if (UserInfoTools.isLogin(activity)) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("MessageList", messages);
          BaseActivity.launchWithBundle(activity, bundle, NotifyActivity.class);
        }
        break;
      }
      case R.id.rl_website:
        BaseActivity.launch(activity, AboutUsActivity.class);
        break;
      case R.id.rl_support:
        BasicWebViewActivity.launch(
            activity, UserHelpActivity.class, activity.getString(R.string.support_website));
        break;
      case R.id.tv_register: {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        BaseActivity.launchWithBundle(activity, bundle, GetIdentifyCodeActivity.class);
        break;
      }
      case R.id.tv_login: {
        BaseActivity.launch(activity, LoginActivity.class);
        break;
      }
      default:
        break;
    }
  }

  public void setLoggedIn(boolean isLoggedIn) {
    if (isLoggedIn) {
      this.loggedInVisibility.b(View.VISIBLE);
      this.loggedOutVisibility.b(View.GONE);
      this.refreshUserInfo();
    } else {
      this.loggedOutVisibility.b(View.VISIBLE);
      this.loggedInVisibility.b(View.GONE);
      this.username.a(activity.getString(R.string.username));
      binding.avatarView.setImageResource(R.drawable.login_photo);
      binding.cvNotify.setVisibility(View.GONE);
      binding.cvMessage.setVisibility(View.GONE);
    }
  }

  public final void bindWechat(final String token) {
    BaseRequest req = new BaseRequest();
    Map<String, Object> params = RequestSigner.sign(req);
    params.put("unionId", req.getUuid());
    params.put("accessCode", token);
    RetrofitHelper.getApiService().wechatBind(params).a(ByteUtils.lifecycleTransformer(activity))
        .a(activity.q()).b(h.a.v.a_2.a()).a(h.a.n.a.a_2.a()).a(new ApiCallback<CommonResponse>() {
      @Override
      public void onSuccess(CommonResponse result) {
        loadWechatKey(params);
      }
    });
  }

  public final void loadWechatKey(Map<String, Object> params) {
    RetrofitHelper.getApiService().getWechatKey(params).a(ByteUtils.lifecycleTransformer(activity))
        .a(activity.q()).b(h.a.v.a_2.a()).a(h.a.n.a.a_2.a()).a(
        new ApiCallback<GetSharedKeyResponse>() {
          @Override
          public void onSuccess(GetSharedKeyResponse result) {
            addSharedKey(result.getKey());
          }
        });
  }

  public final void addSharedKey(final GetSharedKeyResponse.KeyBean keyBean) {
    // report the event to the server
    {
      Map<String, Object> event = LogUtils.paramsOf("eventType", "01");
      event.put("deviceMac", keyBean.getDevice_mac());
      event.put("keyName", keyBean.getKey_name());
      event.put("keyUid", keyBean.getKey_uid());
      event.put("shareKeyId", keyBean.getId());
      event.put("event", 7);
      ApiClient.getInstance().postData(new WeakReference<>(activity), event);
    }

    MyKey key = ByteUtils.queryFirst(MyKey.class, "mac", keyBean.getDevice_mac());
    if (key == null) {
      // do add
      saveSharedKey(new MyKey(keyBean.getDevice_mac()), keyBean);
    } else {
      if (key.isPhoneKey()) {
        loader.showDialog(getString(R.string.tips), getString(R.string.already_exist_phone_key),
            new BaseDialog.ButtonCallback() {
              @Override
              public void onAction(Dialog dialog) {
                dialog.dismiss();
              }
            });
        return; // EXIT NOW
      }

      loader.showDialog(getString(R.string.tips), getString(R.string.aldready_exist_a_key),
          new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
              // confirmed, do update
              dialog.dismiss();
              saveSharedKey(key, keyBean);
            }
          });
    }
  }

  public final void saveSharedKey(MyKey myKey, GetSharedKeyResponse.KeyBean keyBean) {
    h.b.x realm = h.b.x.s();
    realm.a();
    myKey.setKeyUid(keyBean.getKey_uid());
    myKey.setDeviceName(keyBean.getDevice_name());
    myKey.setKeyName(keyBean.getKey_name());
    myKey.setType(2);
    myKey.setKeyData(ByteUtils.decodeKeyData(keyBean.getData()));
    myKey.setCount(keyBean.getUsage_count());
    myKey.setUsed(false);
    myKey.setKey_cloud_id(keyBean.getId());
    myKey.setShareKeyType(keyBean.getShare_key_type());
    myKey.setAllday(false);
    myKey.setStart(keyBean.getStart());
    myKey.setEnd(keyBean.getEnd());
    myKey.setTimezone(keyBean.getTimezone());
    myKey.setRepeat(keyBean.getRepeat());
    myKey.setRepeat_data(ByteUtils.parseRepeatData(keyBean.getRepeat_data()));
    myKey.setTmp_finger_print(keyBean.isTmp_finger_print());

    SlcData data = new SlcData();
    data.setMac(keyBean.getDevice_mac());
    data.setName(keyBean.getDevice_name());
    data.setLockType(keyBean.getLock_type());
    data.setInstallType(keyBean.getInstall_type());
    data.setDeviceType(ByteUtils.deviceTypeOf(keyBean.getDevice_model()));

    realm.b(myKey);
    realm.b(data);
    realm.n();

    Intent intent = new Intent(activity, ShowMyKeyInfoActivity.class);
    intent.putExtra("MAC_KEY_CODE", keyBean.getDevice_mac());
    intent.putExtra("KEY_STATUS_CODE", "NEW_KEY");
    activity.startActivity(intent);
    LogUtils.postEvent(1, l.c.a.c_2.b());
  }

  public final void fetchPhoneKey(final CoreKeyData keyData, final MyKey myKey) {
    Map<String, Object> params = new HashMap<>();
    params.put("accessCode", keyData.getAccessCode());
    RetrofitHelper.getApiService().getPhoneKey(params).a(activity.q()).b(h.a.v.a_2.a())
        .a(h.a.n.a.a_2.a()).a(new ApiCallback<GetPhoneKeyResponse>() {
          @Override
          public void onSuccess(GetPhoneKeyResponse result) {
            keyData.setShareKeyData(ByteUtils.decodeKeyData(result.getShareKeyData()));
            keyData.setPhoneKeyData(ByteUtils.decodeKeyData(result.getPhoneKeyData()));
            saveNewKey(myKey, keyData);
          }
        });
  }

  public final void saveNewKey(MyKey key, CoreKeyData data) {
    h.b.x pro = h.b.x.s();
    pro.a();
    key.setKeyName(data.getKeyName());
    key.setDeviceName(data.getDeviceName());
    key.setKeyData(data.getPhoneKeyData());
    key.setToken(data.getNewToken());
    key.setType(1);
    key.setKey_id(data.getPhoneKeyId());

    KeyForShare ks = new KeyForShare();
    ks.setMac(data.getMacAddr());
    ks.setKeyData(data.getShareKeyData());

    SlcData slc = new SlcData();
    slc.setMac(data.getMacAddr());
    slc.setLockType((byte) data.getLockType());
    slc.setInstallType((byte) data.getInstallType());
    slc.setDeviceType(data.getDeviceType());
    slc.setDeviceModel(data.getDeviceModel());
    slc.setName(data.getDeviceName());
    slc.setProfile(ByteUtils.profileOf((byte) data.getDeviceModel()));

    pro.b(key);
    pro.b(ks);
    pro.b(slc);

    pro.n();

    l.c.a.c_2.b().a(new IntHolder(1));
    Intent intent = new Intent(activity, ShowMyKeyInfoActivity.class);
    intent.putExtra("MAC_KEY_CODE", data.getMacAddr());
    intent.putExtra("KEY_STATUS_CODE", "NEW_KEY");
    activity.startActivity(intent);
  }

  public void handleScanResult(String result) {
    if (result.startsWith("https://api2.meldatro.com/")) {
      if (result.length() == 83 || result.length() == 55) {
        int i = result.length() == 83 ? result.length() - 36 : result.length() - 8;
        String uuid = result.substring(i);
        bindWechat(uuid);
        return;
      }
    }

    CoreKeyData keyData = CoreKeyData.getKeyFromJson(result);
    if (keyData == null) {
      loader.showDialog(
          getString(R.string.tips),
          getString(R.string.not_key_qrcode), new CancelDialogListener(this));
    } else {
      MyKey key = ByteUtils.queryFirst(MyKey.class, "mac", keyData.getMacAddr());
      if (key == null) {
        fetchPhoneKey(keyData, new MyKey(keyData.getMacAddr()));
      } else {
        if (key.isPhoneKey()) {
          loader.showDialog(getString(R.string.tips), getString(R.string.already_exist_phone_key),
              new DismissNoOpListener(this));
        } else {
          loader.showDialog(getString(R.string.tips), getString(R.string.aldready_exist_a_key),
              new ConfirmBindKeyListener(this, keyData, key));
        }
      }
    }
  }

  public final void openAppUpdate() {
    Intent intent = new Intent(activity, AppUpdateActivity.class);
    activity.startActivity(intent);
  }
}
