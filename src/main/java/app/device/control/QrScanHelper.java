package app.device.control;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.meldatro.net.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import common.log.LogUtils;

public class QrScanHelper {

  public Activity activity;

  public a.b.j_2 loggedInVisibility;
  public a.b.j_2 loggedOutVisibility;

  public QrScanHelper(Activity activity) {
    this.activity = activity;

    loggedInVisibility = new a.b.j_2(View.GONE);
    loggedOutVisibility = new a.b.j_2(View.GONE);
    new a.b.j_2(View.GONE);
    new a.b.j_2(View.GONE);

    try {
      String pName = this.activity.getPackageName();
      PackageInfo pInfo = this.activity.getPackageManager().getPackageInfo(pName, 0);
      String versionName = pInfo.versionName;
    } catch (Exception ignored) {

    }
  }

  public void setLoggedIn(boolean isLoggedIn) {
    if (isLoggedIn) {
      loggedInVisibility.b(View.VISIBLE);
      loggedOutVisibility.b(View.GONE);
    } else {
      loggedInVisibility.b(View.GONE);
      loggedOutVisibility.b(View.VISIBLE);
    }
  }

  public final void openScanner() {
    Intent intent = new Intent(activity, CaptureActivity.class);
    d.r.a.h.a_2 config = new d.r.a.h.a_2();
    config.a = (true);
    config.b = (true);
    config.g = (false);
    config.i = R.color.white;
    config.j = R.color.white;
    intent.putExtra("zxingConfig", config);
    activity.startActivityForResult(intent, 6000);
  }

  public final void openAppSettings() {
    Uri uri = Uri.parse(LogUtils.newBuilder("package:").append(activity.getPackageName()).toString());
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    Toast.makeText(activity, R.string.no_camera_permision, Toast.LENGTH_LONG).show();
  }
}
