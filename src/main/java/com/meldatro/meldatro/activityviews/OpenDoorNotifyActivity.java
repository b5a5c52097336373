package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;

import app.ui.binding2.SwitchRowBinding2;
import app.device.ui.BaseActivity;

/**
 * 开门提醒
 */
public class OpenDoorNotifyActivity extends BaseActivity {


    public SwitchRowBinding2 binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_open_door_notify);
        // The title uses the same string as the subtitle NotifyActivity uses to open this screen.
        binding.setModel(createConfirmDialog(getString(R.string.lock_notify)));

    }


    public void onClick(View view) {
        // Only the focus-key row is handled. Clicks from any other view are ignored.
        if (view.getId() == R.id.ll_focus_key) {
            BaseActivity.launch(this, FocusKeyListActivity.class);
        }
    }


}
