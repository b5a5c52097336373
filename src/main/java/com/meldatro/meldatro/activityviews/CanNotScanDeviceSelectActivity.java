/*
 * Lets the user choose which kind of device they cannot find, opens the matching help page (type 2
 * for mini, 0 for smart) and then closes itself.
 */
package com.meldatro.meldatro.activityviews;

import android.support.v7.app.AppCompatActivity;

import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

public class CanNotScanDeviceSelectActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_can_not_scan_device_select);
  }

  public void onMiniSelect(View v) {
    CanNotScanDeviceHelpActivity.start(this, 2);
    onBackPressed();
  }

  public void onSmartSelect(View v) {
    CanNotScanDeviceHelpActivity.start(this, 0);
    onBackPressed();
  }
}
