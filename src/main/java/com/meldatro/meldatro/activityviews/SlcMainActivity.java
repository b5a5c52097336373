package com.meldatro.meldatro.activityviews;

import a.b.DataBindingUtil;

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
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.core.common.AppConfig;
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
import d.t.b.j_2;

import java.util.List;
import java.util.Locale;

import l.c.a.m_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class SlcMainActivity extends BaseActivity {
    public MainBindingBase binding;
    public long lastBackPress;
    public MainPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l.c.a.c_2.b().b(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        clearWindowBackground();
        presenter = new MainPresenter(this, binding);
        binding.setViewModel(presenter);
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.transparent_20));

        String language = Locale.getDefault().getLanguage();
        if (AppConfig.agreementRequired && "zh".equals(language) && !AppPrefs.getPrefs(this).getBoolean("IS_AGREE_KEY", false)) {
            AgreementDialog agreementDialog = new AgreementDialog(this);
            agreementDialog.setTitle(getString(R.string.agreement_title));
            agreementDialog.setUrl("file:///android_asset/meldatro_service_agreement.html");
            agreementDialog.setMessageWithCancel(getString(R.string.disagree), new SlcMainExitConfirm(this));
            agreementDialog.setConfirm(getString(R.string.agree), new SlcMainLockConfirm(this));
            agreementDialog.setCancelable(false);
            agreementDialog.show();
        }
        binding.drawerLayout.a(1, Gravity.END);
        binding.drawerLayout.a(new SlcMainDrawerListener(this));
    }

    /**
     * 显示更多选项弹窗
     */
    public void onGetShareClick(View view) {
        FourRowBinding popupBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.scan_more_options, null, false);
        PopupWindow popWindow = new PopupWindow(popupBinding.g, j_2.a(this, 140.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 获取焦点
        popWindow.setFocusable(true);
        //设置背景
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置可以dismiss
        popWindow.setOutsideTouchable(true);
        PopupHolder popupHolder = new PopupHolder(this, popWindow);
        popupBinding.setDeviceInfo(popupHolder);
        //弹出窗口
        popWindow.showAsDropDown(binding.ivLeft, -j_2.a(this, 100.0F), j_2.a(this, 12.0F));
        popupBinding.rowFirst.setOnClickListener(new SlcMainPopupClickListener(this, popWindow));
        popupBinding.rowFourth.setOnClickListener(new SlcMainPopupBackListener(this, popWindow));
        popupBinding.rowThird.setOnClickListener(new SlcMainAccessCodePopupListener(this, popWindow));
        popupBinding.rowSecond.setOnClickListener(new GroupEditClickListener(this, popWindow));
    }

    /**
     * 申请权限
     */
    public void requestPermissions() {
        d.q.b.b_2.a.a(new d.q.b.h.a_2(this)).a(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .a(new d.q.b.a_2() {
                    @Override
                    public void a(List<String> list) {
                        onPermissionGranted(SlcMainActivity.this);
                    }
                }).b(new d.q.b.a_2() {
            @Override
            public void a(List<String> list) {
                onPermissionDenied(SlcMainActivity.this);
            }
        }).start();
    }

    @m_2(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(EmptyHolderE event) {
        presenter.refreshUserInfo();
    }

    /**
     * 登录状态变化
     */
    @m_2(threadMode = ThreadMode.MAIN)
    public void loginEvent(BoolHolderB event) {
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
        d.r.a.h.a_2 config = new d.r.a.h.a_2();
        config.a = true;
        config.b = true;
        config.g = false;
        config.i = R.color.white;
        config.j = R.color.white;
        intent.putExtra("zxingConfig", config);
        startActivityForResult(intent, 6000);
    }

    /***
     * 如果用户拒绝了相机权限，则会调用到这里
     */
    public final void showCameraPermissionDenied() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Toast.makeText(this, R.string.no_camera_permision, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6000 && resultCode == -1 && data != null) {
            String str = data.getStringExtra("codedContent");
            presenter.handleScanResult(str);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refreshMessageCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        l.c.a.c_2.b().c(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && event.getAction() == 0) {
            if (binding.drawerLayout.h(binding.slideMenu)) {//菜单
                binding.drawerLayout.a(8388611);
            } else if (System.currentTimeMillis() - lastBackPress > 2000) {
                ToastUtils.showToast(this, getString(R.string.press_again));
                lastBackPress = System.currentTimeMillis();
            } else {
                Intent it = new Intent("android.intent.action.MAIN");
                it.addCategory("android.intent.category.HOME");
                startActivity(it);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
