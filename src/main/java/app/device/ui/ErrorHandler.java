/*
 * Turns an OperationException into an alert. handleError maps e.code to a title and message string
 * resource, and for code 6 also to a charging icon chosen by device type. The chosen callback is
 * kept in currentCallback and run by dismissDialog when the dialog button is pressed, so optional
 * callbacks for timeout, invalid key, not-installed and low battery let the owner react after
 * dismissal. Each call first resets currentCallback and iconResId, so state from an earlier error
 * does not carry into the next.
 */
package app.device.ui;

import android.app.Activity;
import android.app.Dialog;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.lock.error.OperationException;
import app.res.strings.DrawableIds;
import app.res.strings.StringResources;
import app.util.Logger;
import dialog.BaseDialog;
import dialog.DialogManager;

public class ErrorHandler {

    public Activity activity;
    public Callback noOpCallback;
    public Callback lowBatteryCallback;
    public Callback notInstalledCallback;
    public Callback timeoutCallback;
    public Callback keyInvalidCallback;
    /**
     * Callback for the error currently shown. It is replaced on each handleError and read when
     * that dialog is dismissed.
     */
    public Callback currentCallback;
    public DialogManager dialogHelper;
    public int titleResId;
    public int messageResId;
    /**
     * -1 selects the plain alert, and any other value selects the icon alert with that drawable.
     */
    public int iconResId;
    public DeviceInfo deviceInfo;

    /**
     * Shared by every alert this handler shows, so dismissal always goes through dismissDialog.
     */
    public BaseDialog.ButtonCallback dialogListener = new BaseDialog.ButtonCallback() {
        @Override
        public void onAction(Dialog dialog) {
            dismissDialog(dialog);
        }
    };

    public ErrorHandler(Activity activity, DeviceInfo deviceInfo) {
        this.activity = activity;
        this.deviceInfo = deviceInfo;
        dialogHelper = new DialogManager(activity);

        // Default callback, so currentCallback is never null after handleError has run.
        noOpCallback = new Callback() {
            @Override
            public void onDismissed() {

            }
        };
    }

    public void handleError(OperationException e) {
        // A null exception shows nothing and leaves the earlier state unchanged.
        if (e == null) {
            return;
        }

        currentCallback = noOpCallback;
        // -1 means the dialog is shown without an icon
        iconResId = -1;

        // String form of the code, used only for the log line.
        String errorCode = e.code + "";

        Logger.log("errorcode", errorCode);
        switch (e.code) {
            case 1:
                titleResId = StringResources.tips;
                messageResId = StringResources.operation_timeout;
                // An optional callback applies only when it has been set. Otherwise the no-op
                // default stays.
                if (null != timeoutCallback) {
                    currentCallback = timeoutCallback;
                }
                break;
            case 12:
                titleResId = StringResources.warning;
                messageResId = StringResources.key_invalid;
                if (null != keyInvalidCallback) {
                    currentCallback = keyInvalidCallback;
                }
                break;
            case 13:
                titleResId = StringResources.warning;
                messageResId = StringResources.key_disable;
                break;
            case 23:
                titleResId = StringResources.warning;
                messageResId = StringResources.error_lock_freeze;
                break;
            case 16:
                titleResId = StringResources.tips;
                messageResId = StringResources.dev_busy_warning;
                break;
            case 14:
                titleResId = StringResources.warning;
                messageResId = StringResources.anti_lock_hint;
                break;
            case 15:
                titleResId = StringResources.warning;
                messageResId = StringResources.hold_open_hint;
                break;
            case 9:
                titleResId = StringResources.warning;
                messageResId = StringResources.not_install;
                if (null != notInstalledCallback) {
                    currentCallback = notInstalledCallback;
                }
                break;
            case 11:
                titleResId = StringResources.warning;
                messageResId = StringResources.error_unlock_error;
                break;
            case 10:
                titleResId = StringResources.warning;
                // Example: code 10 on a device where isSl1 and isSl2 are both false shows
                // error_motor_timeout_molock.
                if (!deviceInfo.isSl1() && !deviceInfo.isSl2()) {
                    messageResId = StringResources.error_motor_timeout_molock;
                } else {
                    messageResId = StringResources.error_motor_timeout;
                }
                break;
            case 24:
                titleResId = StringResources.warning;
                messageResId = StringResources.error_disallow_reset;
                break;
            case 17:
                titleResId = StringResources.tips;
                messageResId = StringResources.dev_lock_countdown_tips;
                break;
            case 6:
                titleResId = StringResources.low_battery_title;
                messageResId = StringResources.low_battery_warnning;

                // Device types 0, 2 and 3 each have their own charging picture, and any other type
                // falls back to default_charge_pic. Code 6 therefore always ends with an icon set.
                switch (deviceInfo.getDeviceType()) {
                    case 0:
                        iconResId = DrawableIds.charge_pic;
                        break;
                    case 2:
                        iconResId = DrawableIds.mini_charge_pic;
                        break;
                    case 3:
                        iconResId = DrawableIds.molock_charge;
                        break;
                    default:
                        iconResId = DrawableIds.default_charge_pic;
                        break;
                }

                if (null != lowBatteryCallback) {
                    currentCallback = lowBatteryCallback;
                }
                break;

            // Codes 25 and 26 share the not_time_quantum message.
            case 25:
            case 26:
                titleResId = StringResources.tips;
                messageResId = StringResources.not_time_quantum;
                break;

            // Any unlisted code, for example 2, gets a generic warning with error_default and no
            // icon.
            default:
                titleResId = StringResources.warning;
                messageResId = StringResources.error_default;
        }

        // Only code 6 sets an icon, so only low-battery errors reach the icon alert.
        if (iconResId != -1) {
            String title = activity.getString(titleResId);
            String message = activity.getString(messageResId);

            dialogHelper.showIconAlert(title, message, iconResId,
                dialogListener, null);
        } else {
            dialogHelper.showSimpleAlert(activity.getString
                    (titleResId),
                activity.getString(messageResId),
                dialogListener);
        }
    }

    public void dismissDialog(Dialog dialogInterface) {
        // The dialog is closed before the chosen callback runs.
        dialogInterface.dismiss();

        if (null != currentCallback) {
            currentCallback.onDismissed();
        }
    }

    /**
     * Only the invalid-key callback has a setter. The other optional callbacks are assigned
     * through their public fields.
     */
    public void setKeyInvalidCallback(Callback callback) {
        this.keyInvalidCallback = callback;
    }

    public interface Callback {
        void onDismissed();
    }
}
