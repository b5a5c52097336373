/*
 * Shows the settings menu for one device, passed in the fragment arguments under "EXTRA_DEVICE",
 * and sends each menu row to an activity, a child fragment, a server check or a Bluetooth command
 * sequence. onCreateView hides or shows rows from the device's type, connection mode, stored key
 * and stored SlcData record, and onResume then attaches the click handler to the rows. The
 * panel-password row runs a chain: PasswordCommand reads the common password, then either a
 * confirm-to-delete dialog or a ReadListCommand query follows, and a confirmed delete runs
 * PasswordTask and then a ReadListCommand delete. The static helpers and static nested callbacks
 * reach the fragment only through a stored reference, so they read deviceInfo, myKey,
 * loadingDialog and connection from it. The fragment is registered with EventBus from onCreate to
 * onDestroy, and an admin-bound event raises the device's user level.
 */
package app.devicesettings;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AdminActivity;
import com.meldatro.meldatro.activityviews.BLEAdminActivity;
import com.meldatro.meldatro.activityviews.BindAccountActivity;
import com.meldatro.meldatro.activityviews.FirmwareUpdateActivity;
import com.meldatro.meldatro.activityviews.LoginActivity;
import com.meldatro.meldatro.activityviews.NotificationSettingActivity;
import com.meldatro.meldatro.activityviews.PanelPwdManageActivity;
import com.meldatro.meldatro.activityviews.PasswordPanelSettingActivity;
import com.meldatro.meldatro.activityviews.PsensorCalibrationActivity;
import com.meldatro.meldatro.activityviews.SetPasswordActivity;
import com.meldatro.meldatro.activityviews.SlcAboutActivity;
import com.meldatro.meldatro.activityviews.SlcResetActivity;
import com.meldatro.meldatro.activityviews.WifiDeviceBindActivity;
import com.meldatro.meldatro.activityviews.WifiUpdateActivity;
import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;
import com.meldatro.meldatro.activityviews.WifiStatusActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.MyKey;
import com.meldatro.meldatro.db.model.SlcData;
import com.meldatro.meldatro.module.response.QueryIsAdminResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.autoopen.AutoOpenManager;
import app.ble.command.AbstractBleTask;
import app.ble.command.PasswordCommand;
import app.ble.command.PasswordTask;
import app.ble.command.ReadListCommand;
import app.device.control.SharePanelModel;
import app.device.ui.BaseActivity;
import app.model.holder.EmptyHolderA;
import app.lock.command.LockCommand;
import app.lock.command.PasswordType;
import app.lock.error.OperationException;
import app.lifecycle.ShareUtils;
import app.lifecycle.ToastUtils;
import app.ui.binding2.GridMenuBinding;
import dialog.BaseDialog;
import dialog.DialogManager;
import net.valroza.packet.ConnectionMode;
import app.util.ByteUtils;
import app.util.LogUtils;

import android.databinding.DataBindingUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Child fragments opened from this menu replace R.id.fragment_container, so the hosting activity
 * must contain that container.
 */
