/*
 * Shows a shared key's QR code with its usage or schedule details, and lets the user share or save
 * that QR image. onCreate reads the key name, URL and id from the launching intent, looks up the
 * matching KeyShareLog record, and finishes early if any of them is missing. onShareToWechat
 * renders a share card view into a bitmap and opens a bottom dialog. In that dialog a grid of
 * targets built by setupShareList sends the chosen target to shareItem. Saving to the gallery may
 * first need a storage permission; until the permission result arrives, the bitmap waits in
 * pendingBitmap.
 */
package com.meldatro.meldatro.activityviews;

import android.support.v4.content.ContextCompat;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.module.bean.ShareItemInfo;

import dialog.BottomDialog;
import dialog.BaseBottomDialog;
import app.device.ui.BaseActivity;
import app.ui.binding2.DetailBindingBase;
import app.adapter.ShareItemAdapter;
import app.lifecycle.ShareUtils;
import app.lifecycle.ToastUtils;
import app.util.ByteUtils;
import app.util.Toast2;

import java.io.File;
import java.util.List;

public class ShowWeChatQrActivity extends BaseActivity {
    public String keyName;
    public String wechatUrl;
    public String keyId;
    public KeyShareLog keyShareLog;
    public List<ShareItemInfo> shareItems;
    public DetailBindingBase binding;
    public Bitmap qrBitmap;

    /**
     * Lays out the share targets in a five-column grid. shareItems is loaded only while the field
     * is null, so later dialogs reuse the same list. A tap on position i takes that item from the
     * adapter, shares the bitmap passed in here, and then closes the dialog through the controller
     * handed to this method.
     */
    public final void setupShareList(RecyclerView recyclerView, BaseBottomDialog controller, Bitmap qrBitmap) {
        ShareItemAdapter adapter = new ShareItemAdapter(this);
        if (shareItems == null) {
            shareItems = ShareUtils.getShareTargets();
        }
        adapter.setData(shareItems);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = i -> {
            ShareItemInfo shareItem = (ShareItemInfo) adapter.getItem(i);
            shareItem(shareItem, qrBitmap);
            controller.dismiss();
        };
    }

