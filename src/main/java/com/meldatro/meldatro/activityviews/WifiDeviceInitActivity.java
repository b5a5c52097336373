/*
 * Walks the user through initialisation pages, then through two setup screens started for results.
 * Next on the last page opens WifiSetupActivity with the device type and a reset flag (request
 * 1001). Its OK result, with its extras, goes to a switch init screen named by class string
 * (request 1002), whose OK opens the completion screen and closes this one. Any result other than
 * OK shows a failure alert that closes the screen. Login is checked on each resume and before each
 * next step.
 */
package com.meldatro.meldatro.activityviews;

import android.support.v4.view.ViewPager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meldatro.net.R;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.adapter.DeviceInitPagerAdapter;
import app.device.ui.BaseActivity;
import dialog.BaseDialog;

public class WifiDeviceInitActivity extends BaseActivity {

    public ViewPager viewPager;
    public DeviceInitPagerAdapter pagerAdapter;
    public Button nextButton;
    public int deviceType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_init);
        // Defaults to 5 without the extra; passed to the pager adapter and forwarded to
        // WifiSetupActivity.
        deviceType = getIntent().getIntExtra("extras_device_type", 5);
        nextButton = (Button) findViewById(R.id.next_btn);
        pagerAdapter = new DeviceInitPagerAdapter(this, deviceType);
        viewPager = (ViewPager) findViewById(R.id.init_viewpager);
        viewPager.setAdapter(pagerAdapter);
        setNextButtonText(getString(R.string.guide_initialization));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!UserInfoTools.isLogin(this)) {  // 未登录
            showLoginRequired();
        }
    }

    @Override
    public void onBackPressed() {
        onPreviousClick(null);
    }


    public void onPreviousClick(View view) {
        int index = viewPager.getCurrentItem();
        if (index == 0) {
            finish();
            return;
        }
        // Any step back restores the initial guide label; any step forward sets the next label.
        setNextButtonText(getString(R.string.guide_initialization));
        viewPager.setCurrentItem(index - 1, true);
    }

    public void onNextClick(View view) {
        if (!UserInfoTools.isLogin(this)) {  // 未登录
            showLoginRequired();
        } else {
            int index = viewPager.getCurrentItem();
            // With three pages, next on index 2 starts setup instead of paging.
            if (index == pagerAdapter.layoutIds.length - 1) {
                Intent intent = new Intent(this, WifiSetupActivity.class);
                intent.putExtra("extras_device_type", deviceType);
                intent.putExtra("extras_reset", true);
                startActivityForResult(intent, 1001);
            } else {
                setNextButtonText(getString(R.string.next));
                viewPager.setCurrentItem(index + 1, true);
            }
        }
    }
    
    public void setNextButtonText(String text) {
        nextButton.setText(text);
    }
    
    /**
     * Confirm opens login; the other button closes this screen.
     */
    public final void showLoginRequired() {
        dialogHelper.showConfirmAlert(getString(R.string.tips),
                getString(R.string.need_login), new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                launch(WifiDeviceInitActivity.this, LoginActivity.class);
            }
        }, new BaseDialog.ButtonCallback() {
            @Override
            public void onAction(Dialog dialog) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                Intent finishIntent = new Intent();
                finishIntent.setClassName(getPackageName(), "com.meldatro.moduleswitch.ui.SwInitActivity");
                finishIntent.putExtras(data);
                startActivityForResult(finishIntent, 1002);
            } else if (requestCode == 1002) {
                Intent allFinishIntent = new Intent(this, WifiDeviceInitCompletedActivity.class);
                startActivity(allFinishIntent);
                finish();
            }
        } else {
            dialogHelper.showSimpleAlert(getString(R.string.tips),
                    getString(R.string.gwz_initial_fail),
                    new BaseDialog.ButtonCallback() {
                        @Override
                        public void onAction(Dialog dialog) {
                            finish();
                        }
                    });
        }
    }
}
