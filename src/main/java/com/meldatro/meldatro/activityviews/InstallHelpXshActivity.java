package com.meldatro.meldatro.activityviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.ui.BaseActivity;
import app.util.ByteUtils;

/**
 * 旋钮/钥匙方向安装帮助: 说明锁舌能否被控制
 */
public class InstallHelpXshActivity extends BaseActivity {

    public static void start(Context context, DeviceInfo deviceInfo, byte installType) {
        Intent intent = ByteUtils.createDeviceIntent(context, InstallHelpXshActivity.class, deviceInfo);
        intent.putExtra("INSTALL_TYPE_KEY", installType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_help);
        setTitle(R.string.install_help);
        boolean antiInstall = getIntent().getByteExtra("INSTALL_TYPE_KEY", (byte) 1) == 3;
        String text = antiInstall
                ? getString(R.string.type2_lock_anti_install_can_desp) + "\n\n" + getString(R.string.type2_lock_anti_install_not_desp)
                : getString(R.string.type2_lock_key_install_can_desp) + "\n\n" + getString(R.string.type2_lock_key_install_not_desp);
        ((TextView) findViewById(R.id.tv_help)).setText(text);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
