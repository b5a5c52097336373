/*
 * Keeps the signed-in user's profile as a static UserInfoBean, cached in memory and mirrored as
 * JSON in the "share_data" preferences under the bean's simple class name. init and
 * getUserInfoBean load that JSON into the cache once, and setUserInfoBean and every setter write
 * the whole bean back and post an EmptyHolderE event. login copies the response tokens into the
 * first ServerKey Realm record and then binds each unbound MyKey to the account through the API.
 * logout reverses this by blanking the stored tokens and deleting device, switch, button and
 * type-2 group records. Both post a BoolHolderB carrying the new login state.
 */
package com.meldatro.meldatro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldatro.library.net.bean.RefreshTokenResponse;
import com.meldatro.meldatro.db.model.Group;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.ServerKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.db.model.SwDevice;
import com.meldatro.meldatro.db.model.Switch;
import com.meldatro.meldatro.db.model.UserBean;
import com.meldatro.meldatro.db.model.VirtualButton;
import com.meldatro.meldatro.module.bean.UserInfoBean;
import com.meldatro.meldatro.module.response.LoginResponse;
import com.meldatro.meldatro.module.response.SubscribeResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.model.holder.BoolHolderB;
import app.model.holder.EmptyHolderE;
import app.device.ui.BaseActivity;
import net.gardanex.ApiCallback;
import app.util.ByteUtils;
import app.util.Preferences;
import com.google.gson.GsonBuilder;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserInfoTools {

  /**
   * The getters read this in preference to storage; the setters change it in place and then
   * persist it.
   */
  public static UserInfoBean sUserInfoBean;

  /**
   * getUserInfoBean yields either the stored bean or an empty one, and writing it straight back
   * means the preferences hold a bean and listeners get a change event after this call.
   */
  public static void init(Context context) {
    sUserInfoBean = getUserInfoBean(context);
    if (sUserInfoBean == null) {
      sUserInfoBean = new UserInfoBean();
      sUserInfoBean.setTokenId("");
    }
    setUserInfoBean(context, sUserInfoBean);
  }

  /**
   * 获取登录用户的信息。
   */
  public static UserInfoBean getUserInfoBean(Context context) {
    // Storage is read only when nothing is cached; once sUserInfoBean is set, later calls return
    // it without touching preferences.
    if (sUserInfoBean == null) {
      UserInfoBean userInfoBean = null;
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
        applicationContext.getPackageName();
        SharedPreferences sharedPreferences = applicationContext
            .getSharedPreferences("share_data", Context.MODE_PRIVATE);
        //从共享配置中取值
        String gsonString = sharedPreferences
            .getString(UserInfoBean.class.getSimpleName(), "");
        // An empty string is the default for a missing key, so absent data skips parsing; JSON
        // that fails to parse is swallowed and leaves userInfoBean null.
        if (!"".equals(gsonString)) {
          try {
            userInfoBean = new GsonBuilder().create()
                .fromJson(gsonString, UserInfoBean.class);
          } catch (Exception e) {
          }
        }
      }
      sUserInfoBean = userInfoBean;
    }
    // The result is never null: when storage has nothing usable, a fresh bean is cached and
    // returned, but it is not persisted here.
    if (sUserInfoBean == null) {
      sUserInfoBean = new UserInfoBean();
    }
    return sUserInfoBean;
  }

  /**
   * 退出登录，清空登录信息。 参数：context 返回值：void
   */
  public static void logout(Context context) {
    // The key name is taken from the live bean, so sUserInfoBean must already be loaded before
    // logout is called.
    String userInfoName = sUserInfoBean.getClass().getSimpleName();
    SharedPreferences preferences = context
        .getSharedPreferences("share_data", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(userInfoName);
    Preferences.EditorHelper.apply(editor);
    // Clearing the cache makes the init call below go back to preferences, which no longer hold
    // the entry, so the user becomes a fresh bean.
    sUserInfoBean = null;

    // All queries run before the transaction opens, and their results are changed inside it.
    ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
    RealmResults swDevices = ByteUtils.findAll(SwDevice.class);
    RealmResults switches = ByteUtils.findAll(Switch.class);
    RealmResults virtualButtons = ByteUtils
        .findAll(VirtualButton.class);
    Realm realmInstance = Realm.getDefaultInstance();
    RealmQuery query = realmInstance.where(Group.class);
    // Only groups whose type is 2 are removed; groups of any other type survive logout.
    query.equalTo("type", 2);
    RealmResults groups = query.findAll();

    RealmResults myKeys = ByteUtils.findAll(MyKey.class);
    Realm realmInstance1 = Realm.getDefaultInstance();
    realmInstance1.beginTransaction();
    // The ServerKey record is kept, but its secret key and both tokens are blanked before it is
    // written back.
    serverKey.setSecretKey("");
    serverKey.setToken("");
    serverKey.setRefreshToken("");
    realmInstance1.insert(serverKey);
    swDevices.deleteAllFromRealm();
    switches.deleteAllFromRealm();
    virtualButtons.deleteAllFromRealm();
    groups.deleteAllFromRealm();
    // Keys stay in the database; only their isMyKey flag is cleared on every row of the results.
    myKeys.setBoolean("isMyKey", false);
    realmInstance1.commitTransaction();

    init(context);
    EventBus.getDefault().post(new BoolHolderB(false));
  }

  /**
   * 设置用户登录信息。 参数：userInfoBean 返回值：void
   */
  public static void setUserInfoBean(Context context, UserInfoBean userInfoBean) {
    // The cache is updated even when context or the bean is null; only writing to preferences
    // needs both.
    sUserInfoBean = userInfoBean;
    if (context != null && userInfoBean != null) {
      context.getPackageName();
      SharedPreferences sharedPreferences = context
          .getSharedPreferences("share_data", Context.MODE_PRIVATE);
      // The whole bean is serialised with Gson and stored under the class simple name, the same
      // key that getUserInfoBean reads and logout removes.
      String gsonString = new GsonBuilder().create().toJson(userInfoBean);
      //然后把json串存放到共享配置中
      String userInfoName = UserInfoBean.class.getSimpleName();
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(userInfoName, gsonString);
      editor.apply();
    }
    // Posted on every call, including when nothing was written.
    EventBus.getDefault().post(new EmptyHolderE());
  }

  /**
   * 登录成功后修改sUserInfoBean。
   */
  public static void login(BaseActivity context,
      LoginResponse response) {
    // This mutates the cached bean, so init or getUserInfoBean must have run first.
    sUserInfoBean.setLogin(true);
    //设置用户信息
    sUserInfoBean.setUser(response.getUserBean());
    setUserInfoBean(context, sUserInfoBean);

    Realm realmInstance1 = Realm.getDefaultInstance();

    // The access token, refresh token and refresh secret from the response are written to the
    // first ServerKey in one transaction.
    ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
    realmInstance1.beginTransaction();
    serverKey.setToken(response.getToken());
    serverKey.setRefreshToken(response.getRefreshToken());
    serverKey.setRefreshSecretKey(response.getRefreshSecretKey());
    realmInstance1.insert(serverKey);
    realmInstance1.commitTransaction();

    // Runs after the user is saved, because each bind request sends getUserId.
    bindKeys(context);
    EventBus.getDefault().post(new BoolHolderB(true));
  }

  /**
   * Only the access token is replaced; the refresh token and secrets keep their stored values.
   */
  public static void updateToken(RefreshTokenResponse response){
    Realm realmInstance1 = Realm.getDefaultInstance();

    ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
    realmInstance1.beginTransaction();
    serverKey.setToken(response.getToken());
    realmInstance1.insert(serverKey);
    realmInstance1.commitTransaction();
  }

  /**
   * Keys already marked bound are skipped, so a repeat call sends requests only for keys that are
   * still unbound.
   */
  public static void bindKeys(BaseActivity context) {
    for (MyKey key : ByteUtils.findAll(MyKey.class)) {
      if (key.isBind()) {
        continue;
      }
      bindKey(context, key);
    }
  }

  public static void bindKey(BaseActivity context, MyKey key) {
    // Device details come from the SlcData row with the key's MAC; without one, no request is made
    // and the key stays unbound.
    SlcData slcData = ByteUtils.findFirst(SlcData.class, "mac", key.getMac());
    if (slcData == null) {
      return;
    }
    Map params = new HashMap<>();
    // The id is narrowed to short first, so only its low 16 bits are sent: an id of 65541
    // (0x10005) becomes 5 before conversion.
    params.put("keyUid", ByteUtils.toHexString((short) key.getKey_id()));
    params.put("devMac", key.getMac());
    params.put("userId", getUserId(context));
    params.put("keyName", key.getKeyName());
    params.put("deviceName", slcData.getName());
    params.put("deviceModel", slcData.getDeviceModel());
    // The request runs on the io scheduler and answers on the main thread; only a success marks
    // the key bound, so after a failure it is retried by the next bindKeys.
    RetrofitHelper.getApiService().bindToKey(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiCallback() {
          @Override
          public void onSuccess(Object o) {
            SubscribeResponse value = (SubscribeResponse) o;
            updateKey(key);
          }
        });
  }

  public static void updateKey(MyKey key) {
    Realm realmInstance1 = Realm.getDefaultInstance();

    realmInstance1.beginTransaction();
    // The bound flag is set and the key written back within one transaction on the default Realm.
    key.setBind(true);
    realmInstance1.insert(key);
    realmInstance1.commitTransaction();
  }

  /**
   * Falls back to loading from preferences when the cache is empty; getUserInfoBean always returns
   * a bean.
   */
  public static boolean isLogin(Context context) {
    if (sUserInfoBean != null) {
      return sUserInfoBean.isLogin();
    } else {
      return getUserInfoBean(context).isLogin();
    }
  }//END isLogin()

  public static UserBean getUser(Context context) {
    if (sUserInfoBean != null) {
      return sUserInfoBean.getUser();
    } else {
      return getUserInfoBean(context).getUser();
    }
  }

  /**
   * Returns null when the bean has no user, as with a fresh bean before login.
   */
  public static String getUserId(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user == null ? null : user.getUserId();
  }

  /**
   * This and the other getters below use the same cache-or-storage lookup, then read the field
   * from the user directly.
   */
  public static String getUsername(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user.getUserName();
  }

  /**
   * Like the other setters, this edits the cached user in place and then persists the whole bean,
   * so a loaded bean with a user is required.
   */
  public static void setUsername(Context context, String username) {
    sUserInfoBean.getUser().setUserName(username);
    setUserInfoBean(context, sUserInfoBean);
  }

  public static String getMobile(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user.getUserLgnCode();
  }

  public static void setMobile(Context context, String mobile) {
    sUserInfoBean.getUser().setUserLgnCode(mobile);
    setUserInfoBean(context, sUserInfoBean);
  }

  public static String getEmail(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user.getUserEmail();
  }

  public static void setEmail(Context context, String email) {
    sUserInfoBean.getUser().setUserEmail(email);
    setUserInfoBean(context, sUserInfoBean);
  }

  public static void setCountryCode(Context context, String countryCode) {
    sUserInfoBean.getUser().setCountryCode(countryCode);
    setUserInfoBean(context, sUserInfoBean);
  }

  public static String getCountryCode(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user.getCountryCode();
  }

  public static String getUserAvatar(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user.getUserAvatar();
  }

  public static void setUserAvatar(Context context, String userAvatar) {
    sUserInfoBean.getUser().setUserAvatar(userAvatar);
    setUserInfoBean(context, sUserInfoBean);
  }
}
