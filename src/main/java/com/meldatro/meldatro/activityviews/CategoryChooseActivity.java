/*
 * Lets the user pick a device category, either to add a device or, when the extras_type extra is
 * not 1, to edit a group. Each choice starts the next screen, passing category extras where
 * needed, and then finishes this screen so back does not return here.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.ui.binding2.ItemBindingBase;
import app.device.control.SharePanelModel;

public class CategoryChooseActivity extends AppCompatActivity {
  public ItemBindingBase binding;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    binding = DataBindingUtil.setContentView(this, R.layout.activity_category_choose);
    SharePanelModel panelModel = new SharePanelModel(getString(R.string.category_choose), new SharePanelModel.CloseListener() {
      @Override
      public void onClosed() {
        onBackPressed();
      }
    });
    panelModel.setIconColor(R.drawable.back);
    binding.setItem(panelModel);
    // Defaults to 1, the add-device flow.
    type = intent.getIntExtra("extras_type", 1);
  }

  public int type;

  public void onLockClick(View v) {
    // In the add flow the lock category goes to device selection; otherwise it opens group editing
    // with category 1.
    if (type == 1) {
      // 添加设备
      DeviceSelectActivity.start(this);
    } else {
      Intent intent = new Intent(this, GroupEditActivity.class);
      intent.putExtra("extras_category", 1);
      startActivity(intent);
    }

    finish();
  }

  public void onSWClick(View v) {
    // This choice passes device type 8 and category 2, and opens Wi-Fi device setup when adding or
    // group editing otherwise.
    Class targetClass = (type == 1) ? WifiDeviceInitActivity.class : GroupEditActivity.class;
    Intent intent = new Intent(this, targetClass);
    intent.putExtra("extras_device_type", 8);
    intent.putExtra("extras_category", 2);
    startActivity(intent);

    finish();
  }
}
