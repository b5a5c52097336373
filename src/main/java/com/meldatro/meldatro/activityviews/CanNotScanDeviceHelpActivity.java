/*
 * Shows a help page for devices that do not show up in a scan, choosing its layout from the
 * deviceType extra. start launches it with that extra.
 */
package com.meldatro.meldatro.activityviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.device.ui.BaseActivity;

public class CanNotScanDeviceHelpActivity extends BaseActivity {
  public int deviceType;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // set layout
    deviceType = getIntent().getIntExtra("deviceType", 0);
    // Type 2 gets the mini layout; every other value, including the default of 0 when the extra is
    // missing, gets the standard one.
    int layoutId = (deviceType == 2) ? R.layout.layout_search_help_mini : R.layout.layout_search_help;
    setContentView(layoutId);
  }

  public static void start(Context context, int deviceType) {
    Intent intent = new Intent(context, CanNotScanDeviceHelpActivity.class);
    intent.putExtra("deviceType", deviceType);
    context.startActivity(intent);
  }

  public void onFinishClick(View v) {
    onBackPressed();
  }
}
