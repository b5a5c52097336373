/*
 * Drives the home screen: the login-dependent drawer header, a daily version check, the
 * unread-message badges, drawer navigation and importing keys from scanned QR codes. Scanned text
 * that carries a fixed URL prefix and one of two lengths goes bindWechat, loadWechatKey,
 * addSharedKey, saveSharedKey; any other text is parsed as key JSON and goes fetchPhoneKey,
 * saveNewKey. Both save paths write their Realm records in one transaction, then open
 * ShowMyKeyInfoActivity with the device MAC and the NEW_KEY status. When a key for that MAC
 * already exists, a phone key blocks the import, while any other key is overwritten only after the
 * user confirms.
 */
package app.device.control;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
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
import app.util.LogUtils;
import net.gardanex.ApiCallback;
import app.util.Preferences;
import app.util.RequestSigner;
import app.util.ByteUtils;
import dialog.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class MainPresenter
    extends BasePresenter {

  /**
   * Set only by the two-argument constructor; members that use activity or binding, such as
   * refreshMessageCount, need that constructor.
   */
  public SlcMainActivity activity;
  public MainBindingBase binding;
  /** the screen a shared key is received on: home, or the access-code screen */
  public BaseActivity host;

  /**
   * Latest unread-message reply; starts empty, is replaced by refreshMessageCount and is passed to
   * NotifyActivity as "MessageList".
   */
  public NewMessageResponse messages;

  public ObservableField<String> username = new ObservableField<>("Username");
  public ObservableInt loggedInVisibility;
  public ObservableInt loggedOutVisibility;

  public MainPresenter(SlcMainActivity activity, MainBindingBase binding) {
    super(activity);
    this.activity = activity;
    this.host = activity;
    this.binding = binding;

    // Starts in the logged-out layout; the login check below switches it when a user is signed in.
    loggedOutVisibility = new ObservableInt(View.VISIBLE);
    loggedInVisibility = new ObservableInt(View.GONE);

    // Show the logged-in views if the user is already signed in
    if (UserInfoTools.isLogin(activity)) {
      String name = UserInfoTools.getUsername(activity);
      this.username.set(name);
      this.loggedInVisibility.set(View.VISIBLE);
      this.loggedOutVisibility.set(View.GONE);

      // Falls back to the avatar drawable when the stored avatar cannot be shown.
      ByteUtils.loadImage(this.binding.avatarView, UserInfoTools.getUserAvatar(activity), R.drawable.avatar);
    } else {
      this.username.set(activity.getString(R.string.username));
    }

    this.messages = new NewMessageResponse();

    binding.viewPager.setAdapter(new MainPagerAdapter(activity.getSupportFragmentManager()));

    // Defaults to 0 when no check was ever saved, so the first run always checks.
    long last_check = (long) Preferences.get(this.activity, "LAST_CHECK", 0l);
    // 24 * 3600 * 1000 = 86,400,000 ms, one day, which fits in an int. Example: a last check
    // 90,000,000 ms ago passes. Math.abs also lets a saved time more than a day in the future
    // trigger a check.
    boolean need = Math.abs(System.currentTimeMillis() - last_check) > 24 * 3600 * 1000;
    if (need) {
      Map<String, Object> params = LogUtils.newMap();
      params.put("apkType", getString(R.string.apk_type));
      params.put("deviceModel", 7);
      params.put("localVersionCode", ByteUtils.getVersionCode(activity));
      params.put("versionType", "apk");

      // The request runs on the io scheduler, its callback runs on the main thread, and it is tied
      // to the activity lifecycle. VersionCheckCallback saves LAST_CHECK only on success, so a
      // failed check is retried the next time this constructor runs.
      RetrofitHelper.getApiService().checkNewVersion(params).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread()).subscribe(new VersionCheckCallback(this));
    }
  }

  /** Receives a shared key on another screen than home (AccessCodeGetNewKeyActivity). */
  public MainPresenter(BaseActivity host) {
    super(host);
    this.host = host;
  }

  public void refreshMessageCount() {
    // No request is sent while logged out.
    if (!UserInfoTools.isLogin(activity)) {
      return;
    }

    Map<String, Object> params = LogUtils.newMap();
    params.put("userId", UserInfoTools.getUserId(activity));
    RetrofitHelper.getApiService().getMessageCount(params).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<NewMessageResponse>() {
          @Override
          public void onSuccess(NewMessageResponse result) {
            messages = result;
            // Both badge views are shown or hidden together from the single has-unread flag.
            int visibility = result.isHasUnRead() ? View.VISIBLE : View.GONE;
            binding.cvNotify.setVisibility(visibility);
            binding.cvMessage.setVisibility(visibility);
          }

          @Override
          public void onFail(int code, String message) {
            // Code 9011 ends silently, skipping the base ApiCallback failure handling.
            if (code == 9011) {
              return;
            }
            super.onFail(code, message);
          }
        });
  }

  public void refreshUserInfo() {
    this.username.set(UserInfoTools.getUsername(activity));

    boolean login = UserInfoTools.isLogin(activity);
    // The placeholder image depends on login: avatar when signed in, login_photo otherwise.
    ByteUtils.loadImage(
        binding.avatarView,
        UserInfoTools.getUserAvatar(activity),
        login ? R.drawable.avatar : R.drawable.login_photo);
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fl_left: // Open the left drawer
        binding.drawerLayout.openDrawer(Gravity.START);
        // Unlocking also lets the user swipe the drawer closed.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
        break;
      // The portrait and the profile row share one target: the profile when logged in, otherwise
      // login.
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
        // When logged out this click does nothing.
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
        // A JVM system property, when set, overrides the support URL string resource.
        BasicWebViewActivity.launch(
            activity, UserHelpActivity.class, System.getProperty("meldatro.help.url", activity.getString(R.string.support_website)));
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

  /**
   * The logged-out branch also resets the name, the avatar and both badges, so no data from the
   * previous user stays on screen.
   */
  public void setLoggedIn(boolean isLoggedIn) {
    if (isLoggedIn) {
      this.loggedInVisibility.set(View.VISIBLE);
      this.loggedOutVisibility.set(View.GONE);
      this.refreshUserInfo();
    } else {
      this.loggedOutVisibility.set(View.VISIBLE);
      this.loggedInVisibility.set(View.GONE);
      this.username.set(activity.getString(R.string.username));
      binding.avatarView.setImageResource(R.drawable.login_photo);
      binding.cvNotify.setVisibility(View.GONE);
      binding.cvMessage.setVisibility(View.GONE);
    }
  }

  /**
   * Signs a new BaseRequest, adds its UUID as unionId and the token as accessCode, and on success
   * passes the same map to loadWechatKey.
   */
  public final void bindWechat(final String token) {
    BaseRequest req = new BaseRequest();
    Map<String, Object> params = RequestSigner.sign(req);
    params.put("unionId", req.getUuid());
    params.put("accessCode", token);
    RetrofitHelper.getApiService().wechatBind(params).compose(ByteUtils.lifecycleTransformer(activity))
        .compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<CommonResponse>() {
      @Override
      public void onSuccess(CommonResponse result) {
        // Reuses the signed map, so the key request carries the same unionId and accessCode as the
        // bind request.
        loadWechatKey(params);
      }
    });
  }

  public final void loadWechatKey(Map<String, Object> params) {
    RetrofitHelper.getApiService().getWechatKey(params).compose(ByteUtils.lifecycleTransformer(activity))
        .compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        new ApiCallback<GetSharedKeyResponse>() {
          @Override
          public void onSuccess(GetSharedKeyResponse result) {
            addSharedKey(result.getKey());
          }
        });
  }

  /**
   * Reports the import, then checks the local store by device MAC: no key means a new record is
   * saved, a phone key blocks the import, and any other key needs confirmation before it is
   * overwritten.
   */
  public final void addSharedKey(final GetSharedKeyResponse.KeyBean keyBean) {
    // report the event to the server
    {
      // Sent before the existing-key checks, so the event goes out even when the import is then
      // blocked or declined; the WeakReference does not keep host alive.
      Map<String, Object> event = LogUtils.mapOf("eventType", "01");
      event.put("deviceMac", keyBean.getDevice_mac());
      event.put("keyName", keyBean.getKey_name());
      event.put("keyUid", keyBean.getKey_uid());
      event.put("shareKeyId", keyBean.getId());
      event.put("event", 7);
      ApiClient.getInstance().postData(new WeakReference<>(host), event);
    }

    // Looks up the first stored key whose "mac" field equals the shared key's device MAC.
    MyKey key = ByteUtils.findFirst(MyKey.class, "mac", keyBean.getDevice_mac());
    if (key == null) {
      // do add
      saveSharedKey(new MyKey(keyBean.getDevice_mac()), keyBean);
    } else {
      // A phone key is never replaced here; the alert only dismisses and the stored record is
      // untouched.
      if (key.isPhoneKey()) {
        loader.showSimpleAlert(getString(R.string.tips), getString(R.string.already_exist_phone_key),
            new BaseDialog.ButtonCallback() {
              @Override
              public void onAction(Dialog dialog) {
                dialog.dismiss();
              }
            });
        return; // EXIT NOW
      }

      // Only the confirm button leads to saveSharedKey; it overwrites the existing record in
      // place.
      loader.showConfirmAlert(getString(R.string.tips), getString(R.string.aldready_exist_a_key),
          new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
              // confirmed, do update
              dialog.dismiss();
              saveSharedKey(key, keyBean);
            }
          }, null);
    }
  }

  /**
   * Fills the key as type 2 from the shared-key reply, with its hex data decoded to bytes, used
   * reset to false and the schedule fields copied. It writes the key and a fresh SlcData for the
   * device in one transaction, then opens the key screen.
   */
  public final void saveSharedKey(MyKey myKey, GetSharedKeyResponse.KeyBean keyBean) {
    io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
    realm.beginTransaction();
    myKey.setKeyUid(keyBean.getKey_uid());
    myKey.setDeviceName(keyBean.getDevice_name());
    myKey.setKeyName(keyBean.getKey_name());
    myKey.setType(2);
    myKey.setKeyData(ByteUtils.hexToBytes(keyBean.getData()));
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
    // The device type is derived from the reply's device model, not taken from a field of the
    // reply.
    data.setDeviceType(ByteUtils.getDeviceType(keyBean.getDevice_model()));

    realm.insertOrUpdate(myKey);
    realm.insertOrUpdate(data);
    realm.commitTransaction();

    // Started from host, so it opens from whichever screen received the shared key.
    Intent intent = new Intent(host, ShowMyKeyInfoActivity.class);
    intent.putExtra("MAC_KEY_CODE", keyBean.getDevice_mac());
    intent.putExtra("KEY_STATUS_CODE", "NEW_KEY");
    host.startActivity(intent);
    LogUtils.postEvent(1, EventBus.getDefault());
  }

  /**
   * Sends only the access code from the scanned data; on success the share and phone key bytes are
   * decoded from hex into keyData before saveNewKey runs.
   */
  public final void fetchPhoneKey(final CoreKeyData keyData, final MyKey myKey) {
    Map<String, Object> params = new HashMap<>();
    params.put("accessCode", keyData.getAccessCode());
    RetrofitHelper.getApiService().getPhoneKey(params).compose(activity.bindToLifecycle()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback<GetPhoneKeyResponse>() {
          @Override
          public void onSuccess(GetPhoneKeyResponse result) {
            keyData.setShareKeyData(ByteUtils.hexToBytes(result.getShareKeyData()));
            keyData.setPhoneKeyData(ByteUtils.hexToBytes(result.getPhoneKeyData()));
            saveNewKey(myKey, keyData);
          }
        });
  }

  /**
   * Writes three records in one transaction: the key as type 1 with phone key data, token and key
   * id, a KeyForShare holding the share key data, and an SlcData with the device details. The
   * IntHolder(1) event is posted only after the commit.
   */
  public final void saveNewKey(MyKey key, CoreKeyData data) {
    io.realm.Realm pro = io.realm.Realm.getDefaultInstance();
    pro.beginTransaction();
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
    // The casts keep only the low 8 bits; for example an int 200 is stored as the byte -56.
    slc.setLockType((byte) data.getLockType());
    slc.setInstallType((byte) data.getInstallType());
    slc.setDeviceType(data.getDeviceType());
    slc.setDeviceModel(data.getDeviceModel());
    slc.setName(data.getDeviceName());
    // The protocol version is looked up from the device model narrowed to a byte.
    slc.setProfile(ByteUtils.getProtocolVersion((byte) data.getDeviceModel()));

    pro.insertOrUpdate(key);
    pro.insertOrUpdate(ks);
    pro.insertOrUpdate(slc);

    pro.commitTransaction();

    EventBus.getDefault().post(new IntHolder(1));
    Intent intent = new Intent(activity, ShowMyKeyInfoActivity.class);
    intent.putExtra("MAC_KEY_CODE", data.getMacAddr());
    intent.putExtra("KEY_STATUS_CODE", "NEW_KEY");
    activity.startActivity(intent);
  }

  /**
   * Both accepted lengths cut at index 47: 83 - 36 = 47 keeps the last 36 characters, and 55 - 8 =
   * 47 keeps the last 8. Prefixed text of any other length falls through to JSON parsing.
   */
  public void handleScanResult(String result) {
    if (result.startsWith("https://api2.meldatro.com/")) {
      if (result.length() == 83 || result.length() == 55) {
        int i = result.length() == 83 ? result.length() - 36 : result.length() - 8;
        String uuid = result.substring(i);
        bindWechat(uuid);
        return;
      }
    }

    // A null parse result means the text is not a key code, and only the alert is shown.
    CoreKeyData keyData = CoreKeyData.getKeyFromJson(result);
    if (keyData == null) {
      loader.showSimpleAlert(
          getString(R.string.tips),
          getString(R.string.not_key_qrcode), new CancelDialogListener(this));
    } else {
      MyKey key = ByteUtils.findFirst(MyKey.class, "mac", keyData.getMacAddr());
      if (key == null) {
        // A MAC with no stored key goes straight to the fetch without any prompt.
        fetchPhoneKey(keyData, new MyKey(keyData.getMacAddr()));
      } else {
        if (key.isPhoneKey()) {
          loader.showSimpleAlert(getString(R.string.tips), getString(R.string.already_exist_phone_key),
              new DismissNoOpListener(this));
        } else {
          // On confirm, ConfirmBindKeyListener calls fetchPhoneKey with this existing record, so
          // its fields are overwritten.
          loader.showConfirmAlert(getString(R.string.tips), getString(R.string.aldready_exist_a_key),
              new ConfirmBindKeyListener(this, keyData, key), null);
        }
      }
    }
  }

  /**
   * Reached from UpdateDialogListener after the version-check prompt is confirmed.
   */
  public final void openAppUpdate() {
    Intent intent = new Intent(activity, AppUpdateActivity.class);
    activity.startActivity(intent);
  }
}
