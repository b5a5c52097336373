/*
 * Helps a screen scan QR codes. It launches the scanner activity for a result, and it can open
 * this app's system details page and show the no_camera_permision toast. It also holds two
 * bindable visibility flags driven by login state. PermissionGrantListener calls openScanner once
 * permission is granted, and the scan result returns to the activity's onActivityResult.
 */
package app.device.control;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.meldatro.net.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import app.util.LogUtils;
import android.databinding.ObservableInt;

public class QrScanHelper {

  public Activity activity;

  public ObservableInt loggedInVisibility;
  public ObservableInt loggedOutVisibility;

  public QrScanHelper(Activity activity) {
    this.activity = activity;

    // Both groups start hidden, so neither shows until setLoggedIn runs.
    loggedInVisibility = new ObservableInt(View.GONE);
    loggedOutVisibility = new ObservableInt(View.GONE);
    new ObservableInt(View.GONE);
    new ObservableInt(View.GONE);

    try {
      String pName = this.activity.getPackageName();
      PackageInfo pInfo = this.activity.getPackageManager().getPackageInfo(pName, 0);
      String versionName = pInfo.versionName;
    } catch (Exception ignored) {

    }
  }

  /**
   * After this call exactly one of the two groups is visible.
   */
  public void setLoggedIn(boolean isLoggedIn) {
    if (isLoggedIn) {
      loggedInVisibility.set(View.VISIBLE);
      loggedOutVisibility.set(View.GONE);
    } else {
      loggedInVisibility.set(View.GONE);
      loggedOutVisibility.set(View.VISIBLE);
    }
  }

  public final void openScanner() {
    Intent intent = new Intent(activity, CaptureActivity.class);
    ZxingConfig config = new ZxingConfig();
    // Beep and shake are on and full-screen scan is off; the frame and scan-line colors are set to
    // the white color resource id.
    config.isPlayBeep = (true);
    config.isShake = (true);
    config.isFullScreenScan = (false);
    config.frameLineColor = R.color.white;
    config.scanLineColor = R.color.white;
    intent.putExtra("zxingConfig", config);
    // Request code 6000 identifies this scan when the result returns to the activity.
    activity.startActivityForResult(intent, 6000);
  }

  public final void openAppSettings() {
    // Builds a "package:" URI for this app, so the settings screen opens on this app's details
    // page.
    Uri uri = Uri.parse(LogUtils.newBuilder("package:").append(activity.getPackageName()).toString());
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    Toast.makeText(activity, R.string.no_camera_permision, Toast.LENGTH_LONG).show();
  }
}
