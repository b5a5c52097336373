package com.meldatro.moduleswitch.ui;

import com.meldatro.meldatro.activityviews.WifiDeviceSetNameActivity;

/**
 * Wi-Fi 开关配网后的初始化: 命名开关并绑定管理员 (extras_mac, extras_device_model, extras_switches_count),
 * 完成后返回 RESULT_OK
 */
public class SwInitActivity extends WifiDeviceSetNameActivity {
}
