package app.device.control;

import java.util.List;

/**
 * Listener for permission request
 */
public class PermissionGrantListener implements d.q.b.a_2 {

  public final QrScanHelper controller;

  public PermissionGrantListener(QrScanHelper helper) {
    controller = helper;
  }

  @Override public void a(List<String> list) {
    controller.openScanner();
  }
}
