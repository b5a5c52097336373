package com.meldatro.meldatro.activityviews;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.meldatro.net.R;

import app.device.ui.BaseActivity;
import app.util.LogUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 门锁初始化完成
 */
public class InitCompletedActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_completed_common);
        findViewById(R.id.start_using_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
                LogUtils.postEvent(1, EventBus.getDefault());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
