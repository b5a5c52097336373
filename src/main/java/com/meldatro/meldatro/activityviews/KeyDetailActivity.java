/*
 * Shows one key record passed in the intent: its name in a text view and, on a switch, whether its
 * share id is non-zero.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldatro.net.R;

import app.device.ui.BluetoothActivity;
import app.ui.binding2.SwitchBinding;
import net.valroza.packet.FingerRecord;

public class KeyDetailActivity extends BluetoothActivity {

    public SwitchBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_key_share_detail);
        binding.setDeviceInfo(createConfirmDialog(getString(R.string.normal_key)));
        // The intent must carry the record under "EXTRA_KEY_INFO"; the name and share id are read
        // from it directly.
        FingerRecord key = getIntent().getParcelableExtra("EXTRA_KEY_INFO");
        ((TextView) findViewById(R.id.name_text)).setText(key.name);
        binding.switchView.setChecked(key.shareId != 0);
    }

    public void onUseLogClick(View view) {

    }

    public void onAllowShareClick(View view) {
        // Tapping the row forwards a click to the switch, which toggles it.
        binding.switchView.performClick();
    }

}
