package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.device.control.LockSettingsController;

public abstract class SettingsBinding extends ViewDataBinding {
    public final RelativeLayout rlAgreMent;
    public final RelativeLayout rlAgreement;
    public final RelativeLayout rlDeviceCache;
    public final RelativeLayout rlEditPhoneNum;
    public final RelativeLayout rlNotificationMessage;
    public final RelativeLayout rlNotificationShowDetail;
    public final RelativeLayout rlNotificationShowPreview;
    public final RelativeLayout rlShowBatteryLevel;
    public final RelativeLayout rlUpdateVersion;
    public final RelativeLayout rlWxPubAccount;
    public final SwitchCompat swAppAutoStart;
    public final SwitchCompat swEnterpriseMode;
    public final SwitchCompat swNightMode;
    public final SwitchCompat swShowBatteryLevel;
    public final SwitchCompat swSilentAnswer;
    public final SwitchCompat swStartOfLogin;
    public final SwitchCompat swVibrate;
    public final SwitchCompat switchNotificationMessage;
    public final SwitchCompat switchNotificationShowDetail;
    public final SwitchCompat switchNotificationShowPreview;
    public final TextView tvWxId;
    public LockSettingsController mSettingsViewModel;

    public SettingsBinding(Object bindingComponent, View root, int localFieldCount,
                           RelativeLayout rlAgreMent, RelativeLayout rlAgreement, RelativeLayout rlContainer,
                           RelativeLayout rlDeviceCache, RelativeLayout rlEditPhoneNum,
                           RelativeLayout rlNotificationMessage, RelativeLayout rlNotificationShowDetail,
                           RelativeLayout rlNotificationShowPreview, RelativeLayout rlShowBatteryLevel,
                           RelativeLayout rlUpdateVersion,
                           RelativeLayout rlWxId,
                           SmartRefreshLayout refreshLayout,
                           SwitchCompat swAppAutoStart, SwitchCompat swEnterpriseMode,
                           SwitchCompat swNightMode, SwitchCompat swShowBatteryLevel,
                           SwitchCompat swSilentAnswer, SwitchCompat swStartOfLogin,
                           SwitchCompat swVibrate, SwitchCompat switchNotificationMessage,
                           SwitchCompat switchNotificationShowDetail, SwitchCompat switchNotificationShowPreview,
                           TextView tvWxId) {
        super(bindingComponent, root, localFieldCount);
        this.rlAgreMent = rlAgreMent;
        this.rlAgreement = rlAgreement;
        this.rlDeviceCache = rlDeviceCache;
        this.rlEditPhoneNum = rlEditPhoneNum;
        this.rlNotificationMessage = rlNotificationMessage;
        this.rlNotificationShowDetail = rlNotificationShowDetail;
        this.rlNotificationShowPreview = rlNotificationShowPreview;
        this.rlShowBatteryLevel = rlShowBatteryLevel;
        this.rlUpdateVersion = rlUpdateVersion;
        this.rlWxPubAccount = rlWxId;
        this.swAppAutoStart = swAppAutoStart;
        this.swEnterpriseMode = swEnterpriseMode;
        this.swNightMode = swNightMode;
        this.swShowBatteryLevel = swShowBatteryLevel;
        this.swSilentAnswer = swSilentAnswer;
        this.swStartOfLogin = swStartOfLogin;
        this.swVibrate = swVibrate;
        this.switchNotificationMessage = switchNotificationMessage;
        this.switchNotificationShowDetail = switchNotificationShowDetail;
        this.switchNotificationShowPreview = switchNotificationShowPreview;
        this.tvWxId = tvWxId;
    }

    public abstract void setSettingsViewModel(LockSettingsController vm);

}
