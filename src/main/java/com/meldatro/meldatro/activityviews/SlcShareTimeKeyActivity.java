/*
 * Shares a time-limited key, either as an app key when isTempKeyShare is true or as a WeChat key
 * otherwise. The user sets a start and end time in a chosen time zone. Outside repeat mode,
 * picking a date chains to a time picker. In repeat mode only times are picked, and a week view
 * supplies the repeat days. On Next, a request is built from these fields, signed, extended with
 * extra fields, and sent through the Retrofit API on the io scheduler; the result is handled on
 * the main thread by a share callback. saveShareLog adds the same time settings to the base
 * class's share log and stores it in Realm.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.module.request.ShareAppKeyRequest;
import com.meldatro.meldatro.module.request.ShareWeChatKeyRequest;
import com.meldatro.meldatro.module.response.QueryKeyIsBoundResponse;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.ui_views.WeekItemView;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.activity.callbacks.KeyShareBaseActivity;
import app.activity.callbacks.SlcShareAppKeyCallback;
import app.activity.callbacks.SlcShareWechatCallback;
import app.ui.binding2.WeekScheduleBinding;
import app.model.holder.BoolHolderB;
import app.lifecycle.AppPrefs;
import app.ui.ByteLengthLimitWatcher;
import io.realm.Realm;

import com.google.gson.Gson;
import app.util.ByteUtils;
import app.util.LogUtils;
import app.util.RequestSigner;
import app.util.Toast2;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlcShareTimeKeyActivity extends KeyShareBaseActivity {
    public WeekScheduleBinding binding;
    public boolean allDay = false;
    /**
     * Starts as the device's default zone; the zone picker replaces it, and it is used for labels
     * and request dates.
     */
    public String timeZoneId;
    /**
     * Chosen start time; it is compared with endDateCalendar when an end time is validated.
     */
    public GregorianCalendar startCalendar;
    /**
     * Committed end time, the one sent in requests and logs; the default is two hours after
     * creation.
     */
    public GregorianCalendar endCalendar;
    /**
     * Holds a candidate end time. The time picker writes here first so that a rejected end time
     * leaves endCalendar unchanged.
     */
    public GregorianCalendar endDateCalendar;
    /**
     * Set to "WEEK" only in repeat mode when a request is built; otherwise it keeps its earlier
     * value, which is null at first. saveShareLog reads it together with repeatData.
     */
    public String repeatType;
    public int[] repeatData;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Result of the time zone picker. Only a non-empty ID that differs from the current
            // one moves all three calendars to the new zone; the date labels refresh on the next
            // updateDateLabels call.
            case 1223:
                if (RESULT_OK == resultCode) {
                    String tempTimeZoneId = data
                            .getStringExtra("SELECTED_TIMEZONE_ID");
                    if (!TextUtils.isEmpty(tempTimeZoneId)
                            && !timeZoneId.equals(tempTimeZoneId)) {
                        timeZoneId = tempTimeZoneId;
                        binding.timeZoneText.setText(ByteUtils.timeZoneLabel(
                                this, timeZoneId));
                        startCalendar = ByteUtils.withTimeZone(
                                startCalendar, timeZoneId);
                        endCalendar = ByteUtils.withTimeZone(endCalendar,
                                timeZoneId);
                        endDateCalendar = ByteUtils.withTimeZone(
                                endDateCalendar, timeZoneId);
                    }

                }
                break;
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        binding = (WeekScheduleBinding) DataBindingUtil.setContentView(this, R.layout.activity_slc_share_time_key);
        String title =
                isTempKeyShare() ? getString(R.string.share_app_key_title)
                        : getString(R.string.share_wechat_key_title);
        binding.setModel(createConfirmDialog(title));
        EventBus.getDefault().register(this);
        timeZoneId = TimeZone.getDefault().getID();
        startCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        endCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // The default window runs from now to two hours later; endDateCalendar starts at now.
        endCalendar.add(Calendar.HOUR_OF_DAY, 2);
        endDateCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        // initViews reads startCalendar for the week view, so the calendars must exist first.
        initViews();
        updateDateLabels();
    }

    public static DeviceInfo getDeviceInfo(SlcShareTimeKeyActivity activity) {
        return activity.deviceInfo;
    }

    public final void updateDateLabels() {
        String startLabel = ByteUtils.formatDate(startCalendar.getTimeInMillis(), timeZoneId);
        String endLabel = ByteUtils.formatDate(endCalendar.getTimeInMillis(), timeZoneId);
        // Repeat mode replaces both labels with date-time formatting and a null zone.
        if(isRepeatMode()){
            startLabel = ByteUtils.formatDateTime(startCalendar.getTimeInMillis(), null);
            endLabel = ByteUtils.formatDateTime(endCalendar.getTimeInMillis(), null);
        }
        binding.startDateText.setText(startLabel);
        binding.endDateText.setText(endLabel);
        binding.timeZoneText.setText(ByteUtils.timeZoneLabel(this,
                timeZoneId));

    }

    public void onStartClick(View v) {
        if(isRepeatMode()){
            showTimePicker(true);
        }else {
            showDatePicker(true);
        }
    }


    public final boolean isRepeatMode() {
        // keyType comes from the base class; only the exact value "REPEAT_TYPE" enables repeat
        // mode.
        return keyType.equals("REPEAT_TYPE");
    }

    public void onRepeatClick(View v) {
        // Each click flips the week view between VISIBLE and GONE.
        int status = binding.repeatWeekView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE ;
        binding.repeatWeekView.setVisibility(status);
    }

    public void onTimeZoneClick(View v) {
        Intent intent = new Intent(this,
                ActivitySelectTimeZone.class);
        startActivityForResult(intent,
                1223);
    }

    public void onEndClick(View v) {
        if(isRepeatMode()){
            showTimePicker(false);
        }else {
            showDatePicker(false);
        }
    }

    public final void showDatePicker(final boolean isStart) {
        // The picker opens at today's date, not at the value stored in the calendar.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker v, int selecdedYear,
                                          int monthOfYear, int dayOfMonth) {

                        if (isStart) {
                            startCalendar.set(Calendar.YEAR, selecdedYear);
                            startCalendar.set(Calendar.MONTH, monthOfYear);
                            startCalendar.set(Calendar.DAY_OF_MONTH,
                                    dayOfMonth);
                        } else {
                            // An end date goes into both endCalendar and endDateCalendar, so the
                            // later time check compares against the new date.
                            endCalendar.set(Calendar.YEAR, selecdedYear);
                            endCalendar.set(Calendar.MONTH, monthOfYear);
                            endCalendar.set(Calendar.DAY_OF_MONTH,
                                    dayOfMonth);
                            endDateCalendar.set(Calendar.YEAR,selecdedYear);
                            endDateCalendar.set(Calendar.MONTH,monthOfYear);
                            endDateCalendar.set(Calendar.DAY_OF_MONTH,
                                    dayOfMonth);
                        }
                        // When allDay is true the labels refresh at once; otherwise the time
                        // picker opens for the same side.
                        if (allDay) {
                            updateDateLabels();
                        } else {
                            showTimePicker(isStart);
                        }

                    }
                }, year, month, day);
        dialog.show();
    }

    public final void showTimePicker(final boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // The picker opens two hours ahead of the current hour (14:xx shows 16) in 12-hour
        // display.
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY) + 2;
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog dialog = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker v, int hour, int
                            minute) {
                        if (isStart) {
                            startCalendar.set(Calendar.HOUR_OF_DAY, hour);
                            startCalendar.set(Calendar.MINUTE, minute);
                            String logText = "****startCalendar " + startCalendar.toString();


                        } else {
                            // The end time is written only to endDateCalendar first, so a rejected
                            // time leaves endCalendar unchanged.
                            endDateCalendar.set(Calendar.HOUR_OF_DAY, hour);
                            endDateCalendar.set(Calendar.MINUTE, minute);
                            String logText = "****endCalendar " + endCalendar.toString();

                        }
                        // The end must be strictly after the start. For example, a start of 10:00
                        // and an end of 09:30 on the same day is rejected: a toast appears and the
                        // end picker reopens through endTimeView.
                        if(endDateCalendar.getTimeInMillis() <= startCalendar.getTimeInMillis() && !isStart){
                            Toast2.show(getString(R.string.end_time_set_error),0);
                            binding.endTimeView.performClick();
                            return;
                        }
                        if (!isStart) {
                            // An accepted end time is copied to endCalendar.
                            endCalendar.set(Calendar.HOUR_OF_DAY, hour);
                            endCalendar.set(Calendar.MINUTE, minute);
                        }
                        updateDateLabels();
                    }
                }, hourOfDay, minute, false);
        dialog.show();
    }

    @Override
    public void onBindQueried(QueryKeyIsBoundResponse response) {
        // When the key is already related to this user, the switch flips; otherwise dialog code 2
        // reports that someone else bound it.
        if(response.isRelation()){
            binding.subscribeSwitch.setChecked(!binding.subscribeSwitch.isChecked());
        }else {
            showConfirmDialog(2, R.string.is_bound_by_others);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(BoolHolderB stateHolder) {
        // After login the switch is always checked, and binding happens only when the event's
        // value is true.
        binding.subscribeSwitch.setChecked(true);
        if (stateHolder.value) {
            bindOrUnbindKey(true);
        }
    }


    @Override
    public String readKeyName() {
        return LogUtils.textOf(binding.keyNameInput);
    }

    @Override
    public void saveShareLog(String behavior, String event, String appKeyEffectiveTime) {
        // The base class fills shareLog first. This adds the zone, repeat settings, all-day flag
        // and both times, then copies the log into Realm inside a transaction.
        super.saveShareLog(behavior, event, appKeyEffectiveTime);
        shareLog.setDoorManTimeZone(timeZoneId);
        shareLog.setRepeat(repeatType);
        shareLog.setAllday(allDay);
        shareLog.setStart(startCalendar.getTimeInMillis());
        shareLog.setEnd(endCalendar.getTimeInMillis());
        shareLog.setRepeat_data(ByteUtils.parseRepeatData(repeatData));

        String logText = "保存分享记录: " + shareLog.toString();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(shareLog);
        realm.commitTransaction();
    }

    @Override
    public void setBindState(boolean isBinding) {
        super.setBindState(isBinding);
        // After the base class updates the bind state, the subscribe switch flips.
        binding.subscribeSwitch.setChecked(!binding.subscribeSwitch.isChecked());
    }

    public void onNextClick(View v) {
        // An invalid name stops the flow before any request is sent.
        if (!validateKeyName()) {
            return;
        }
        if (isTempKeyShare()) {
            // 128 random bytes go to the callback together with the app key request built by
            // buildAppKeyParams.
            byte[] keyData = ByteUtils.randomBytes(128);
            RetrofitHelper.getApiService().shareKey(buildAppKeyParams())
                    .compose(ByteUtils.loadingTransformer(this)).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SlcShareAppKeyCallback(this, keyData));
        } else {

            // The WeChat branch mirrors buildAppKeyParams, but takes keyUid from deviceInfo, sends
            // userId as "" when logged out, and adds the former name, model and fingerprint flag.
            MeldatroApiService api = RetrofitHelper.getApiService();
            ShareAppKeyRequest source = new ShareWeChatKeyRequest(
                    getKeyDataHex(), readKeyName(), keyType, -1, deviceInfo);
            String repeatDataJson = null;
            // In repeat mode the week view's data is serialised with Gson; otherwise the repeat
            // JSON is null.
            if(isRepeatMode()) {
                repeatType = "WEEK";
                repeatData = binding.repeatWeekView
                        .getRepeatData();
                repeatDataJson = new Gson()
                        .toJson(repeatData);
            }
            source.initDate(timeZoneId, startCalendar.getTimeInMillis(),endCalendar.getTimeInMillis(), allDay,repeatType,
                    repeatDataJson);
            String logText = "分享微信钥匙类型：" + keyType + "\n"
                    + source.toString();
            // These fields are added to the map returned by RequestSigner.sign after signing.
            Map<String, Object> data = RequestSigner.sign(source);
            data.put("keyUid", deviceInfo.getKeyUid());
            data.put("userId",
                    UserInfoTools.isLogin(this) ? UserInfoTools
                            .getUserId(this) : "");
            data.put("subscribeKey", binding.subscribeSwitch.isChecked());
            data.put("formerKeyName", myKey.getKeyName());
            data.put("deviceModel", deviceInfo.getDeviceModel());
            data.put("tmpFingerPrint", binding.fingerPrintSwitch.isChecked());
            api.addWeChatKey(data)
                    .compose(ByteUtils.loadingTransformer(this)).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SlcShareWechatCallback(this));
        }
    }

    /**
     * Builds and signs app key parameters. It updates repeatType and repeatData in repeat mode,
     * and takes keyUid from myKey.
     */
    public final Map buildAppKeyParams() {
        String repeatDataJson = null;
        ShareAppKeyRequest source = new ShareAppKeyRequest(
                getKeyDataHex(), readKeyName(), keyType, -1, deviceInfo);
        if(isRepeatMode()) {
            repeatType = "WEEK";
            repeatData = binding.repeatWeekView
                    .getRepeatData();
            repeatDataJson = new Gson()
                    .toJson(repeatData);
        }
        source.initDate(timeZoneId, startCalendar.getTimeInMillis(),endCalendar.getTimeInMillis(), allDay,repeatType,
                repeatDataJson);
        String logText = "分享app钥匙类型：" + keyType + "\n"
                + source.toString();
        Map<String, Object> data = RequestSigner.sign(source);
        data.put("keyUid", myKey.getKeyUid());
        data.put("userId", UserInfoTools.getUserId(this));
        data.put("subscribeKey", binding.subscribeSwitch.isChecked());
        return data;
    }

    public void initViews() {
        if (isTempKeyShare()) {
            // The default name is a label followed by the counter stored in AppPrefs for that key
            // kind.
            keyName = getString(R.string.temp_key) + AppPrefs.getTempKeyNum(this);
        } else {
            keyName = getString(R.string.wechat_key) + AppPrefs.getWechatKeyNum(this);
        }
        binding.keyNameInput.setText(keyName);
        binding.keyNameInput.setSelection(keyName.length());
        ByteLengthLimitWatcher watcher = new ByteLengthLimitWatcher(binding.keyNameInput);
        binding.keyNameInput.addTextChangedListener(watcher);
        if(isRepeatMode()) {
            binding.repeatLayout.setVisibility(View.VISIBLE);
        }else {
            binding.repeatLayout.setVisibility(View.GONE);
        }
        binding.repeatWeekView.setListener(new WeekItemView.WeekChangeListener() {
        });
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the week view gets 0 to 6.
        binding.repeatWeekView
                .setInitStatus(startCalendar.get(Calendar.DAY_OF_WEEK) - 1);
        // The switch starts checked only for a logged-in user on their own device.
        if(UserInfoTools.isLogin(this) && deviceInfo.isMyDevice()){
            binding.subscribeSwitch.setChecked(true);

        }
        binding.bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in shows dialog 0; an unbound device shows dialog 1; otherwise
                // queryBindStatus runs, and its result arrives in onBindQueried.
                if(!UserInfoTools.isLogin(SlcShareTimeKeyActivity.this)){
                    showConfirmDialog(0, R.string.need_login);
                }else if(!getDeviceInfo(SlcShareTimeKeyActivity.this).isBind()){
                    showConfirmDialog(1, R.string.need_bind_device);
                }else{
                    if (deviceInfo.isBind()) {
                        queryBindStatus();
                    }
                }
            }
        });
        // The fingerprint row appears only for device types 3 and 7; it starts off, a tap on the
        // row toggles it, and the WeChat request sends it as tmpFingerPrint.
        if(deviceInfo.getDeviceType() == 3 || deviceInfo.getDeviceType() == 7){
            binding.fingerPrintLayout.setVisibility(View.VISIBLE);
            binding.fingerPrintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.fingerPrintSwitch.setChecked(!binding.fingerPrintSwitch.isChecked());
                }
            });
            binding.fingerPrintSwitch.setChecked(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
