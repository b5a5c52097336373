/*
 * Runs the home screen, which has a drawer, a MainPresenter bound as its view model, a
 * more-options popup and a QR scanner launch. It registers with EventBus in onCreate and
 * unregisters in onDestroy; in between, user-info and login events reach the presenter on the main
 * thread. In the main build with a Chinese locale, a non-cancelable agreement dialog appears while
 * IS_AGREE_KEY is not true. The scan path goes from the permission request to CaptureActivity with
 * code 6000, and then the decoded text goes to the presenter in onActivityResult.
 */
package com.meldatro.meldatro.activityviews;

import org.greenrobot.eventbus.EventBus;
import android.databinding.DataBindingUtil;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.meldatro.net.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.core.common.AppConfig;
import app.util.ByteUtils;
import app.device.control.PopupHolder;
import app.device.control.MainPresenter;
import app.activity.callbacks.SlcMainExitConfirm;
import app.activity.callbacks.SlcMainLockConfirm;
import app.activity.callbacks.SlcMainDrawerListener;
import app.activity.callbacks.SlcMainPopupClickListener;
import app.activity.callbacks.SlcMainPopupBackListener;
import app.activity.callbacks.SlcMainAccessCodePopupListener;
import app.activity.callbacks.GroupEditClickListener;
import app.device.ui.BaseActivity;
import app.ui.binding2.MainBindingBase;
import app.ui.binding2.FourRowBinding;
import app.model.holder.BoolHolderB;
import app.model.holder.EmptyHolderE;
import app.lifecycle.AppPrefs;
import app.lifecycle.ToastUtils;
import dialog.AgreementDialog;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class SlcMainActivity extends BaseActivity {
    public MainBindingBase binding;
    /**
     * The time of the last back press that showed the exit hint; a second press within 2000 ms
     * goes to the launcher.
     */
    public long lastBackPress;
    public MainPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        clearWindowBackground();
        // The presenter receives the binding and is also its view model, so layout bindings call
        // into it.
        presenter = new MainPresenter(this, binding);
        binding.setViewModel(presenter);
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.transparent_20));

        String language = Locale.getDefault().getLanguage();
        // All three must hold: main build, device language zh, and the agreement flag not stored
        // as true (a missing flag counts as false).
        if (AppConfig.isMainApk && "zh".equals(language) && !AppPrefs.getPrefs(this).getBoolean("IS_AGREE_KEY", false)) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setTitle(getString(R.string.agreement_title));
            agreementDialog.setUrl("file:///android_asset/meldatro_service_agreement.html");
            agreementDialog.setMessageWithCancel(getString(R.string.disagree), new SlcMainExitConfirm(this));
            agreementDialog.setConfirm(getString(R.string.agree), new SlcMainLockConfirm(this));
            // Not cancelable, so only the agree or disagree button closes it.
            agreementDialog.setCancelable(false);
            agreementDialog.show();
        }
        // Lock mode 1 (locked closed) keeps the end-side drawer from opening by swipe.
        binding.drawerLayout.setDrawerLockMode(1, Gravity.END);
        binding.drawerLayout.addDrawerListener(new SlcMainDrawerListener(this));
    }

    /** Drawer row "My key": the keys this phone keeps (AllMyKeyActivity). */
    public void onMyKeyClick(View view) {
        BaseActivity.launch(this, AllMyKeyActivity.class);
    }

    /**
     * 显示更多选项弹窗
     */
    public void onGetShareClick(View view) {
        FourRowBinding popupBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.scan_more_options, null, false);
        // 140 dp wide and as tall as its content; the background is set so taps outside can
        // dismiss it.
        PopupWindow popWindow = new PopupWindow(popupBinding.getRoot(), ByteUtils.dp2px(this, 140.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 获取焦点
        popWindow.setFocusable(true);
        //设置背景
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置可以dismiss
        popWindow.setOutsideTouchable(true);
        PopupHolder popupHolder = new PopupHolder(this, popWindow);
        popupBinding.setDeviceInfo(popupHolder);
        //弹出窗口
        popWindow.showAsDropDown(binding.ivLeft, -ByteUtils.dp2px(this, 100.0F), ByteUtils.dp2px(this, 12.0F));
        // Each of the four rows gets its own listener, and each listener is given the window so it
        // can close it.
        popupBinding.rowFirst.setOnClickListener(new SlcMainPopupClickListener(this, popWindow));
        popupBinding.rowFourth.setOnClickListener(new SlcMainPopupBackListener(this, popWindow));
        popupBinding.rowThird.setOnClickListener(new SlcMainAccessCodePopupListener(this, popWindow));
        popupBinding.rowSecond.setOnClickListener(new GroupEditClickListener(this, popWindow));
    }

    /**
     * 申请权限
     */
    public void requestPermissions() {
        // Camera and storage read are requested together; a grant leads to startScan, a denial
        // leads to the app settings page.
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        onPermissionGranted(SlcMainActivity.this);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> list) {
                onPermissionDenied(SlcMainActivity.this);
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EmptyHolderE event) {
        // Any EmptyHolderE posted on the bus reloads the user info.
        presenter.refreshUserInfo();
    }

    /**
     * 登录状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(BoolHolderB event) {
        // On logout (false) the home activity is launched again before the presenter is told; on
        // login only the presenter is updated.
        if (!event.value) {
            BaseActivity.launch(this, SlcMainActivity.class);
        }
        presenter.setLoggedIn(event.value);
    }

    /**
     * 同意
     */
    public static void onPermissionGranted(SlcMainActivity activity) {
        activity.startScan();
    }

    /**
     * 不同意
     */
    public static void onPermissionDenied(SlcMainActivity activity) {

        activity.showCameraPermissionDenied();
    }

    /**
     * 打开扫描界面
     */
    public final void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // Beep and vibration are on, the scan is not full screen, and the frame and scan line are
        // white; code 6000 ties this launch to onActivityResult.
        ZxingConfig config = new ZxingConfig();
        config.isPlayBeep = true;
        config.isShake = true;
        config.isFullScreenScan = false;
        config.frameLineColor = R.color.white;
        config.scanLineColor = R.color.white;
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 6000);
    }

    /***
     * 如果用户拒绝了相机权限，则会调用到这里
     */
    public final void showCameraPermissionDenied() {
        // Opens this app's details page in system settings so the camera can be granted there, and
        // shows a toast explaining why.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Toast.makeText(this, R.string.no_camera_permision, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data reaches the presenter; the text is read from
        // the codedContent extra.
        if (requestCode == 6000 && resultCode == -1 && data != null) {
            String str = data.getStringExtra("codedContent");
            presenter.handleScanResult(str);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The message count is reloaded every time the screen returns to the front.
        presenter.refreshMessageCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key (4) on key down. An open drawer closes first; otherwise the first press shows a
        // hint and a second press within 2000 ms opens the home launcher instead of finishing.
        // Example: presses at 0 and 1500 ms go home, while at 0 and 2500 ms the second only shows
        // the hint again.
        if (keyCode == 4 && event.getAction() == 0) {
            if (binding.drawerLayout.isDrawerOpen(binding.slideMenu)) {//菜单
                // 8388611 is Gravity.START, the side the open check above tests through slideMenu.
                binding.drawerLayout.closeDrawer(8388611);
            } else if (System.currentTimeMillis() - lastBackPress > 2000) {
                ToastUtils.showToast(this, getString(R.string.press_again));
                lastBackPress = System.currentTimeMillis();
            } else {
                Intent it = new Intent("android.intent.action.MAIN");
                it.addCategory("android.intent.category.HOME");
                startActivity(it);
            }
            // Back is consumed in all three branches, so the activity is never finished by it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
