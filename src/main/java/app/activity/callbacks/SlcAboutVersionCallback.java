/*
 * Fills the about screen from the device version info. The title shows the product name. The
 * subtitle shows the firmware version or, for firmware strings starting with B or K, an
 * abbreviation built from its parts.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.SlcAboutActivity;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;
import app.core.common.AppConfig;
import app.ble.command.VersionCommand;
import app.lock.error.OperationException;

/**
 * 读取设备版本信息的回调
 */

public class SlcAboutVersionCallback implements VersionCommand.VersionCallback {
    public final SlcAboutActivity activity;

    public SlcAboutVersionCallback(SlcAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEvent(OperationException ex) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onVersion(DeviceVersionInfo versionInfo) {
        activity.deviceName = versionInfo.firmwareVersion;
        activity.deviceVersion = versionInfo.productName;
        // Outside the main APK build, device type 3 replaces the title with the fixed text M5.
        if (!AppConfig.isMainApk && 3 == activity.deviceInfo.getDeviceType()) {
            activity.deviceVersion = "M5";
        }
        activity.dismissDialog();

        activity.binding.titleView.setText(activity.deviceVersion);
        if (activity.deviceName.startsWith("B") || activity.deviceName.startsWith("K")) {
            // A B or K name with neither '-' nor ';' leaves the subtitle empty. '-' is checked
            // first, so a name with both is split on '-'; for example, B1-X2 is split into B1 and
            // X2 before abbreviation.
            String abbName = "";
            if (activity.deviceName.contains("-")) {//如果包含"-"
                abbName = activity.buildAbbreviation(activity.deviceName.split("-"));
            } else if (activity.deviceName.contains(";")) {//如果包含";"
                abbName = activity.buildAbbreviation(activity.deviceName.split(";"));
            }
            activity.binding.subtitleView.setText(abbName);
        } else {
            activity.binding.subtitleView.setText(activity.deviceName);
        }
    }

    @Override
    public void onComplete() {

    }
}
