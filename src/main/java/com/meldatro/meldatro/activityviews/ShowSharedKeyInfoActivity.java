/*
 * Shows a shared temporary key as a QR code built from its WeChat URL, along with its schedule and
 * status. It also offers sharing, history and deletion. Sharing renders the wechat_share_view
 * layout into a bitmap and opens a bottom grid of targets. A target either saves the image to the
 * gallery, asking for storage permission first if needed, or sends it through a FileProvider URI.
 * The bitmap that waits on the permission result is kept in pendingBitmap. Deletion first asks the
 * server about fingerprints, then sends a signed delete request, and on success removes the
 * KeyShareLog from Realm and leaves the screen. The static helpers forward to the instance
 * methods.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviewmodels.ShareKeyHistoryActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.module.bean.ShareItemInfo;
import com.meldatro.meldatro.module.request.BaseRequest;
import com.meldatro.meldatro.module.request.DeleteSharedKeyRequest;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import dialog.BaseBottomDialog;
import dialog.BottomDialog;
import dialog.DialogViewBinder;
import dialog.DialogViewHolder;
import net.gardanex.ApiCallback;
import app.util.Toast2;
import app.adapter.ShareItemAdapter;
import app.device.ui.BaseActivity;
import app.activity.callbacks.ShowSharedKeyDeleteConfirm;
import app.activity.callbacks.ShowSharedKeyFingerprintCallback;
import app.activity.callbacks.ShowSharedKeyLoginRedirect;
import app.ui.binding2.DeviceDetailBinding;
import app.device.control.SharePanelModel;
import app.lifecycle.ShareUtils;
import app.lifecycle.ToastUtils;
import app.util.ByteUtils;
import app.util.RequestSigner;
import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.BaseRealm;
import io.realm.Realm;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ShowSharedKeyInfoActivity extends BaseActivity {
    /**
     * Request code for the storage permission request; onRequestPermissionsResult reacts only to
     * this value.
     */
    public static final int REQUEST_CODE = 60008;

    public DeviceDetailBinding binding;
    /**
     * Created in onCreate and recycled in onDestroy, so it must not be used after the activity is
     * destroyed.
     */
    public Bitmap qrBitmap;
    public DeviceInfo deviceInfo;

    public String keyName;
    public KeyShareLog keyShareLog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_shared_key);

        SharePanelModel dialog = createConfirmDialogWithAction(getString(R.string.temp_key), R.drawable.delete);
        binding.setDeviceInfo(dialog);

        Intent intent = getIntent();
        keyName = intent.getStringExtra("KEY_NAME_CODE");
        // The record is looked up by key_id using the CLOUD_KEY_ID_CODE extra. Nothing here checks
        // it for null before it is used.
        keyShareLog = ByteUtils.findFirst(KeyShareLog.class, "key_id", intent.getStringExtra("CLOUD_KEY_ID_CODE"));
        deviceInfo = getIntent().getParcelableExtra("EXTRA_DEVICE");
        qrBitmap = ShareUtils.createQrCode(this, keyShareLog.getWechatUrl());
        binding.ivIcon.setImageBitmap(qrBitmap);

        binding.tvInfo1.setText(keyShareLog.getKeyName());
        // Usage-type keys show tvInfo8 and hide the schedule block. Other keys fill the schedule
        // from the record's start, end and time zone.
        if(keyShareLog.isUsageType()){
            binding.tvInfo8.setVisibility(View.VISIBLE);
            binding.rootLayout.setVisibility(View.GONE);
        }else{
            binding.tvInfo8.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            binding.tvInfo7.setText(getString(R.string.usage_time));
            binding.tvInfo1.setText(keyShareLog.getKeyName());
            binding.tvInfo2.setText(ByteUtils.timeZoneLabel(this, keyShareLog.getDoorManTimeZone()));
            // Repeating keys hide tvTitle with INVISIBLE and show the repeat days in tvInfo3 and
            // the start and end times in tvInfo4. One-off keys show the start date in tvInfo3 and
            // the end date in tvInfo4.
            binding.tvTitle.setVisibility(keyShareLog.isRepeatType() ? View.INVISIBLE : View.VISIBLE);
            binding.tvInfo3.setText(keyShareLog.isRepeatType() ? ByteUtils.formatRepeatDays(this, keyShareLog.getRepeat_data())
                    : ByteUtils.formatDate(keyShareLog.getStart(), keyShareLog.getDoorManTimeZone()));
            binding.tvInfo4.setText(keyShareLog.isRepeatType() ? ByteUtils.formatTime(keyShareLog.getStart(), keyShareLog.getDoorManTimeZone()) +
                    " - " + ByteUtils.formatTime(keyShareLog.getEnd(), keyShareLog.getDoorManTimeZone()) : LogUtils.newBuilder("") + ByteUtils.formatDate(keyShareLog.getEnd(), keyShareLog.getDoorManTimeZone()));
            binding.tvInfo6.setText(keyShareLog.getKeyStatus(this));
        }
        // The QR code stays visible only while the key is not yet acquired, together with the
        // secondary buttons.
        if(keyShareLog.isKeyNotAcqired()){
            binding.btnPrimary.setVisibility(View.GONE);
            binding.btnSecondary.setVisibility(View.VISIBLE);
        }else{
            binding.btnSecondary.setVisibility(View.GONE);
            binding.btnPrimary.setVisibility(View.VISIBLE);
            //隐藏QR图片和提示语
            binding.ivIcon.setVisibility(View.INVISIBLE);
            binding.tvInfo5.setVisibility(View.INVISIBLE);
        }
        // WeChat-shared keys get one of four status labels. If none matches, the earlier status
        // text stays.
        if (keyShareLog.isWeiChatShareType()) {
            if(keyShareLog.isKeyNotAcqired()){
                binding.tvInfo6.setText(String.format(getString(R.string.status),getString(R.string.not_acquired)));
                binding.btnSecondary.setVisibility(View.VISIBLE);
            }else if(keyShareLog.isKeyAcquired()){
                binding.tvInfo6.setText( String.format(getString(R.string.status),getString(R.string.acquired)));
            }else if(keyShareLog.isKeyNotFound()){
                binding.tvInfo6.setText(String.format(getString(R.string.status),getString(R.string.no_found)));
            }else if(keyShareLog.isKeyUsed()){
                binding.tvInfo6.setText(String.format(getString(R.string.status),getString(R.string.used)));
            }
        }
    }
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fl_left:
                onBackPressed();
                break;

            case R.id.btn_share_code:
                // The QR bitmap is set on the hidden share layout before its drawing cache is
                // built, so the captured image includes the code.
                View view1 = findViewById(R.id.wechat_share_view);
                ImageView imageView = view1.findViewById(R.id.qr_code_imv);
                imageView.setImageBitmap(qrBitmap);
                view1.setDrawingCacheEnabled(true);
                view1.invalidate();
                view1.buildDrawingCache();
                // The cached bitmap belongs to the view's drawing cache and is passed on without
                // copying.
                showShareDialog(view1.getDrawingCache());
                break;
            case R.id.btn_history:
                // History needs a logged-in user. Otherwise a confirm alert is shown, and
                // ShowSharedKeyLoginRedirect handles its positive button.
                if(UserInfoTools.isLogin(this)){
                    Intent intent =new Intent(this,ShareKeyHistoryActivity.class);
                    intent.putExtra("DeviceMac",deviceInfo.getMac());
                    intent.putExtra("KeyUid",keyShareLog.getKeyId());
                    startActivity(intent);
                }else{
                    dialogHelper.showConfirmAlert(getString(R.string.tips), getString(R.string.need_login),  new ShowSharedKeyLoginRedirect(this), null);
                }
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is freed after super.onDestroy, and no code here touches qrBitmap after this
        // point.
        qrBitmap.recycle();
    }

    // Checks the key's fingerprints on the server before deleting it
    @Override
    public void onSecondaryAction() {
        Map params = LogUtils.newMap();
        // The server check receives the key id under keyId. ShowSharedKeyFingerprintCallback gets
        // the result on the main thread, while the loading indicator shows the deleting_key text.
        params.put("keyId", keyShareLog.getKeyId());
        RetrofitHelper.getApiService().checkHasFingerPrint(params)
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(this, getString(R.string.deleting_key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowSharedKeyFingerprintCallback(this));
    }

    /**
     * Share targets, loaded once on the first setupShareGrid call and reused whenever the dialog
     * is opened again.
     */
    public List<ShareItemInfo> shareItems;

    public void showShareDialog(Bitmap bitmap) {
        BottomDialog dialog = new BottomDialog();
        dialog.layoutId = R.layout.layout_share;
        dialog.viewBinder = new DialogViewBinder() {
            @Override
            public void onBindView(DialogViewHolder viewHolder, BaseBottomDialog dialogFragment) {
                RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.rv_share);
                setupShareGrid(recyclerView, dialogFragment, bitmap);
            }
        };
        // Dims the screen behind the sheet to half opacity and places the sheet at the bottom.
        dialog.dimAmount = .5f;
        dialog.showBottom = true;
        dialog.show(getSupportFragmentManager());
    }

    public final void setupShareGrid(RecyclerView recyclerView, BaseBottomDialog dialogFragment, Bitmap bitmap) {
        ShareItemAdapter adapter = new ShareItemAdapter(this);

        if (shareItems == null) {
            shareItems = ShareUtils.getShareTargets();
        }
        adapter.setData(shareItems);

        // Lays out the share targets in a grid of five columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // A tap shares to the chosen target first and then dismisses the dialog.
        adapter.onItemClickListener = position -> {
            shareToApp(adapter.getItem(position), bitmap);
            dialogFragment.dismissDialog(false);
        };
    }

    // Saves the image locally or sends it to the chosen app
    public final void shareToApp(ShareItemInfo shareItemInfo, Bitmap bitmap) {
        String packageName = shareItemInfo.getPackageName();
        String action = shareItemInfo.getAction();
        // The item with this action string is the save-to-gallery entry, and for it the method
        // always returns before the send code below.
        if ("action_save_iamge".equals(action)) {
            // Runtime permission exists only from API 23 (M). Without the grant, the bitmap is
            // kept in pendingBitmap for onRequestPermissionsResult. On older versions, or when the
            // permission is held, the image is saved at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                pendingBitmap = bitmap;
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
            } else {
                saveImage(bitmap);
            }
            return;
        }
        // Other targets get the image as a file exposed through a FileProvider content URI, using
        // the authority string resource.
        File file = ShareUtils.saveQrBitmap(this, bitmap);

        Uri uri = FileProvider.getUriForFile(this, getString(R.string.authority), file);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // The item's action value is used as the class name of the target component, so the intent
        // goes straight to that app's activity.
        shareIntent.setComponent(new ComponentName(packageName, action));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(shareIntent);
    }

    public Bitmap pendingBitmap;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. On denial nothing happens and pendingBitmap
        // keeps the bitmap until a later save clears it.
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage(pendingBitmap);
        }
    }

    public final void saveImage(Bitmap bitmap) {
        // insertImage stores the bitmap under keyName as its title with an empty description, and
        // returns the new item's URI string or null on failure.
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, keyName, "");
        if (url == null) {
            pendingBitmap = null;
            return;
        }
        // Asks the media scanner to index the inserted image.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url));
        sendBroadcast(scanIntent);
        // pendingBitmap is cleared on both success and failure, so a stale bitmap is not saved
        // twice.
        pendingBitmap = null;
        Toast2.show(R.string.save_success);
    }
    public final void deleteSharedKey(){
        BaseRequest baseRequest = new BaseRequest();
       DeleteSharedKeyRequest deleteSharedKeyRequest= new DeleteSharedKeyRequest(baseRequest,keyShareLog.getKeyId());

        LogUtils.newBuilder(" 删除key请求:").append(deleteSharedKeyRequest.toString()).toString();
        // The request body is signed by RequestSigner and sent off the main thread.
        // bindToLifecycle ties the call to the activity's lifecycle.
        RetrofitHelper.getApiService().deleteShareKey(RequestSigner.createBody(deleteSharedKeyRequest))
                .compose(bindToLifecycle())
                .compose(ByteUtils.loadingTransformer(ShowSharedKeyInfoActivity.this, getString(R.string.deleting_key)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        CommonResponse response = (CommonResponse) data;
                        onDeleteSuccessAction(ShowSharedKeyInfoActivity.this);
                    }

                    @Override
                    public void onFail(int resultCode, String errorMsg) {
                        // Result code 23001 is handled like success, so the local record is
                        // removed anyway. Any other failure goes to the default ApiCallback
                        // handling.
                        if(resultCode==23001){
                            onDeleteSuccessAction(ShowSharedKeyInfoActivity.this);
                        }else super.onFail(resultCode, errorMsg);
                    }
                });
    }

    public final void removeLocalKey() {
        BaseRealm realm = Realm.getDefaultInstance();
        // deleteFromRealm must run inside a write transaction. The record is gone once the commit
        // completes, and onBackPressed then leaves the screen.
        realm.beginTransaction();
        keyShareLog.deleteFromRealm();
        realm.commitTransaction();
        onBackPressed();
    }

    public static void deleteKeyAction(ShowSharedKeyInfoActivity activity) {
        activity.deleteSharedKey();
    }

    public static void setupShareGridFor(ShowSharedKeyInfoActivity activity, RecyclerView recyclerView, BaseBottomDialog dialogFragment, Bitmap bitmap) {
        activity.setupShareGrid(recyclerView, dialogFragment, bitmap);
    }

    public static void shareItemFor(ShowSharedKeyInfoActivity activity, ShareItemInfo shareItemInfo, Bitmap bitmap) {
        activity.shareToApp(shareItemInfo, bitmap);
    }

    public static void onDeleteSuccessAction(ShowSharedKeyInfoActivity activity) {
        activity.removeLocalKey();
    }

    public static void showDeleteTips(ShowSharedKeyInfoActivity activity, int keyType) {
        // keyType 1 selects the fingerprint variant of the delete message. Any other value shows
        // the plain message, and ShowSharedKeyDeleteConfirm handles the confirm button.
        String message = activity.getString(keyType == 1 ? R.string.delete_share_key_fingerprint_tips : R.string.delete_share_key_tips);
        activity.dialogHelper.showConfirmAlert(activity.getString(R.string.tips), message, new ShowSharedKeyDeleteConfirm(activity), null);
    }
}
