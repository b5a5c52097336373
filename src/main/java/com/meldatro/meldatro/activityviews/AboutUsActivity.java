package com.meldatro.meldatro.activityviews;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;

import app.device.ui.BaseActivity;
import app.ui.binding2.AboutBinding;
import com.meldatro.meldatro.common.BasicWebViewActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    public AboutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        binding.setViewModel(createConfirmDialog(getString(R.string.about_us)));
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // keep empty
        }
        ((TextView) findViewById(R.id.tv_version)).setText("V" + version);
        findViewById(R.id.rl_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicWebViewActivity.launchWithTitle(AboutUsActivity.this, getString(R.string.agreement_title),
                        getString(R.string.support_website));
            }
        });
    }
}
