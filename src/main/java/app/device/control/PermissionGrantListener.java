/*
 * Permission-granted action that opens the QR scanner through the given QrScanHelper, whatever
 * permissions the list names.
 */
package app.device.control;

import com.yanzhenjie.permission.Action;

import java.util.List;

/**
 * Listener for permission request
 */
public class PermissionGrantListener implements Action<List<String>> {

  public final QrScanHelper controller;

  public PermissionGrantListener(QrScanHelper helper) {
    controller = helper;
  }

  @Override public void onAction(List<String> list) {
    controller.openScanner();
  }
}
