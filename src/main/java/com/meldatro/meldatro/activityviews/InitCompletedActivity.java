package com.meldatro.meldatro.activityviews;

/**
 * 门锁初始化完成：与 Wi-Fi 设备初始化完成是同一个界面
 */
public class InitCompletedActivity extends WifiDeviceInitCompletedActivity {
}
