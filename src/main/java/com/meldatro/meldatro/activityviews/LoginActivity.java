/*
 * Login screen. It binds a LoginPresenter to the form, fills in the saved mobile number and moves
 * focus to the name field, and closes when any BoolHolderB event arrives on the EventBus. Its
 * title bar offers a register action.
 */
package com.meldatro.meldatro.activityviews;

import org.greenrobot.eventbus.EventBus;
import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.ui.binding2.EditFormBinding;
import app.model.holder.BoolHolderB;
import app.device.control.LoginPresenter;
import app.device.control.SharePanelModel;
import app.device.ui.BaseActivity;
import app.util.Preferences;

import com.meldatro.net.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    public EditFormBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setFormViewModel(new LoginPresenter(this, createTitleBar(), binding));
        // Registered here and unregistered in onDestroy, so registerSuccess receives events only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // The empty default means no number is saved; in that case the phone field stays empty and
        // focus does not move.
        String mobileNum = (String) Preferences.get(this, "mobileNum", "");
        // Keeps the soft keyboard shown while this window has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        if (!TextUtils.isEmpty(mobileNum)) {
            binding.phoneInput.setText(mobileNum);
            binding.nameInput.setFocusable(true);
            binding.nameInput.requestFocus();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Any BoolHolderB posted on the bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(BoolHolderB holderB) {
        finish();
    }

    /**
     * Title bar with an empty title and a cancel icon; its register action opens
     * GetIdentifyCodeActivity with type 1 in the bundle.
     */
    public SharePanelModel createTitleBar() {
        SharePanelModel panelModel = createConfirmDialog("");
        panelModel.setIconColor(R.drawable.cancel);
        panelModel.setSubtitleWithListener(getString(R.string.register), new SharePanelModel.ConfirmListener() {
            @Override
            public void onSelected() {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                launchWithBundle(LoginActivity.this, bundle, GetIdentifyCodeActivity.class);
            }
        });
        return panelModel;
    }
}
