/*
 * Presenter for a BLE device's password entry screen. On confirm it checks the input and requires
 * a ready connection, then sends an encrypted login command whose outcome goes to
 * PasswordCallback. Failed attempts per device live in a Realm ErrorPassword record found by MAC.
 * checkLockout turns three or more failures into a countdown in the placeholder and reports the
 * event to the server, clearErrors resets the record, and onTextEntered shakes the tip while a
 * lockout lasts. forbidMillis maps the lockout count to a period length.
 */
package app.device.control;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcMainActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.ErrorPassword;
import com.meldatro.oitsmesdk.ConnectionInstance;

import app.ble.command.LoginCommand;
import io.realm.Realm;
import app.device.ui.BaseActivity;
import app.device.ui.BleDeviceActivity;
import app.lifecycle.ApiClient;
import app.lifecycle.ToastUtils;
import app.lock.command.LockCommand;
import app.ui.binding2.PasswordTipsBinding;
import app.util.ByteUtils;
import app.util.LogUtils;
import dialog.DialogManager;

import java.lang.ref.WeakReference;
import java.util.Map;

public class PasswordInputPresenter extends PasswordInputBase {

    public DeviceInfo device;
    public BleDeviceActivity activity;
    public boolean isAdmin = false;
    /**
     * Countdown started by PasswordCallback after a continuous-error failure; it is held here so
     * the next failure can cancel it.
     */
    public CountDownTimer lockTimer;
    /**
     * A DialogManager of its own, used for the disconnected-device alert.
     */
    public DialogManager loading;


    public PasswordInputPresenter(BleDeviceActivity activity, boolean isAdmin, PasswordTipsBinding badge, DeviceInfo device) throws Exception {
        super(activity, badge);
        this.activity = activity;
        this.isAdmin = isAdmin;
        this.device = device;
        this.loading = new DialogManager(this.activity);
        // A null record means no stored failures, and checkLockout then returns at once.
        ErrorPassword errors = ByteUtils.findFirst(ErrorPassword.class, "mac", device.getMac());
        // With first false, a lockout already under way resumes for its remaining time and the
        // stored forbid count stays unchanged.
        checkLockout(errors, false);
    }

    @Override
    public void onConfirm(View view) {
        // When the inherited validity check fails, a toast asks for the six-digit password and
        // nothing is sent.
        if (!isInputValid()) {
            ToastUtils.showToast(context, context.getString(R.string.plz_input_six_password));
            return;
        }

        String input = getInputText();
        // Input longer than 6 characters returns without any message.
        if (input.length() > 6) return;

        boolean ble = false;
        ConnectionInstance connection = this.connection;
        // status 2: connected and ready
        if (connection == null || connection.getConnectStatus() != 2) {
            // Without a ready connection, the alert's button leads to the main screen through
            // ConfirmDialogListener and no command is sent.
            loading.showSimpleAlert(activity.getString(R.string.tips), activity.getString(R.string.ble_disconnect), new ConfirmDialogListener(this));
        } else {
            ble = true;
        }
        if (ble) {
            // The key bytes come from ByteUtils.encrypt over a fixed prefix joined with the typed
            // password.
            byte[] key = ByteUtils.encrypt("PLACEHOLDER_SALT" + input);
            // enqueue queues the login command, and PasswordCallback receives its events.
            new LoginCommand(context, connection,
                    LockCommand.Login, key, new PasswordCallback(this)).enqueue();
        }
    }

    @Override
    public void setConnection(ConnectionInstance connection) {
        // onConfirm reads this field, so it has to be set before the user confirms, or the
        // disconnected alert appears instead.
        this.connection = connection;
    }

    //---------------------------------------------------------