public class SlcSettingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Parsed from the "EXTRA_DEVICE" argument in onCreate; the same object is handed to every
     * launched screen and read by the nested callbacks, which is why it is public.
     */
    public DeviceInfo deviceInfo;
    /**
     * A single DialogManager serves both the uncancelable loading indicator and the alerts; the
     * panel-password callbacks close the loading indicator through dismissLoading.
     */
    public DialogManager loadingDialog;
    public GridMenuBinding binding;
    /**
     * Stored key matched by the device MAC; its key_id is compared with the key ID the lock
     * reports as owning the panel password.
     */
    public MyKey myKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any click can arrive, because every alert and loading step uses it.
        loadingDialog = new DialogManager(getActivity());
        // Registration here is paired with the unregister in onDestroy, so bindAdminSuccess
        // receives events only while the fragment exists.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if(args != null){
            deviceInfo = args.getParcelable("EXTRA_DEVICE");
            // Looks up the key by the device MAC; this assumes the parcel under "EXTRA_DEVICE" is
            // present once the arguments exist.
            myKey = ByteUtils.findKeyByMac(deviceInfo.getMac());
        }else{
            // Without arguments the activity is closed and deviceInfo stays null.
            ToastUtils.showToast(getActivity(),"Error, no device info at SlcSettingFragment.");
            getActivity().finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because onResume looks up each menu row through
        // binding.getRoot().
        binding = (GridMenuBinding) DataBindingUtil.inflate(inflater, R.layout.setting_main_fragment_layout, container, false);
        String title = getString(R.string.setting_title);
        SharePanelModel model = new SharePanelModel(title, new SharePanelModel.CloseListener() {
            @Override
            public void onClosed() {
                // Back press is delegated to the activity, so a child fragment added to the back
                // stack is popped before the screen itself closes.
                getActivity().onBackPressed();
            }
        });
        binding.setListViewModel(model);
        // The notification row is hidden when no key is stored for this MAC, which matches the key
        // check repeated in onClick.
        if (deviceInfo != null && !ShareUtils.isKeyExists(deviceInfo.getMac()))
            binding.getRoot().findViewById(R.id.ll_notification).setVisibility(View.GONE);

        // The admin row stays only for BLE devices whose type is not 10. A BLE device of type 7
        // keeps it; a type 10 device or a non-BLE device loses it.
        if (!deviceInfo.getDevice().isBle() || deviceInfo.getDeviceType() == 10) {
            binding.getRoot().findViewById(R.id.ll_admin).setVisibility(View.GONE);
        }
        // Smart locks swap the calibration row for the sound and security rows.
        if (deviceInfo != null && deviceInfo.isSmartLock()) {
            binding.getRoot().findViewById(R.id.calibration_lt).setVisibility(View.GONE);
            binding.getRoot().findViewById(R.id.sound_molock_lt).setVisibility(View.VISIBLE);
            binding.getRoot().findViewById(R.id.security_lt).setVisibility(View.VISIBLE);

        } else {
            SlcData slcData;
            // slcData is assigned inside the condition and && short-circuits, so isDeadBolt runs
            // only when a record exists for the MAC; with no record hasLight is false and
            // calibration stays as laid out.
            boolean hasLight = !deviceInfo.isSmartLock()
                    && (slcData = ByteUtils.findFirst(SlcData.class, "mac", deviceInfo.getMac())) != null
                    && slcData.isDeadBolt();
            if (hasLight) {
                binding.getRoot().findViewById(R.id.calibration_lt).setVisibility(View.GONE);
            }
        }
        // Only Wi-Fi devices reveal the network status and remote doorbell rows.
        if (deviceInfo.getCommunicationMode() == ConnectionMode.MODE_WIFI) {
            binding.getRoot().findViewById(R.id.network_lt).setVisibility(View.VISIBLE);
            binding.getRoot().findViewById(R.id.remote_doorbell_lt).setVisibility(View.VISIBLE);
        }
        // Device types 7 and -1 reveal the panel password row, which starts readPanelPassword.
        if (deviceInfo.getDeviceType() == 7||deviceInfo.getDeviceType() == -1) {
            binding.getRoot().findViewById(R.id.panel_password_lt).setVisibility(View.VISIBLE);
        }
        // Type 10 reveals the lock notification and distance rows, which open LockKeyFragment and
        // DistanceFragment.
        if (deviceInfo.getDeviceType() == 10) {
            binding.getRoot().findViewById(R.id.ll_lock_notification).setVisibility(View.VISIBLE);
            binding.getRoot().findViewById(R.id.ll_distance_tx).setVisibility(View.VISIBLE);
        }
        return binding.getRoot();
    }

    /**
     * No data is loaded here; each row fetches what it needs when clicked.
     */
    @Override
    public void loadData() {
    }

    /**
     * Delivered on the main thread. Setting user level 1 on the shared deviceInfo means screens
     * opened later with this object see the new level.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindAdminSuccess(EmptyHolderA event){
        deviceInfo.setUserLevel(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached on every resume; each call replaces the row's previous listener,
        // so they do not pile up. Rows left GONE receive no clicks even though they get a
        // listener.
        binding.getRoot().findViewById(R.id.about_dev_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.firm_update_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.sound_molock_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.security_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.calibration_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.ps_change_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.reset_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.ll_admin).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.ll_notification).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.remote_doorbell_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.panel_password_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.network_lt).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.ll_distance_tx).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.ll_lock_notification).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's view ID; each case either launches a screen directly or
        // first checks login, the server or the config field.
        switch (v.getId()) {
            case R.id.ll_lock_notification:
                openLockNotification();
                break;
            case R.id.ll_notification:
                // Login is checked before the key check, so a logged-out user sees the login
                // prompt even when a key exists.
                if (!UserInfoTools.isLogin(getActivity())) {
                    showLoginRequired();
                    return;
                }
                // only available to users who have a key for this device
                if (ShareUtils.isKeyExists(deviceInfo.getMac())) {
                    Intent notificationIntent = ByteUtils.createDeviceIntent(getActivity(), NotificationSettingActivity.class, deviceInfo);
                    getActivity().startActivity(notificationIntent);
                }
                break;
            case R.id.ll_admin:
                // This login check reads the application context instead of the activity.
                if (!UserInfoTools.isLogin(AutoOpenManager.getAppContext())) {
                    showLoginRequired();
                    return;
                }
                // The server is asked whether this MAC has an admin and whether this user is that
                // admin. The request runs on the IO scheduler, and the result arrives on the main
                // thread, bound to the fragment lifecycle. AdminQueryCallback receives the result.
                Map<String, Object> params = LogUtils.newMap();
                params.put("deviceMac", deviceInfo.getMac());
                params.put("userId", UserInfoTools.getUserId(getActivity()));
                RetrofitHelper.getApiService().isDeviceAdminExist(params)
                        .compose(ByteUtils.lifecycleTransformer(getActivity()))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AdminQueryCallback(this));
                break;
            case R.id.firm_update_lt:
                openFirmwareUpdate();
                break;
            case R.id.calibration_lt:
                openCalibration();
                break;
            case R.id.ps_change_lt:
                openChangePassword();
                break;
            case R.id.security_lt:
                openSecurity();
                break;
            case R.id.ll_distance_tx:
                openDistanceSettings();
                break;
            case R.id.sound_molock_lt:
                openSoundMolock();
                break;
            case R.id.network_lt:
                openWifiStatus();
                break;
            case R.id.remote_doorbell_lt:
                // If config is not enabled, the user is offered Wi-Fi binding instead; the cancel
                // button's listener does nothing.
                if (config.isEnabled()) {
                    openRemoteDoorbell();
                } else {
                    loadingDialog.showConfirmAlert(getString(R.string.tips), getString(R.string.show_wifi_setup_tips), new WifiBindConfirmListener2(this), new EmptyDialogListener(this));
                }
                break;
            case R.id.about_dev_lt:
                openSlcAbout();
                break;
            case R.id.reset_lt:
                openReset();
                break;
            case R.id.panel_password_lt:
                readPanelPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the admin query into three outcomes: the admin screen when the user is the admin, a
     * "need admin" alert when someone else is, and, when no admin exists, account binding if a key
     * is stored for the MAC or a "no key" alert if not.
     */
    public final void showAdminResult(QueryIsAdminResponse response){
        int message;
        if(response.isExist()){
            if(response.isUserIsAdmin()){
                // Both the device flag and the device must report Bluetooth for the BLE admin
                // screen; if either test fails, the regular AdminActivity opens.
                Intent intent = ((ByteUtils.isBluetoothFlag(deviceInfo.getDeviceFlag()))&&(deviceInfo.getDevice().isBle()))?
                        ByteUtils.createDeviceIntent(getActivity(), BLEAdminActivity.class, deviceInfo)
                        :ByteUtils.createDeviceIntent(getActivity(), AdminActivity.class, deviceInfo);
                getActivity().startActivity(intent);

                return;
            }
            message = R.string.need_admin;
        }else{

            // The stored-key check uses getDevMac, while the key record below is looked up by
            // getMac.
            if(ShareUtils.isKeyExists(deviceInfo.getDevMac())){
                Intent intent = ByteUtils.createDeviceIntent(getActivity(), BindAccountActivity.class, deviceInfo);
                MyKey key = ByteUtils.findFirst(MyKey.class, "mac", deviceInfo.getMac());
                intent.putExtra("NEW_DEVICE_NAME_KEY", deviceInfo.getName());
                intent.putExtra("NEW_KEY_NAME_KEY", key.getKeyName());
                // needSaveKey false tells BindAccountActivity that the key already exists locally.
                intent.putExtra("needSaveKey", false);
                getActivity().startActivity(intent);
                return;
            }else{
                message = R.string.no_key_tips;
            }
        }
        // Reached only through the two alert branches; both successful branches return earlier.
        loadingDialog.showSimpleAlert(getString(R.string.tips), getString(message), new DismissDialogAction(this));
    }

    private void showLoginRequired() {
        // Confirming opens LoginActivity; the cancel callback is null.
        loadingDialog.showConfirmAlert(getString(R.string.tips), getString(R.string.need_login),
                new BaseDialog.ButtonCallback() {
                    @Override
                    public void onAction(Dialog dialog) {
                        BaseActivity.launch(getActivity(), LoginActivity.class);
                    }
                }, null);
    }

    private void openSlcAbout() {
        Intent intent = ByteUtils.createDeviceIntent(getActivity(), SlcAboutActivity.class, deviceInfo);
        startActivity(intent);
    }

    public void openCalibration() {
        Intent intent = ByteUtils.createDeviceIntent(getActivity(), PsensorCalibrationActivity.class, deviceInfo);
        startActivity(intent);
    }

    private void openLockNotification() {
        // Replaces the menu with the child fragment and adds it to the back stack, so back
        // navigation returns to this menu; the same pattern is used for the sound, doorbell,
        // security and distance screens.
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DEVICE", deviceInfo);
        Fragment lockKeyFragment = new LockKeyFragment();
        lockKeyFragment.setArguments(args);
        tran.replace(R.id.fragment_container, lockKeyFragment);
        tran.addToBackStack(null);
        tran.commit();
    }

    private void openSoundMolock() {
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DEVICE", deviceInfo);
        Fragment lockKeyFragment = new SoundSettingFragment();
        lockKeyFragment.setArguments(args);
        tran.replace(R.id.fragment_container, lockKeyFragment);
        tran.addToBackStack(null);
        tran.commit();
    }

    private void openWifiStatus() {
        Intent intent = ByteUtils.createDeviceIntent(getActivity(), WifiStatusActivity.class, deviceInfo);
        startActivity(intent);

    }

    public void openChangePassword() {
        Intent intent = ByteUtils.createDeviceIntent(getActivity(), SetPasswordActivity.class, deviceInfo);
        intent.putExtra("PS_CHANGE_TYPE", true);
        intent.putExtra("KEY_PWD_TYPE", 1);
        // The request is started on the activity, so result code 4444 is delivered to the
        // activity's onActivityResult and not to this fragment's.
        getActivity().startActivityForResult(intent, 4444);
    }

    private void openRemoteDoorbell() {
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DEVICE", deviceInfo);
        Fragment remoteDoorbell = new RemoteDoorbellFragment();
        remoteDoorbell.setArguments(args);
        tran.replace(R.id.fragment_container, remoteDoorbell);
        tran.addToBackStack(null);
        tran.commit();
    }


    public void openReset() {
        Intent intent = ByteUtils.createDeviceIntent(getActivity(), SlcResetActivity.class, deviceInfo);
        startActivity(intent);
    }

    private void openSecurity() {
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DEVICE", deviceInfo);
        Fragment securityFragment = new SecuritySettingFragment();
        securityFragment.setArguments(args);
        tran.replace(R.id.fragment_container, securityFragment);
        tran.addToBackStack(null);
        tran.commit();
    }

    private void openDistanceSettings() {
        FragmentTransaction tran = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_DEVICE", deviceInfo);
        Fragment securityFragment = new DistanceFragment();
        securityFragment.setArguments(args);
        tran.replace(R.id.fragment_container, securityFragment);
        tran.addToBackStack(null);
        tran.commit();
    }

    private void openFirmwareUpdate() {
        DeviceVersionInfo version = config.getDeviceVersionInfo();
        // firmware naming a Wi-Fi module ("K..-B..-W..") is updated through the Wi-Fi module's own screen
        boolean wifiModule = version != null && version.firmwareVersion != null && version.firmwareVersion.matches(".*[-;]W.*");
        Intent intent = ByteUtils.createDeviceIntent(getActivity(), wifiModule ? WifiUpdateActivity.class : FirmwareUpdateActivity.class, deviceInfo);
        intent.putExtra("EXTRA_VERSION", version);
        startActivity(intent);
    }

    private void readPanelPassword(){
        // The loading dialog cannot be cancelled; it is closed later by openPanelPasswordSettings,
        // KeyQueryCallback.onComplete or DismissDialogListener.
        loadingDialog.showUnCancelableLoading(getString(R.string.reading_data));
        new PasswordCommand(getActivity(), connection, PasswordType.CommonPWD, new PanelPasswordCheckCallback(this))
        .enqueue();
    }

    /**
     * A static nested class holding the fragment reference, like the other callbacks here;
     * confirming opens WifiDeviceBindActivity for this device.
     */
    private static class WifiBindConfirmListener2 implements BaseDialog.ButtonCallback{
        private final SlcSettingFragment fragment;
        public WifiBindConfirmListener2(SlcSettingFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void onAction(Dialog dialog) {
            Intent intent = ByteUtils.createDeviceIntent(fragment.getActivity(), WifiDeviceBindActivity.class, fragment.deviceInfo);
            fragment.startActivity(intent);
        }
    }

    /**
     * The fragment argument is ignored, and the action does nothing on its own.
     */
    private static class EmptyDialogListener implements BaseDialog.ButtonCallback{

        public EmptyDialogListener(SlcSettingFragment fragment){}
        @Override
        public void onAction(Dialog dialog) {

        }
    }

    /**
     * Handles reading the lock's common password. An error goes straight to the settings screen,
     * and a successful read that names a different key asks to delete that password. Any other
     * result queries the key list.
     */
    private static class PanelPasswordCheckCallback implements PasswordCommand.PasswordCallback {
        private final SlcSettingFragment fragment;

        public PanelPasswordCheckCallback(SlcSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEvent(OperationException e) {
            openPanelPasswordSettings(fragment);
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onResult(boolean isSuccess, short keyId, String pwd, String extra) {
            // Example: if myKey has key_id 3 and the lock reports key 5 with success, the delete
            // dialog opens; a report of key 3, or a failed read, falls through to
            // queryPanelPassword.
            if(isSuccess && keyId != fragment.myKey.getKey_id() ){
                showDeletePasswordDialog(fragment, pwd);
            }else{
                queryPanelPassword(fragment);
            }
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Second stage of the panel-password check; it compares the listed key ID with myKey again and
     * closes the loading dialog in onComplete.
     */
    private static class KeyQueryCallback implements ReadListCommand.ListCallback {

        private final SlcSettingFragment fragment;
        public KeyQueryCallback(SlcSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEvent(OperationException e) {
            // On an error the user still reaches the settings screen, which also closes the
            // loading dialog.
            openPanelPasswordSettings(fragment);
        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onList(short keyId, String pwd, List<String> data) {

            if( keyId != fragment.myKey.getKey_id()){
                // the panel password belongs to another key
                showDeletePasswordDialog(fragment, pwd);
            }else{
                openPanelPasswordSettings(fragment);
            }
        }

        @Override
        public void onComplete() {
            fragment.loadingDialog.dismissLoading();
        }
    }


    /**
     * Closes the loading dialog before leaving. Wi-Fi devices open PanelPwdManageActivity and all
     * other modes open PasswordPanelSettingActivity.
     */
    public static void openPanelPasswordSettings(SlcSettingFragment fragment) {
        fragment.loadingDialog.dismissLoading();

        // a Wi-Fi lock also has a monitor password: its panel-password menu (PanelPwdManage) leads to the keypad passwords
        fragment.startActivity(ByteUtils.createDeviceIntent(fragment.getActivity(), fragment.deviceInfo.getCommunicationMode() == ConnectionMode.MODE_WIFI
                ? PanelPwdManageActivity.class : PasswordPanelSettingActivity.class, fragment.deviceInfo));
    }

    public static void queryPanelPassword(SlcSettingFragment fragment) {
        // Queries with key ID 0 over the inherited connection; results arrive in KeyQueryCallback.
        new ReadListCommand(fragment.getActivity(), fragment.connection, LockCommand.Query, (short)0, new KeyQueryCallback(fragment))
                .enqueue();
    }

    public static void showDeletePasswordDialog(final SlcSettingFragment fragment, String pwd) {
        // The password is placed into the delete_pwd_tips string, so the user sees which password
        // would be removed.
        String tips = fragment.getString(R.string.delete_pwd_tips, pwd);
        // The loading dialog is not closed here; declining closes it through
        // DismissDialogListener, and confirming starts the delete chain.
        fragment.loadingDialog.showConfirmAlert(fragment.getString(R.string.tips), tips ,
                new DeletePasswordConfirmListener(fragment), new DismissDialogListener(fragment));
    }

    private static class DeletePasswordConfirmListener implements BaseDialog.ButtonCallback {
        private final SlcSettingFragment fragment;

        private DeletePasswordConfirmListener(SlcSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAction(Dialog dialog) {
            verifyPasswordAndDelete(fragment);
        }
    }

    /**
     * Closes both the loading indicator left from the password read and the alert itself.
     */
    private static class DismissDialogListener implements BaseDialog.ButtonCallback {
        private final SlcSettingFragment fragment;

        public DismissDialogListener(SlcSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAction(Dialog dialog) {
            fragment.loadingDialog.dismissLoading();
            dialog.dismiss() ;
        }
    }

    public static void verifyPasswordAndDelete(final SlcSettingFragment fragment) {
        // Deletes the common password with key ID 0 and no payload; DeleteCompleteCallback starts
        // the next step.
        new PasswordTask(fragment.getActivity(), fragment.connection, (short) 0,
                PasswordType.CommonPWD, LockCommand.Delete, null,  new DeleteCompleteCallback(fragment))
                .enqueue();
    }

    /**
     * Only onComplete acts, so startDeleteData follows the delete task's completion; onEvent and
     * onSuccess do nothing here.
     */
    private static class DeleteCompleteCallback implements AbstractBleTask.Callback {

        private final SlcSettingFragment fragment;

        public DeleteCompleteCallback(SlcSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onEvent(OperationException e) {

        }

        @Override
        public void onSuccess() {

        }

        @Override
        public void onComplete() {
            startDeleteData(fragment);
        }
    }

    /**
     * Last step of the delete chain: a ReadListCommand with LockCommand.Delete and key ID 0, whose
     * results go to MacSyncCallback.
     */
    public static void startDeleteData(final SlcSettingFragment fragment) {
        new ReadListCommand(fragment.getActivity(), fragment.connection, LockCommand.Delete, (short)0, new MacSyncCallback(fragment))
        .enqueue();
    }

}
