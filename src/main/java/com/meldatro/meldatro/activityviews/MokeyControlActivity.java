package com.meldatro.meldatro.activityviews;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.CoreKeyData;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.response.GetSharedKeyResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.oitsmesdk.model.device.Device;
import com.yzq.zxinglibrary.android.CaptureActivity;

import app.activity.callbacks.MokeyControlCallback;
import app.activity.callbacks.MokeyControlDialogListener;
import app.activity.callbacks.MokeyControlStateListener;
import app.activity.callbacks.MokeyKeySuccess;
import app.activity.callbacks.MokeyMapSuccess;
import app.ble.command.AbstractBleTask;
import app.ble.command.DeviceConnectCommand;
import app.ble.command.PowerLevelCommand;
import app.ble.command.ReadDataTask;
import app.device.control.DeviceDetailModel;
import app.device.control.MokeyPopupClickListener;
import app.device.ui.BleDeviceActivity;
import app.lock.error.OperationException;
import app.ui.binding2.BatteryListBinding;
import app.util.ByteUtils;
import app.util.RequestSigner;
import dialog.BaseDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.gardanex.ApiCallback;
import net.valroza.packet.ExtendedDeviceRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mokey 钥匙扣: 电量, 保存的钥匙, 扫码导入钥匙
 */
public class MokeyControlActivity extends BleDeviceActivity {
    public BatteryListBinding binding;
    public DeviceDetailModel detailModel;
    public final List<Object> keys = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public boolean processing;

    /** 确认恢复出厂后的弹窗 */
    public static class ResetConfirmListener implements BaseDialog.ButtonCallback {
        public final MokeyControlActivity activity;

        public ResetConfirmListener(MokeyControlActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAction(Dialog dialog) {
            activity.dialogHelper.showSimpleAlert(activity.getString(R.string.tips),
                    activity.getString(R.string.mokey_reset_success), new MokeyControlDialogListener(this));
        }
    }

    public static void refreshState(MokeyControlActivity activity) {
        // the status line (binding's nameText); statusView is bound to the device name
        activity.detailModel.nameText.set(activity.getString(activity.connected ? R.string.connected : R.string.disconnected));
    }

    public static void updateBatteryFor(MokeyControlActivity activity, int level, boolean charging) {
        activity.binding.batteryView.setBatteryState(level, charging);
    }

    public static void addPhoneKeyFor(MokeyControlActivity activity, CoreKeyData keyData) {
        activity.writeKey(keyData);
    }

    public static void fetchWechatKeyFor(MokeyControlActivity activity, Map map) {
        activity.fetchWechatKey(map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mokey_control);
        binding.setModel(createConfirmDialogWithAction(deviceInfo.getName(), R.drawable.help));
        detailModel = new DeviceDetailModel(this, deviceInfo, binding);
        binding.setInfo(detailModel);
        adapter = new KeyAdapter();
        binding.swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.swipeRecyclerView.setAdapter(adapter);
        findViewById(R.id.buttons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MokeyControlActivity.this, CaptureActivity.class), 6000);
            }
        });
    }

    @Override
    public boolean isAutoConnectEnabled() {
        return true;
    }

    @Override
    public void onConnected() {
        super.onConnected();
        refreshState(this);
        new PowerLevelCommand(this, connection, new MokeyControlStateListener(this)).enqueue();
        readKeys();
    }

    public final void readKeys() {
        showLoadingDialog(getString(R.string.reading_data), true);
        new ReadDataTask(this, connection, new MokeyControlCallback(this)).enqueue();
    }

    public void dismissLoading() {
        dismissDialog();
    }

    public void onBleError(OperationException e) {
        processing = false;
        dismissDialog();
        handleError(e);
    }

    @Override
    public void onSecondaryAction() {
        View content = LayoutInflater.from(this).inflate(R.layout.mokey_option_popupwin, null);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final MokeyPopupClickListener listener = new MokeyPopupClickListener(this, connection, popup, deviceInfo);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        };
        content.findViewById(R.id.tv_about_device).setOnClickListener(click);
        content.findViewById(R.id.tv_introduce).setOnClickListener(click);
        content.findViewById(R.id.tv_reset).setOnClickListener(click);
        popup.showAsDropDown(binding.getRoot().findViewById(R.id.battery_layout_id));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6000 && resultCode == RESULT_OK && data != null) {
            handleScanResult(data.getStringExtra("codedContent"));
        }
    }

    /** 二维码: 手机钥匙 JSON 或微信小程序钥匙链接 */
    public final void handleScanResult(String result) {
        if (result == null || processing) {
            return;
        }
        if (result.startsWith("https://api2.meldatro.com/") && (result.length() == 83 || result.length() == 55)) {
            String token = result.substring(result.length() == 83 ? result.length() - 36 : result.length() - 8);
            BaseRequest req = new BaseRequest();
            Map<String, Object> params = RequestSigner.sign(req);
            params.put("unionId", req.getUuid());
            params.put("accessCode", token);
            processing = true;
            RetrofitHelper.getApiService().wechatBind(params)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MokeyMapSuccess(this, params));
            return;
        }
        CoreKeyData keyData = CoreKeyData.getKeyFromJson(result);
        if (keyData == null) {
            showToastRes(R.string.not_key_qrcode);
            return;
        }
        processing = true;
        Map<String, Object> params = new HashMap<>();
        params.put("accessCode", keyData.getAccessCode());
        RetrofitHelper.getApiService().getPhoneKey(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MokeyKeySuccess(this, keyData));
    }

    public final void fetchWechatKey(Map<String, Object> params) {
        RetrofitHelper.getApiService().getWechatKey(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<GetSharedKeyResponse>() {
                    @Override
                    public void onSuccess(GetSharedKeyResponse result) {
                        GetSharedKeyResponse.KeyBean keyBean = result.getKey();
                        writeKey(ByteUtils.hexToBytes(keyBean.getData()), keyBean.getKey_name(), keyBean.getDevice_mac(),
                                ByteUtils.getDeviceType(keyBean.getDevice_model()), keyBean.getDevice_model(), keyBean.getDevice_name());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        processing = false;
                        super.onFail(code, msg);
                    }
                });
    }

    /** 把钥匙写入 Mokey */
    public final void writeKey(CoreKeyData keyData) {
        writeKey(keyData.getPhoneKeyData(), keyData.getKeyName(), keyData.getMacAddr(), keyData.getDeviceType(),
                keyData.getDeviceModel(), keyData.getDeviceName());
    }

    public final void writeKey(byte[] keyBytes, String keyName, String mac, int deviceType, int model, String deviceName) {
        if (!ensureConnected()) {
            processing = false;
            return;
        }
        showLoadingDialog(getString(R.string.saving_user_data), false);
        ExtendedDeviceRecord payload = new ExtendedDeviceRecord(keyBytes, keyName, mac);
        Device lock = new Device(0, deviceType, (byte) model, mac, deviceName);
        new DeviceConnectCommand(this, connection, payload, lock, new AbstractBleTask.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEvent(OperationException exception) {
                onBleError(exception);
            }

            @Override
            public void onSuccess() {
                showToastRes(R.string.get_key_success);
            }

            @Override
            public void onComplete() {
                processing = false;
                readKeys();
            }
        }).enqueue();
    }

    public class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(String.valueOf(keys.get(position)));
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }
}