    /**
     * The viewBinder gets the dialog's view holder and its controller, so the share list is wired
     * to this dialog's own dismiss. The dialog dims what lies behind it by half and can be
     * cancelled.
     */
    public void showShareDialog(Bitmap qrBitmap) {
        BottomDialog dialog = new BottomDialog();
        dialog.layoutId = R.layout.layout_share;
        dialog.viewBinder = (holder, controller) -> {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_share);
            setupShareList(recyclerView, controller, qrBitmap);
        };
        dialog.dimAmount = 0.5f;
        dialog.cancelable = true;
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_wechat_qr);
        String string = getString(R.string.share_wechat_key_title);
        binding.setModel(createConfirmDialog(string));

        Intent data = getIntent();
        keyName = data.getStringExtra("KEY_NAME_CODE");
        wechatUrl = data.getStringExtra("WECHAT_URL_CODE");
        keyId = data.getStringExtra("KEY_ID");
        // Picks the first stored share log whose key_id column equals the id from the intent.
        keyShareLog = ByteUtils.findFirst(KeyShareLog.class, "key_id", keyId);
        // An error here shows a toast and closes the screen. The return is needed because every
        // later step dereferences keyShareLog.
        if (TextUtils.isEmpty(keyName) || TextUtils.isEmpty(wechatUrl) || keyShareLog == null) {
            ToastUtils.showToast(this, getString(R.string.error_share_data_error));
            finish();
            return;
        }
        // The QR encodes the URL stored in the record. The intent's wechatUrl is only checked for
        // being non-empty.
        qrBitmap = ShareUtils.createQrCode(this, keyShareLog.getWechatUrl());
        binding.qrImage.setImageBitmap(qrBitmap);
        binding.keyNameText.setText(keyShareLog.getKeyName());
        // Usage-type keys show only the usage view. All other keys show the schedule view, filled
        // in below.
        if (keyShareLog.isUsageType()){
            binding.usageView.setVisibility(View.VISIBLE);
            binding.scheduleView.setVisibility(View.GONE);
        } else {
            binding.usageView.setVisibility(View.GONE);
            binding.scheduleView.setVisibility(View.VISIBLE);
            binding.usageTimeLabel.setText(getString(R.string.usage_time));
            binding.keyNameText.setText(keyShareLog.getKeyName());
            binding.timeZoneText.setText(ByteUtils.timeZoneLabel(this, keyShareLog.getDoorManTimeZone()));
            // INVISIBLE hides the repeat icon for repeat-type keys but keeps its space in the
            // layout.
            binding.repeatIcon.setVisibility(keyShareLog.isRepeatType() ? View.INVISIBLE : View.VISIBLE);
            // Repeat keys show their repeat days here and a start–end time range below. One-off
            // keys show the start date here and the end date below. All values are formatted in
            // the door's time zone.
            binding.timeText.setText(keyShareLog.isRepeatType()
                    ? ByteUtils.formatRepeatDays(this, keyShareLog.getRepeat_data())
                    : ByteUtils.formatDate(keyShareLog.getStart(), keyShareLog.getDoorManTimeZone()));
            binding.timeRangeText.setText(keyShareLog.isRepeatType() ? "" +
                    ByteUtils.formatTime(keyShareLog.getStart(), keyShareLog.getDoorManTimeZone()) + " - " +
                    ByteUtils.formatTime(keyShareLog.getEnd(), keyShareLog.getDoorManTimeZone()) : "" +
                    ByteUtils.formatDate(keyShareLog.getEnd(), keyShareLog.getDoorManTimeZone()));
            binding.statusText.setText(keyShareLog.getKeyStatus(this));
        }
        // For WeChat-shared keys the status text is overwritten by the first state that matches,
        // checked in this order. Each return ends onCreate. Only the not-acquired state shows the
        // acquire button.
        if (keyShareLog.isWeiChatShareType()){
            if (keyShareLog.isKeyNotAcqired()) {
                binding.statusText.setText(String.format(getString(R.string.status), getString(R.string.not_acquired)));
                binding.acquireButton.setVisibility(View.VISIBLE);
                return;
            }
            if (keyShareLog.isKeyAcquired()){
                binding.statusText.setText(String.format(getString(R.string.status), getString(R.string.acquired)));
                return;
            }
            if (keyShareLog.isKeyNotFound()) {
                binding.statusText.setText(String.format(getString(R.string.status), getString(R.string.no_found)));
                return;
            }
            if (keyShareLog.isKeyUsed()) {
                binding.statusText.setText(String.format(getString(R.string.status), getString(R.string.used)));
                return;
            }
        }

    }

    public void onShareToWechat(View view) {
        // Render the share card view into a bitmap via its drawing cache
        View drawingView = findViewById(R.id.wechat_share_view);
        ((ImageView) drawingView.findViewById(R.id.qr_code_imv)).setImageBitmap(qrBitmap);
        // Enabling the cache, invalidating and then building it makes getDrawingCache return an
        // image of the card. That image includes the QR bitmap just set on the card.
        drawingView.setDrawingCacheEnabled(true);
        drawingView.invalidate();
        drawingView.buildDrawingCache();
        showShareDialog(drawingView.getDrawingCache());
    }

    public Bitmap pendingBitmap;
    public final void saveImageToGallery(Bitmap bitmap) {
        ContentResolver cr = getContentResolver();
        // Inserts the image with keyName as its title and an empty description. The returned URI
        // string is then broadcast to the media scanner.
        String url = MediaStore.Images.Media.insertImage(cr, bitmap, keyName, "");
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
        pendingBitmap = null;
        Toast2.show(R.string.save_success);
    }
    /**
     * The item's action doubles as the target activity's class name. The special save action
     * writes the image to the gallery instead of sending it anywhere.
     */
    public final void shareItem(ShareItemInfo item, Bitmap qrBitmap) {
        String packageName = item.getPackageName();
        String className = item.getAction();
        if ("action_save_iamge".equals(className)) {
            // On Android M and later without storage-write permission, the bitmap is kept in
            // pendingBitmap and request code 60008 is raised. The save then continues in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                pendingBitmap = qrBitmap;
                requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 60008);
                return;
            }
            saveImageToGallery(qrBitmap);
            return;
        }
        // Every other target gets the bitmap written to a file, exposed through the FileProvider
        // authority from resources, and sent as an ACTION_SEND image stream to that explicit
        // component.
        File file = ShareUtils.saveQrBitmap(this, qrBitmap);
        Uri uri = FileProvider.getUriForFile(ShowWeChatQrActivity.this, getString(R.string.authority), file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        ComponentName componentName =new ComponentName(packageName, className);
        intent.setComponent(componentName);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The save runs only for request 60008 when the first result is a grant. A denial leaves
        // pendingBitmap set and saves nothing.
        if (requestCode == 60008 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            saveImageToGallery(pendingBitmap);
        }
    }
}
