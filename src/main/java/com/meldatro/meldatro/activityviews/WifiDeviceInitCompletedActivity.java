package com.meldatro.meldatro.activityviews;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.meldatro.net.R;

import core.common.base.util.LogUtils;
import app.device.ui.BaseActivity;

public class WifiDeviceInitCompletedActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_completed_common);
        findViewById(R.id.start_using_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                onBackPressed();
                LogUtils.postEvent(1, l.c.a.c_2.b());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // do nothing;
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
