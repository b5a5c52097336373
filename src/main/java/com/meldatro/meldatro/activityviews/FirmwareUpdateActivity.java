package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.request.VersionGetFileRequest;
import com.meldatro.meldatro.module.response.VersionCheckResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

import app.activity.callbacks.FirmwareVersionCallback;
import app.ble.command.FirmwareUpdateTask;
import app.lock.error.OperationException;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.FirmwareUpdateBinding;
import app.util.ByteUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.gardanex.ApiCallback;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;


/**
 * 固件升级: 查询云端版本, 下载固件, 通过蓝牙写入设备
 */
public class FirmwareUpdateActivity extends BleDeviceActivity {
    public FirmwareUpdateBinding binding;
    public DeviceVersionInfo versionInfo;
    public VersionCheckResponse.CloudVersion cloudVersion;
    public TextView statusText;
    public ProgressBar progressBar;
    public Button updateButton;
    public boolean updating;
    public int totalSize;

    public static void handleVersionResponse(FirmwareUpdateActivity activity, VersionCheckResponse response) {
        activity.applyVersion(response);
    }

    public static void setStatusText(FirmwareUpdateActivity activity, String text) {
        activity.statusText.setText(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_firmware_update);
        binding.setModel(createConfirmDialog(getString(R.string.firmware_update)));
        statusText = (TextView) findViewById(R.id.tv_status);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        updateButton = (Button) findViewById(R.id.btn_update);
        updateButton.setEnabled(false);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFirmware();
            }
        });
        Object extra = getIntent().getExtras() != null ? getIntent().getExtras().get("EXTRA_VERSION") : null;
        if (extra instanceof DeviceVersionInfo) {
            versionInfo = (DeviceVersionInfo) extra;
        } else {
            versionInfo = new DeviceVersionInfo("", extra == null ? "" : extra.toString(), "");
        }
        checkVersion();
    }

    @Override
    public boolean isAutoConnectEnabled() {
        return true;
    }

    public final void checkVersion() {
        statusText.setText(R.string.version_checking);
        Map<String, Object> params = new HashMap<>();
        params.put("apkType", getString(R.string.apk_type));
        params.put("deviceModel", deviceInfo.getDeviceModel());
        params.put("localVersionCode", versionInfo.firmwareVersion);
        params.put("versionType", versionInfo.hardwareVersion != null && !versionInfo.hardwareVersion.isEmpty()
                && !"HW-V1.0".equals(versionInfo.hardwareVersion) ? "oad1.1" : "oad1.0");
        RetrofitHelper.getApiService()
                .checkNewVersion(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FirmwareVersionCallback(this));
    }

    public final void applyVersion(VersionCheckResponse response) {
        if (!response.isHasNewVersion()) {
            statusText.setText(R.string.version_up_to_date);
            return;
        }
        cloudVersion = response.getCloudVersion();
        statusText.setText(getString(R.string.version_update) + " " + cloudVersion.getVersion());
        updateButton.setEnabled(true);
    }

    public final void downloadFirmware() {
        if (updating || cloudVersion == null || !ensureConnected()) {
            return;
        }
        updating = true;
        updateButton.setEnabled(false);
        statusText.setText(R.string.version_downloading);
        VersionGetFileRequest request;
        try {
            request = new VersionGetFileRequest(new BaseRequest(), cloudVersion.getPath());
        } catch (Exception e) {
            updating = false;
            statusText.setText(R.string.version_net_failed);
            return;
        }
        RetrofitHelper.getApiService()
                .downloadFile(request)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new io.reactivex.functions.Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody body) throws Exception {
                        return saveFile(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String path) {
                        writeFirmware(path);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        super.onFail(errCode, msg);
                        updating = false;
                        statusText.setText(R.string.version_net_failed);
                        updateButton.setEnabled(true);
                    }

                    @Override
                    public void onException(ApiCallback.ApiException e) {
                        super.onException(e);
                        updating = false;
                        statusText.setText(R.string.version_net_failed);
                        updateButton.setEnabled(true);
                    }
                });
    }

    public final String saveFile(ResponseBody body) throws IOException {
        File file = new File(getCacheDir(), "firmware_" + deviceInfo.getMac().replace(":", "") + ".bin");
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
        return file.getAbsolutePath();
    }

    public final void writeFirmware(String path) {
        statusText.setText(R.string.firmware_updating);
        new FirmwareUpdateTask(this, connection, path, false, new FirmwareUpdateTask.FirmwareUpdateListener() {
            @Override
            public void onTotalSize(int byteTotal) {
                totalSize = byteTotal;
                progressBar.setMax(byteTotal);
            }

            @Override
            public void onProgress(int bytesUploaded) {
                progressBar.setProgress(bytesUploaded);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onEvent(OperationException exception) {
                statusText.setText(R.string.firmware_update_failed);
                updateButton.setEnabled(true);
            }

            @Override
            public void onSuccess() {
                statusText.setText(R.string.firmware_update_success);
            }

            @Override
            public void onComplete() {
                updating = false;
            }
        }).enqueue();
    }
}
