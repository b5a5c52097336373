/*
 * Shows a one-time password for the current device and lets the user copy it. onCreate sets the
 * title bar and renders the HTML note. On every resume, onResume fetches the one-time passwords
 * stored for the device MAC, displays the first one and marks it SHARED. copyPass copies whichever
 * password onResume last loaded.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.db.model.OneTimePwd;

import app.device.ui.BluetoothActivity;
import app.ui.binding2.InfoBinding2;
import app.device.control.SharePanelModel;
import app.lifecycle.ToastUtils;
import app.util.ByteUtils;

import io.realm.BaseRealm;
import io.realm.Realm;

import java.util.List;

public class ShowSharePwdActivity extends BluetoothActivity {

    public InfoBinding2 binding;

    /**
     * Null until onResume finds at least one password for the device.
     */
    public OneTimePwd oneTimePwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_share_pwd);

        SharePanelModel dialog = createConfirmDialog(getString(R.string.share_one_time_pwd));

        binding.setTitleBar(dialog);

        // The note string is parsed as HTML so its markup shows as styled text.
        Spanned promotion = Html.fromHtml(getString(R.string.share_one_time_pwd_note));
        binding.extraView.setText(promotion);
    }

    @Override
    public void onResume() {
        super.onResume();
        // deviceInfo is not declared in this class, and its MAC selects which stored passwords are
        // fetched.
        List<OneTimePwd> result = ByteUtils.findOneTimePwds(deviceInfo.getMac());
        // An empty list leaves the labels and oneTimePwd unchanged. If none was ever found,
        // copyPass stays a no-op.
        if (result.size() != 0) {
            oneTimePwd = result.get(0);
            binding.labelView.setText(oneTimePwd.getPwd());
            // The status line is always filled with the no_use label, formatted through the status
            // template.
            binding.valueView.setText(getString(R.string.status, getString(R.string.no_use)));
            BaseRealm realm = Realm.getDefaultInstance();
            // A Realm object can be changed only inside a write transaction, so the SHARED status
            // is set between begin and commit.
            realm.beginTransaction();
            oneTimePwd.setStatus("SHARED");
            realm.commitTransaction();
        }
    }

    public void copyPass(View view) {
        // Nothing has been loaded yet, so there is nothing to copy.
        if (oneTimePwd == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("password", oneTimePwd.getPwd());
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showToast(this, getString(R.string.info_copied));
    }
}
