package com.meldatro.meldatro.activityviews;

import a.b.f_2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.ui.binding2.EditFormBinding;
import app.model.holder.BoolHolderB;
import app.device.control.LoginPresenter;
import app.device.control.SharePanelModel;
import app.device.ui.BaseActivity;
import app.tools.util.Preferences;

import com.meldatro.net.R;

import l.c.a.m_2;

import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    public EditFormBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = f_2.a(this, R.layout.activity_login);
        binding.setFormViewModel(new LoginPresenter(this, createTitleBar(), binding));
        l.c.a.c_2.b().b(this);
        String mobileNum = (String) Preferences.get(this, "mobileNum", "");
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
        l.c.a.c_2.b().c(this);
    }


    @m_2(threadMode = ThreadMode.MAIN)
    public void registerSuccess(BoolHolderB holderB) {
        finish();
    }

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
