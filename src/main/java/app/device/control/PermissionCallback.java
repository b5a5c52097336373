package app.device.control;

import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * Camera permission denied: send the user to the app's settings
 */
public class PermissionCallback implements Action<List<String>> {

  public final QrScanHelper controller;

  public PermissionCallback(QrScanHelper helper) {
    controller = helper;
  }

  @Override public void onAction(List<String> list) {
    controller.openAppSettings();
  }
}
