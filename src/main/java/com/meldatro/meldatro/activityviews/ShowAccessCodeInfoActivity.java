/*
 * Shows the access code made for a shared key, together with the key's usage or schedule details,
 * and lets the user copy or send a text that carries the code. onCreate reads the intent extras
 * and loads the matching KeyShareLog by key_id. If the data is incomplete, it stops the screen
 * before any view is bound. The button layout and status text depend on the key's type and state.
 * onCopy and onShareCodeInfo build the same message, and onClick routes the history button through
 * a login check.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviewmodels.ShareKeyHistoryActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.device.ui.BaseActivity;
import app.activity.callbacks.ShowAccessCodeLoginRedirect;
import app.ui.binding2.DeviceDetailBinding2;
import app.device.control.SharePanelModel;
import app.lifecycle.ToastUtils;
import app.util.ByteUtils;
import app.util.LogUtils;

public class ShowAccessCodeInfoActivity extends BaseActivity {
    /**
     * Must be non-empty or onCreate closes the screen, yet the name on screen comes from
     * keyShareLog rather than from this value.
     */
    public String keyNameCode;
    /**
     * Guaranteed non-empty once onCreate gets past its check, so onCopy and onShareCodeInfo always
     * have a code to insert.
     */
    public String accessCode;
    public DeviceInfo deviceInfo;
    public String keyId;

    public DeviceDetailBinding2 binding;
    /**
     * Record loaded in onCreate by key_id; every later step reads name, schedule and status from
     * it.
     */
    public KeyShareLog keyShareLog;
    public ClipboardManager clipboardManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_key_share_finish);

        SharePanelModel dialog = createConfirmDialog(getString(R.string.share_app_key_title));
        binding.setTitleBar(dialog);
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        Intent intent = getIntent();
        keyNameCode = intent.getStringExtra("KEY_NAME_CODE");
        accessCode = intent.getStringExtra("ACCESS_CODE");
        keyId = intent.getStringExtra("KEY_ID");
        deviceInfo = getIntent().getParcelableExtra("EXTRA_DEVICE");

        // Looks up the stored share record whose key_id column equals the KEY_ID extra.
        keyShareLog = ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId);
        // A missing record or an empty name or code ends the screen with an error toast. The
        // return keeps the binding code below from running on null data after finish().
        if (keyShareLog == null || TextUtils.isEmpty(keyNameCode) || TextUtils.isEmpty(accessCode)) {
            ToastUtils.showToast(this, getString(R.string.error_share_data_error));
            finish();
            return;
        }
        binding.tvAccessCode.setText(accessCode);
        binding.tvKeyName.setText(keyShareLog.getKeyName());
        // Usage-type keys show only the usage section. Other keys get the time section, filled
        // from the record's start, end and time zone.
        if(keyShareLog.isUsageType()){
            binding.layoutUsageType.setVisibility(View.VISIBLE);
            binding.layoutTime.setVisibility(View.GONE);
        }else{
            binding.layoutUsageType.setVisibility(View.GONE);
            binding.layoutTime.setVisibility(View.VISIBLE);
            binding.tvTimeLabel.setText(getString(R.string.usage_time));
            binding.tvKeyName.setText(keyShareLog.getKeyName());
            binding.tvTimeZone.setText(ByteUtils.timeZoneLabel(this, keyShareLog.getDoorManTimeZone()));
            // Repeating keys hide the date row with INVISIBLE, which keeps its space. tvDate then
            // holds the repeat days, and tvTime holds the start and end times. One-off keys show
            // the start date in tvDate and the end date in tvTime.
            binding.layoutDate.setVisibility(keyShareLog.isRepeatType() ? View.INVISIBLE : View.VISIBLE);
            binding.tvDate.setText(keyShareLog.isRepeatType() ? ByteUtils.formatRepeatDays(this, keyShareLog.getRepeat_data())
                    : ByteUtils.formatDate(keyShareLog.getStart(), keyShareLog.getDoorManTimeZone()));
            binding.tvTime.setText(keyShareLog.isRepeatType() ? ByteUtils.formatTime(keyShareLog.getStart(), keyShareLog.getDoorManTimeZone()) +
                    " - " + ByteUtils.formatTime(keyShareLog.getEnd(), keyShareLog.getDoorManTimeZone()) : LogUtils.newBuilder("") + ByteUtils.formatDate(keyShareLog.getEnd(), keyShareLog.getDoorManTimeZone()));
            // tvStatus is set here only for non-usage keys. A usage key's status text is written
            // only by the WeChat branch below.
            binding.tvStatus.setText(keyShareLog.getKeyStatus(this));
        }
        // Exactly one of the two button groups is visible: the secondary one while the key is not
        // acquired, the primary one otherwise.
        if(keyShareLog.isKeyNotAcqired()){
            binding.btnPrimary.setVisibility(View.GONE);
            binding.btnSecondary.setVisibility(View.VISIBLE);
        }else{
            binding.btnSecondary.setVisibility(View.GONE);
            binding.btnPrimary.setVisibility(View.VISIBLE);
        }
        // For WeChat-shared keys the status text is replaced by one of four state labels. If none
        // of the four checks matches, the earlier text stays.
        if (keyShareLog.isWeiChatShareType()) {
            if(keyShareLog.isKeyNotAcqired()){
                binding.tvStatus.setText(String.format(getString(R.string.status),getString(R.string.not_acquired)));
                binding.btnSecondary.setVisibility(View.VISIBLE);
            }else if(keyShareLog.isKeyAcquired()){
                binding.tvStatus.setText( String.format(getString(R.string.status),getString(R.string.acquired)));
            }else if(keyShareLog.isKeyNotFound()){
                binding.tvStatus.setText(String.format(getString(R.string.status),getString(R.string.no_found)));
            }else if(keyShareLog.isKeyUsed()){
                binding.tvStatus.setText(String.format(getString(R.string.status),getString(R.string.used)));
            }
        }
    }
    public void onClick(View view){
        switch (view.getId()){

            case R.id.btn_share_code:
                onCopy(view);
                break;
            case R.id.btn_history:
                // History needs a logged-in user. Otherwise a confirm alert is shown, and
                // ShowAccessCodeLoginRedirect handles its positive button.
                if(UserInfoTools.isLogin(this)){
                    Intent intent =new Intent(this,ShareKeyHistoryActivity.class);
                    // The history screen receives the device MAC and the key id under these extra
                    // names.
                    intent.putExtra("DeviceMac",deviceInfo.getMac());
                    intent.putExtra("KeyUid",keyShareLog.getKeyId());
                    startActivity(intent);
                }else{
                    dialogHelper.showConfirmAlert(getString(R.string.tips), getString(R.string.need_login),  new ShowAccessCodeLoginRedirect(this), null);
                }
                break;
        }
    }

    public void onCopy(View view) {
        String header = getString(R.string.access_code_share_tips);
        // String.replace swaps every occurrence of the literal 000111 in the download text for the
        // access code. For example, code 4821 turns "get 000111" into "get 4821".
        String link = getString(R.string.access_code_download).replace("000111", accessCode);
        // The share tips text comes first, directly followed by the download text with no
        // separator, and the pair is copied as one plain-text clip.
        ClipData clip = ClipData.newPlainText("info", header + link);
        clipboardManager.setPrimaryClip(clip);
        ToastUtils.showToast(this, getString(R.string.info_copied));
    }

    public void onShareCodeInfo(View view) {
        Intent action = new Intent(Intent.ACTION_SEND);
        action.setType("text/plain");
        // Builds the same text as onCopy but hands it to any app that accepts ACTION_SEND plain
        // text.
        action.putExtra(Intent.EXTRA_TEXT, getString(R.string.access_code_share_tips) + getString(R.string.access_code_download).replace("000111", accessCode));
        startActivity(action);
    }
}
