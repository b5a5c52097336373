/*
 * Shows a final result screen with the stored username and avatar. The back key is swallowed, so
 * the way out here is onClick. It posts BoolHolderA(true) on the default EventBus and then leaves
 * the screen.
 */
package com.meldatro.meldatro.activityviews;

import org.greenrobot.eventbus.EventBus;
import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.util.ByteUtils;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.ResultBinding;
import app.model.holder.BoolHolderA;

public class CompleteActivity extends BleDeviceActivity {

    public ResultBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_compelete);
        binding.nameView.setText(UserInfoTools.getUsername(this));
        String avatar = UserInfoTools.getUserAvatar(this);
        // The avatar drawable is passed as the fallback image for loadImage.
        ByteUtils.loadImage(binding.avatarView, avatar, R.drawable.avatar);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the base class's key handling never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClick(View view) {
        // The event is posted before the screen closes, so subscribers get it while this activity
        // is still present.
        EventBus.getDefault().post(new BoolHolderA(true));
        // Calling onBackPressed directly skips onKeyDown, so the override above does not block it.
        onBackPressed();
    }
}
