package com.meldatro.meldatro.activityviews;

import android.app.Activity;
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
 * 安装帮助: 按安装方式说明如何调整, 返回后重新测试
 */
public class InstallHelpActivity extends BaseActivity {

    public static Intent createIntent(Context context, DeviceInfo deviceInfo, byte installType, byte lockType, byte installOriType) {
        Intent intent = ByteUtils.createDeviceIntent(context, InstallHelpActivity.class, deviceInfo);
        intent.putExtra("INSTALL_TYPE_KEY", installType);
        intent.putExtra("LOCK_TYPE_KEY", lockType);
        intent.putExtra("INSTALL_ORI_TYPE_KEY", installOriType);
        return intent;
    }

    public static void start(Context context, DeviceInfo deviceInfo, byte installType, byte lockType, byte installOriType) {
        context.startActivity(createIntent(context, deviceInfo, installType, lockType, installOriType));
    }

    public static void startForResult(Activity activity, DeviceInfo deviceInfo, byte installType, byte lockType, byte installOriType) {
        activity.startActivityForResult(createIntent(activity, deviceInfo, installType, lockType, installOriType), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_help);
        setTitle(R.string.install_help);
        byte installType = getIntent().getByteExtra("INSTALL_TYPE_KEY", (byte) 1);
        byte lockType = getIntent().getByteExtra("LOCK_TYPE_KEY", (byte) 1);
        byte installOriType = getIntent().getByteExtra("INSTALL_ORI_TYPE_KEY", (byte) 1);
        int text;
        if (installType == 1) {
            text = installOriType == 2 ? R.string.type2_ori2_install_desp : R.string.type1_ori1_install_desp;
        } else if (installType == 3) {
            text = R.string.type2_lock_anti_install_desp;
        } else {
            text = lockType == 2 ? R.string.type2_lock_key_install_desp : R.string.type2_install_desp;
        }
        ((TextView) findViewById(R.id.tv_help)).setText(text);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
