/*
 * Shows the end of initialisation. The start button sets RESULT_OK, goes back and posts event 1 on
 * the default EventBus. The hardware back key is consumed, so the button is the way out.
 */
package com.meldatro.meldatro.activityviews;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.meldatro.net.R;

import app.util.LogUtils;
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
                LogUtils.postEvent(1, EventBus.getDefault());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true swallows the back key; other keys get default handling.
     */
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
