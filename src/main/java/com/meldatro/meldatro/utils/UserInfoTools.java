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

import common.core.app.event.LoginStateEvent;
import common.core.app.event.UserInfoChangedEvent;
import app.device.ui.BaseActivity;
import common.core.network.rx.callback.ApiCallback;
import common.data.store.realm.ByteUtils;
import common.tools.prefs.Preferences;
import d.f.b.k_2;

import app.db.proxy.j0;
import app.db.proxy.v;
import app.db.proxy.x;

import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Map;

import l.c.a.c_2;

public class UserInfoTools {

  public static UserInfoBean sUserInfoBean;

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
        if (!"".equals(gsonString)) {
          try {
            userInfoBean = new k_2().a()
                .a(gsonString, UserInfoBean.class);
          } catch (Exception e) {
          }
        }
      }
      sUserInfoBean = userInfoBean;
    }
    if (sUserInfoBean == null) {
      sUserInfoBean = new UserInfoBean();
    }
    return sUserInfoBean;
  }

  /**
   * 退出登录，清空登录信息。 参数：context 返回值：void
   */
  public static void logout(Context context) {
    String userInfoName = sUserInfoBean.getClass().getSimpleName();
    SharedPreferences preferences = context
        .getSharedPreferences("share_data", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(userInfoName);
    Preferences.EditorHelper.apply(editor);
    sUserInfoBean = null;

    ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
    v swDevices = ByteUtils.findAll(SwDevice.class);
    v switches = ByteUtils.findAll(Switch.class);
    v virtualButtons = ByteUtils
        .findAll(VirtualButton.class);
    x realmInstance = x.s();
    realmInstance.b();
    RealmQuery query = new RealmQuery<>(realmInstance, Group.class);
    query.a("type", 2);
    v groups = query.c();

    j0 myKeys = ByteUtils.findAll(MyKey.class);
    x realmInstance1 = x.s();
    realmInstance1.a();
    serverKey.setSecretKey("");
    serverKey.setToken("");
    serverKey.setRefreshToken("");
    realmInstance1.a(serverKey);
    swDevices.a();
    switches.a();
    virtualButtons.a();
    groups.a();
    myKeys.a("isMyKey", false);
    realmInstance1.n();

    init(context);
    c_2.b().a(new LoginStateEvent(false));
  }

  /**
   * 设置用户登录信息。 参数：userInfoBean 返回值：void
   */
  public static void setUserInfoBean(Context context, UserInfoBean userInfoBean) {
    sUserInfoBean = userInfoBean;
    if (context != null && userInfoBean != null) {
      context.getPackageName();
      SharedPreferences sharedPreferences = context
          .getSharedPreferences("share_data", Context.MODE_PRIVATE);
      String gsonString = new k_2().a().a(userInfoBean);
      //然后把json串存放到共享配置中
      String userInfoName = UserInfoBean.class.getSimpleName();
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putString(userInfoName, gsonString);
      editor.apply();
    }
    c_2.b().a(new UserInfoChangedEvent());
  }

  /**
   * 登录成功后修改sUserInfoBean。
   */
  public static void login(BaseActivity context,
      LoginResponse response) {
    sUserInfoBean.setLogin(true);
    //设置用户信息
    sUserInfoBean.setUser(response.getUserBean());
    setUserInfoBean(context, sUserInfoBean);

    x realmInstance1 = x.s();

    ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
    realmInstance1.a();
    serverKey.setToken(response.getToken());
    serverKey.setRefreshToken(response.getRefreshToken());
    realmInstance1.a(serverKey);
    realmInstance1.n();

    bindKeys(context);
    c_2.b().a(new LoginStateEvent(true));
  }

  public static void updateToken(RefreshTokenResponse response){
    x realmInstance1 = x.s();

    ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
    realmInstance1.a();
    serverKey.setToken(response.getToken());
    realmInstance1.a(serverKey);
    realmInstance1.n();
  }

  public static void bindKeys(BaseActivity context) {
    for (MyKey key : ByteUtils.findAll(MyKey.class)) {
      if (key.isBind()) {
        continue;
      }
      bindKey(context, key);
    }
  }

  public static void bindKey(BaseActivity context, MyKey key) {
    SlcData slcData = ByteUtils.findFirstBy(SlcData.class, "mac", key.getMac());
    if (slcData == null) {
      return;
    }
    Map params = new HashMap<>();
    params.put("keyUid", ByteUtils.formatShort((short) key.getKey_id()));
    params.put("devMac", key.getMac());
    params.put("userId", getUserId(context));
    params.put("keyName", key.getKeyName());
    params.put("deviceName", slcData.getName());
    params.put("deviceModel", slcData.getDeviceModel());
    RetrofitHelper.getApiService().bindToKey(params).b(h.a.v.a_2.a())
        .a(h.a.n.a.a_2.a()).a(new ApiCallback() {
          @Override
          public void onSuccess(Object o) {
            SubscribeResponse value = (SubscribeResponse) o;
            updateKey(key);
          }
        });
  }

  public static void updateKey(MyKey key) {
    x realmInstance1 = x.s();

    realmInstance1.a();
    key.setBind(true);
    realmInstance1.a(key);
    realmInstance1.n();
  }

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

  public static String getUserId(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user.getUserId();
  }

  public static String getUsername(Context context) {
    UserBean user;
    if (sUserInfoBean != null) {
      user = sUserInfoBean.getUser();
    } else {
      user = getUserInfoBean(context).getUser();
    }
    return user.getUserName();
  }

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
