/*
 * Shows a QR code for the app download link string under an app_qr_code title built with
 * createConfirmDialog.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.meldatro.net.R;

import app.device.ui.BaseActivity;
import app.lifecycle.ShareUtils;
import app.ui.binding2.QrImageBinding;

/**
 * 分享App
 */
public class ShareAppActivity extends BaseActivity {

    public QrImageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (QrImageBinding) DataBindingUtil.setContentView(this, R.layout.activity_share_app);
        binding.setModel(createConfirmDialog(getString(R.string.app_qr_code)));
        // The bitmap is made from the download_link string each time onCreate runs.
        binding.qrcodeImage.setImageBitmap(ShareUtils.createQrCode(this, getString(R.string.download_link)));
    }
}