    public final void checkLockout(ErrorPassword errors, boolean first) {
        if (errors == null) return;
        final int failTimes = errors.getErrorTimes();

        // Three or more failures cause a lockout; fewer leave the input open.
        if (failTimes >= 3) {
            int times = errors.getForbidTimes();

            final long lockoutMills = System.currentTimeMillis() - errors.getTimestamp();
            // A new lockout (first) takes the period one step above the stored count, and a resume
            // uses the stored count. For example, forbidTimes 1 with first gives forbidMillis(2) =
            // 300000 ms.
            final long forbidMillis = first ? forbidMillis(times + 1) : forbidMillis(times);
            // Remaining time is the period minus the time since the record's timestamp; for
            // example 300000 ms minus 120000 ms leaves a 180000 ms countdown.
            final long forbidTimes = forbidMillis - lockoutMills;
            // Shows the same display as PasswordCallback's timer: red text with the remaining
            // seconds rounded up, then the normal prompt once it ends.
            CountDownTimer lockoutTimer = new CountDownTimer(forbidTimes, 13L) {
                public void onTick(long millisUntilFinished) {
                    PasswordInputPresenter.this.textColor.set(context.getResources().getColor(R.color.red));
                    PasswordInputPresenter.this.placeholderText.set(
                            String.format(activity.getResources().getString(
                                    R.string.password_error_over), (millisUntilFinished / 1000 + 1)));
                }

                public void onFinish() {
                    PasswordInputPresenter.this.placeholderText.set(context.getString(
                            R.string.plz_input_admin_password));
                    PasswordInputPresenter.this.textColor.set(context.getResources().getColor(
                            R.color.black_40));
                }
            };
            lockoutTimer.start();
            if (first) {
                //record lockout times!
                int ft = errors.getForbidTimes();
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                // Raises the count only for a new lockout, inside a Realm transaction, so the next
                // new lockout takes the following step in forbidMillis.
                errors.setForbidTimes(ft + 1);
                realm.insert(errors);
                realm.commitTransaction();
            }
            // Each lockout check that reaches this branch, including the resume from the
            // constructor, posts an event of type "0I" with this device's MAC, key uid and name.
            Map<String, Object> params = LogUtils.newMap();
            params.put("deviceMac", device.getMac());
            params.put("eventType", "0I");
            params.put("keyUid", device.getKeyUid());
            params.put("devName", device.getName());
            // The activity goes in a WeakReference, which by itself does not keep the activity
            // reachable.
            ApiClient.getInstance().postData(new WeakReference<BaseActivity>(activity), params);
        }
    }

    //---------------------------------------------------------

    public final int forbidMillis(int times) {
        // Maps the lockout count to milliseconds: 1 gives 60000 (1 min), 2 gives 300000 (5 min), 3
        // gives 600000 (10 min), and any other value, including 0 and anything above 3, gives
        // 1800000 (30 min).
        switch (times) {
            case 1: //1
                return 1 * 60 * 1000;
            case 2: //5
                return 5 * 60 * 1000;
            case 3: //10
                return 10 * 60 * 1000;
            default:
                return 30 * 60 * 1000; //30
        }
    }

    //---------------------------------------------------------

    public final void clearErrors(boolean clearTimes) {
        // Looks the record up again by MAC, so callers only need the device.
        ErrorPassword errors = ByteUtils.findFirst(ErrorPassword.class, "mac", device.getMac());
        if (errors == null) return;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Zeroing the failure count and the timestamp ends the lockout condition; forbidTimes
        // survives unless clearTimes is true, so later lockouts keep moving to longer periods.
        errors.setErrorTimes(0);
        errors.setTimestamp(0);
        if (clearTimes)
            errors.setForbidTimes(0);
        realm.insert(errors);
        realm.commitTransaction();
    }

    @Override
    public void setupView() {
        // Sets the idle prompt, the hint and the confirm and back labels; the counter is hidden
        // but keeps its space, while error and progress are removed from the layout.
        placeholderText.set(context.getString(R.string.plz_input_admin_password));

        this.helperText.set(context.getString(
                R.string.password_input_hint));
        this.prefixText.set(context.getString(R.string.confirm));
        this.suffixText.set(context.getString(R.string.back));

        counterVisibility.set(View.INVISIBLE);
        errorVisibility.set(View.GONE);
        progressVisibility.set(View.GONE);
        hintVisibility.set(View.VISIBLE);
    }


    @Override
    public void onTextEntered() {
        ErrorPassword errors = ByteUtils.findFirst(ErrorPassword.class, "mac", device.getMac());
        if (errors == null) return;
        long elapsed = System.currentTimeMillis() - errors.getTimestamp();
        // Uses the stored count without the one-step increase applied when a lockout starts; for
        // example, forbidTimes 1 gives 60000 ms, so a failure stored 30 s ago is still inside the
        // period.
        long minutes = forbidMillis(errors.getForbidTimes());
        if (elapsed < minutes) {
            // Inside the period with three or more failures, the left tip is cleared and the right
            // tip shakes; the input itself is not blocked here.
            if (errors.getErrorTimes() >= 3) {
                binding.tipsLeftText.setText("");
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                binding.tipsRightText.startAnimation(shake);
            }
        } else {
            // Once the period has passed, the failures and the timestamp are reset but the forbid
            // count is kept.
            clearErrors(false);
        }
    }


    /**
     * Reached from ConfirmDialogListener when no device is connected; this screen is not finished
     * here.
     */
    public void openMain() {
       Intent intent = new Intent(activity, SlcMainActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBack(View view) {
        // The canceled result tells the caller that no login took place.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
