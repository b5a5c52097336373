/*
 * Checks the server for a newer APK, downloads it into the cache and launches the system
 * installer. onCreate prepares the apks cache directory and runs checkNewVersion2. The button
 * handler acts as a state machine over isDownloaded, isDownloading and isUpdateAvailable: install,
 * cancel, start a download or check again. ApkDownloadCallback receives the activity and hands the
 * response to saveApkStream through handleDownloadedApk. saveApkStream writes new.apk and calls
 * installApk. setStatusText and onBackPressed reset the flags so the next tap starts from a
 * consistent state.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.net.download.RxDownloadManager;

import core.kit.app.callbacks.ApkDownloadCallback;
import app.ui.binding2.ProgressButtonBinding;
import app.device.ui.BaseActivity;
import app.lifecycle.ShareUtils;
import app.device.control.VersionViewModel;
import dialog.BaseDialog;
import net.gardanex.ApiCallback;
import app.util.ByteUtils;
import app.util.RequestSigner;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppUpdateActivity extends BaseActivity {
  public ProgressButtonBinding binding;
  /**
   * Holds the texts and visibility that the layout observes through the binding.
   */
  public VersionViewModel versionViewModel;
  /**
   * newVersion, newSize and description are kept from the last check so onBackPressed can restore
   * the version info after a cancel.
   */
  public String newVersion;

  public RxDownloadManager downloadManager;

  /**
   * Displayed with an "MB" unit label.
   */
  public float newSize;
  public CharSequence description;

  /**
   * Assigned only in saveApkStream; installApk needs it, and isDownloaded guards the button path
   * to it.
   */
  public File apkFile;
  /**
   * onUpdateBtnClick checks these in order: isDownloaded first, then isDownloading, then
   * isUpdateAvailable, and otherwise re-checks.
   */
  public boolean isDownloading = false;
  public boolean isUpdateAvailable = false;
  public boolean isDownloaded = false;
  /**
   * Absolute path of the cache apks directory that new.apk is written into.
   */
  public String apkDir;
  public ProgressBar progressBar;
  public Button updateButton;
    /**
     * Download path from the last successful check, sent as the "path" parameter.
     */
    public String apkPath;

    @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_app_update);
    versionViewModel = new VersionViewModel(this,null);
    binding.setItem(createConfirmDialog(getString(R.string.version_update)));
    binding.setDeviceState(versionViewModel);
    // Keeps the screen on for as long as this window is shown, including during a download.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // 下载服务
    downloadManager = new RxDownloadManager();
    // Creates the directory if it is missing so that saveApkStream can open its output file.
    File tempDir = new File(ShareUtils.getCachePath(this),"/apks/");
    if(!tempDir.exists()){
      tempDir.mkdirs();
    }
    apkDir = tempDir.getAbsolutePath();

    // 按钮 进度条
    progressBar = (ProgressBar) findViewById(R.id.pb_progress);
    updateButton = binding.actionButton;
    // 检查版本更新信息
    checkNewVersion2();

  }

  public void onUpdateBtnClick(View view){
    if(isDownloaded){ // 已下载直接安装
      installApk();
    }else if (isDownloading) {
      // 返回取消下载
      onBackPressed();
    } else if (isUpdateAvailable) { // 有新版本
      setButtonStyle(true);
      // The flag is set before the download starts, so a second tap or Back leads to the cancel
      // confirmation.
      isDownloading = true;

      // 显示下载进度
      versionViewModel.showDownloading();
      versionViewModel.checkButtonText.set(getString(R.string.cancel));
        // Signed base-request map plus the stored path; the callback gets this activity to report
        // progress and the body.
        Map<String, Object> params = RequestSigner.toMap(new BaseRequest());
        params.put("path",apkPath);
      downloadManager.download(params,// 下载链接
                               new ApkDownloadCallback(this));

    } else { // 检查是否有新版本
      versionViewModel.checkingText.set(getString(R.string.version_checking));
      versionViewModel.upgradeVisibility.set(View.VISIBLE);
      // The button stays disabled until a check finds a new version or setStatusText re-enables it
      // after a failure.
      updateButton.setEnabled(false);
      versionViewModel.checkButtonText.set(getString(R.string.check));
      checkNewVersion2();
    }
  }

  /**
   * 检查最新版本
   */
  public final void checkNewVersion2() {

    Map<String, Object> params = new HashMap<>();
    params.put("apkType", getString(R.string.apk_type));
    params.put("versionType", "apk");
    params.put("deviceModel", 7);
    params.put("localVersionCode", ByteUtils.getVersionCode(this));

    RetrofitHelper.getApiService()
                  .checkNewVersion(params)
                  .compose(bindToLifecycle())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new ApiCallback<VersionCheckResponse>() {
                    @Override
                  public void onSuccess(VersionCheckResponse res) {
                      // Hides the checking indicator whatever the result.
                      versionViewModel.upgradeVisibility.set(View.INVISIBLE);
                      if(res.isHasNewVersion()){
                          VersionCheckResponse.CloudVersion cloudVersion = res.getCloudVersion();
                          newVersion = cloudVersion.getVersion();
                          newSize = cloudVersion.getSize();
                          String language = Locale.getDefault().getLanguage();
                          String description = "";
                          // The description language follows the locale: "zh", "ja", and
                          // everything else in English, e.g. "fr" → English.
                          if("zh".equals(language)){
                              description = cloudVersion.getDescription();
                          }else if("ja".equals(language)){
                              description = cloudVersion.getDescriptionJa();
                          }else {
                              description = cloudVersion.getDescriptionEn();
                          }
                          // The HTML is rendered to styled text and kept for restoring after a
                          // cancelled download.
                          AppUpdateActivity.this.description = Html.fromHtml(description);
                          versionViewModel.updateVersionInfo(newVersion,newSize,"MB",AppUpdateActivity.this.description);
                          isUpdateAvailable = true;
                          updateButton.setEnabled(true);
                          // Stores the download path that the next tap sends.
                          apkPath = cloudVersion.getPath();

                      }else {
                          // With no new version only the text changes; isUpdateAvailable stays
                          // false, so a later tap checks again.
                          versionViewModel.checkingText.set(getString(R.string.version_up_to_date));
                      }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        versionViewModel.upgradeVisibility.set(View.INVISIBLE);
                        // The server's message is appended to a fixed prefix, and setStatusText
                        // returns the page to its check state.
                        setStatusText(AppUpdateActivity.this, "获取版本信息失败："+msg);
                    }

                      @Override
                      public void onException(ApiCallback.ApiException e) {
                          // A network exception shows the version_net_failed text and resets to
                          // the check state the same way.
                          setStatusText(AppUpdateActivity.this, getString(R.string.version_net_failed));
                      }
                  });



  }

  /**
   * Static entry for ApkDownloadCallback, which was given this activity.
   */
  public static void handleDownloadedApk(AppUpdateActivity activity, ResponseBody body) {
    activity.saveApkStream(body);
  }

  /**
   * 安装下载新版App
   * 7.0及以上通过FileProvider获取安装包Uri
   */
  public final void installApk() {
    // ↓执行提示用户安装
    Intent intent = new Intent(Intent.ACTION_VIEW);
    Uri apkUri;
    // 0x18 is 24. From that level on, a FileProvider content Uri with the authority string plus a
    // read grant is used; below it a plain file Uri is used.
    if (Build.VERSION.SDK_INT >= 0x18) {
      apkUri = FileProvider.getUriForFile(this, getString(R.string.authority), apkFile);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    } else {
      apkUri = Uri.fromFile(apkFile);
      // setFlags replaces any earlier flags; FLAG_ACTIVITY_NEW_TASK is added again below on both
      // branches.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * 保存获取的 Apk流
   */
  public final void saveApkStream(ResponseBody body) {
    try {
      InputStream inputStream = body.byteStream();
      // 创建文件
      apkFile = new File(apkDir + "/new.apk");
      FileOutputStream fos = new FileOutputStream(apkFile);
      // 缓冲
      BufferedInputStream bis = new BufferedInputStream(inputStream);
      // 写入到本地
      byte[] buffer = new byte[1024];
      int len;
      // Copies 1024-byte chunks until read returns -1, flushing after each chunk.
      while ((len = bis.read(buffer)) != -1) {
        fos.write(buffer, 0, len);
        fos.flush();
      }

      fos.close();
      bis.close();
      inputStream.close();
      // 状态信息
      versionViewModel.statusText.set(getString(R.string.version_download_finish));
      versionViewModel.checkButtonText.set(getString(R.string.version_install));
      // 更改下载背景颜色
      setButtonStyle(false);
      // With isDownloaded set, a later tap installs without downloading again; the installer is
      // also launched right away.
      isDownloaded = true;
      installApk();
    } catch (IOException e) {
      e.printStackTrace();
      // On a write failure the progress is zeroed, and setStatusText clears isDownloading and
      // isUpdateAvailable so the next tap re-checks.
      progressBar.setProgress(0);
      setButtonStyle(false);
      setStatusText(this, getString(R.string.version_net_failed));
    }
  }

  // 按钮样式
  public final void setButtonStyle(boolean isDownloading) {
    // true gives the white in-progress style and false the red idle style.
    if (isDownloading) {
      updateButton.setTextAppearance(this, R.style.textWhiteButtonStyle);
      updateButton.setBackgroundResource(R.drawable.text_button_background_drawable2);
    } else {
      updateButton.setTextAppearance(this, R.style.textRedButtonStyle);
      updateButton.setBackgroundResource(R.drawable.text_button_background_drawable);
    }
  }

  // 升级失败处理
  public static void setStatusText(AppUpdateActivity activity, String text) {
    // Returns the page to its check state; isDownloaded is left untouched.
    activity.versionViewModel.checkingText.set(text);
    activity.versionViewModel.upgradeVisibility.set(View.INVISIBLE);
    activity.updateButton.setEnabled(true);
    activity.versionViewModel.checkButtonText.set(activity.getString(R.string.check));
    activity.isDownloading = false;
    activity.isUpdateAvailable = false;
  }

  @Override
  public void onBackPressed() {
    // Back during a download asks first. Confirming cancels the download and restores the version
    // text. isUpdateAvailable stays true, so the next tap starts the download again.
    if (isDownloading) {
      dialogHelper.showConfirmAlert(getString(R.string.tips),
                                    getString(R.string.version_exit),
                                    new BaseDialog.ButtonCallback() {
                                      @Override
                                      public void onAction(Dialog dialog) {
                                        RxDownloadManager downloadManager = AppUpdateActivity.this.downloadManager;
                                        // The manager is null-checked before it is cancelled.
                                        if (downloadManager != null) {
                                          downloadManager.cancelDownload();
                                        }
                                        versionViewModel.updateVersionInfo(newVersion,newSize,"MB",description);
                                        isDownloading = false;
                                        progressBar.setProgress(0);
                                        setButtonStyle(false);
                                        isDownloaded = false;
                                      }
                                    },
                                    null);
    } else {
      // When no download is running, Back behaves normally.
      super.onBackPressed();
    }
  }
}
