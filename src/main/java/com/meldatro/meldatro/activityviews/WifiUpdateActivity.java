/*
 * Asks a server whether newer firmware exists for the connected device, and shows either the
 * offered versions or a status message. When the device connects, checkNewVersion sends the device
 * model and firmware string (falling back to "1.0") and handles the reply on the main thread. A
 * non-empty version list goes through showUpdateInfo, which sets updateReady; up-to-date or failed
 * replies go through showStatus, which clears it. The single update button therefore runs a check
 * first, then flags a download, and while downloading it acts as back; onDestroy cancels viewModel
 * only while that flag is set.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import net.gardanex.ApiCallback;
import app.ble.command.StatusCommand;
import app.ui.binding2.ProgressItemBinding;
import app.device.control.VersionViewModel;
import app.device.ui.BleDeviceActivity;
import app.util.ByteUtils;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.VersionBean;
import com.meldatro.meldatro.module.response.VersionCheckNewResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WifiUpdateActivity extends BleDeviceActivity {
    public ProgressItemBinding binding;
    public DeviceVersionInfo versionInfo;
    public VersionViewModel presenter;
    public List<VersionBean> versionList;
    public String ipAddress;
    public Button updateButton;
    /**
     * Set only by showUpdateInfo and cleared by showStatus; decides whether the next button press
     * flags a download or runs a new check.
     */
    public boolean updateReady = false;
    /**
     * Once true, the button navigates back instead, and onDestroy calls cancel on viewModel.
     */
    public boolean downloading = false;
    public StatusCommand viewModel;

    /**
     * Shared end state for the up-to-date and failure paths: it hides the upgrade section,
     * re-enables the button with the check label and clears updateReady, so the next press checks
     * again.
     */
    public static void showStatus(WifiUpdateActivity activity, String text) {
        activity.presenter.checkingText.set(text);
        activity.presenter.upgradeVisibility.set(View.INVISIBLE);
        activity.updateButton.setEnabled(true);
        activity.presenter.checkButtonText.set(activity.getString(R.string.check));
        activity.updateReady = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing when no command object was ever assigned.
        if(downloading && viewModel != null){
            viewModel.cancel();
        }
    }

    public void onUpdateBtnClick(View view) {

        // While a download is flagged, the same button leaves the screen instead of starting
        // anything.
        if(downloading){
            onBackPressed();
            return;
        }

        if (updateReady) {
            //禁用升级按钮
            updateButton.setEnabled(false);

            downloading = true;
            presenter.statusText.set(presenter.context.getString(R.string.version_downloading_wifi));
            presenter.progressVisibility.set(View.GONE);
            presenter.checkButtonVisibility.set(View.VISIBLE);
        } else {
            checkNewVersion();
        }

    }


    /**
     * Builds the request map and subscribes; every outcome ends in either showUpdateInfo or
     * showStatus.
     */
    public final void checkNewVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("apkType", getString(R.string.apk_type));
        params.put("deviceModel",deviceInfo.getDeviceModel());
        params.put("localVersionCode", getFirmwareVersion());
        // versionType lists the modules named in the firmware version, e.g. "kernel-ble-wifi"
        String kernelVersionBLe = "";
        // '-' wins when both delimiters are present. Example: "K1.2-B3.4-W5.6" yields
        // "kernel-ble-wifi-" and then "kernel-ble-wifi". Parts with other first letters are
        // skipped, and a version with neither delimiter, like the "1.0" default, sends an empty
        // versionType.
        if (getFirmwareVersion().contains("-") || getFirmwareVersion().contains(";")) {
            String[] splitsData;
            if (getFirmwareVersion().contains("-")) {
                splitsData = getFirmwareVersion().split("-");
            } else {
                splitsData = getFirmwareVersion().split(";");
            }

            for (String data : splitsData) {
                if (data.startsWith("K")) {
                    kernelVersionBLe = kernelVersionBLe + "kernel-";
                } else if (data.startsWith("B")) {
                    kernelVersionBLe = kernelVersionBLe + "ble-";
                } else if (data.startsWith("W")) {
                    kernelVersionBLe = kernelVersionBLe + "wifi-";
                }
            }
            // The guard keeps an empty result empty instead of trimming a character that is not
            // there.
            if (!kernelVersionBLe.isEmpty()) {
                kernelVersionBLe = kernelVersionBLe.substring(0, kernelVersionBLe.length() - 1);
            }
        }
        params.put("versionType", kernelVersionBLe);


        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // callbacks below can update bound views directly.
        RetrofitHelper.getApiService()
                .checkNewVersionNet(params)
                .compose(bindToLifecycle())
                .compose(ByteUtils.lifecycleTransformer(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<VersionCheckNewResponse>() {
                    @Override
                    public void onSuccess(VersionCheckNewResponse data) {
                        // A list must be present and non-empty; hasNewVersion with a null or empty
                        // list is treated as up to date, which also guarantees showUpdateInfo a
                        // non-empty list.
                        if (data.isHasNewVersion() && data.getList() != null && data.getList().size() > 0) {
                            //有新版本,显示版本泻药信息
                            versionList = data.getList();
                            ipAddress = data.getIp();
                            showUpdateInfo(versionList);
                        } else {
                            showStatus(WifiUpdateActivity.this, getString(R.string.version_up_to_date));
                        }
                    }

                    @Override
                    public void onException(ApiCallback.ApiException e) {
                        super.onException(e);
                        showStatus(WifiUpdateActivity.this, getString(R.string.version_net_failed));
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        showStatus(WifiUpdateActivity.this, getString(R.string.version_net_failed));
                    }
                });
    }

    @Override
    public void onConnected() {
        super.onConnected();
        // Each (re)connection triggers a fresh check without user action.
        checkNewVersion();
    }

    /**
     * Reads the version passed in through EXTRA_VERSION; a missing extra or field yields "1.0",
     * which carries no module delimiters.
     */
    public final String getFirmwareVersion() {
        if (versionInfo != null && versionInfo.firmwareVersion != null) {
            return versionInfo.firmwareVersion;
        }

        return "1.0";
    }

    /**
     * Builds a compact label from the last character of each dotted part, one group per entry,
     * joined by '-'. Example: "1.2.10" and "2.0.3" give "120" and "203", so the label is
     * "120-203". It needs a non-empty list, or the final substring fails.
     */
    public final void showUpdateInfo(List<VersionBean> list) {
        String oldVersion = "";
        for (int i = 0; i < list.size(); i++) {
            String[] versions = list.get(i).getVersion().split("\\.");
            for (int j = 0; j < versions.length; j++) {
                int no = versions[j].length();
                if (no <= 1) {
                    oldVersion = oldVersion + versions[j];
                } else {
                    oldVersion = oldVersion + versions[j].substring(versions[j].length() - 1);
                }
            }
            oldVersion = oldVersion + "-";
        }
        oldVersion = oldVersion.substring(0, oldVersion.length() - 1);
        String updateInfo;
        String language = Locale.getDefault().getLanguage();
        // Only the first entry's description is shown: Chinese and Japanese locales get their own
        // text, and every other language gets English.
        if ("zh".equals(language)) {
            updateInfo = list.get(0).getDescription();
        }
        else if ("ja".equals(language)) {
            updateInfo = list.get(0).getDescriptionJa();
        }
        else {
            updateInfo = list.get(0).getDescriptionEn();
        }
        Spanned spanned = Html.fromHtml(updateInfo);
        // Size is passed as 0 with unit "KB", because the reply handled here carries no size.
        presenter.updateVersionInfo(oldVersion,0,"KB", spanned);
        updateReady = true;
        updateButton.setEnabled(true);
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_update);
        // If the extra is absent, versionInfo stays null and getFirmwareVersion falls back.
        versionInfo = getIntent().getParcelableExtra("EXTRA_VERSION");
        presenter = new VersionViewModel(this, deviceInfo);
        
        binding.setTitle(createConfirmDialog(getString(R.string.firmware_update)));
        binding.setViewModel(presenter);
        updateButton = binding.updateBtn;
        binding.deviceIcon.setBackgroundResource(presenter.getDeviceIcon());
    }

}
