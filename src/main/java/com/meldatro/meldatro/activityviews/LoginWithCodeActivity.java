/*
 * Login-by-code screen that gives its form to a LoginWithCodePresenter and passes it the country
 * code returned by another screen.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;

import app.ui.binding2.InputFormBinding;
import app.device.control.LoginWithCodePresenter;
import app.device.control.SharePanelModel;
import app.device.ui.BaseActivity;

import com.meldatro.net.R;

public class LoginWithCodeActivity extends BaseActivity {

    /**
     * Kept as a field so onActivityResult can pass the country code to it.
     */
    public LoginWithCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InputFormBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login_with_code);
        presenter = new LoginWithCodePresenter(this, createTitleBar(), binding);
        binding.setFormState(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1010 is the request code whose result carries CountryCode; a null result intent leaves
        // the current code unchanged.
        if (requestCode == 1010) {
            if (data != null) {
                String mobileCode = data.getStringExtra("CountryCode");
                presenter.setCountryCode(mobileCode);
            }
        }
    }


    /**
     * Same title bar as the password login: a cancel icon, and a register action that opens
     * GetIdentifyCodeActivity with type 1.
     */
    public SharePanelModel createTitleBar() {
        SharePanelModel panelModel = createConfirmDialog("");
        panelModel.setIconColor(R.drawable.cancel);
        panelModel.setSubtitleWithListener(getString(R.string.register), new SharePanelModel.ConfirmListener() {
            @Override
            public void onSelected() {
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                launchWithBundle(LoginWithCodeActivity.this,bundle,GetIdentifyCodeActivity.class);
            }
        });
        return panelModel;
    }
}
