/*
 * Lists the temporary fingerprints of one key on a BLE device and lets the user delete them. keyId
 * comes from the intent extra "keyId" and defaults to 0. A pull to refresh clears the list and
 * enqueues a SettingsTask for that key, and its results reach the activity through
 * TempFingerPrintListener. deleteFingerprint shows a loading view that cannot be cancelled and
 * enqueues a ShortParamCommand with the fingerprint slot. TempFingerPrintDeleteCallback gets the
 * list position of that item.
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.DividerItemDecoration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.meldatro.net.R;

import app.activity.callbacks.TempFingerPrintCallback;
import app.activity.callbacks.TempFingerPrintDeleteCallback;
import app.activity.callbacks.TempFingerPrintListener;
import app.adapter.TempFingerPrintAdapter;
import app.ble.command.SettingsTask;
import app.ble.command.ShortParamCommand;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.AbstractTempKeyBinding;
import net.valroza.packet.TimeRule;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TempFingerPrintActivity extends BleDeviceActivity {

    public AbstractTempKeyBinding binding;
    public TempFingerPrintAdapter adapter;
    public List<TimeRule> fingerprints;
    public short keyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_temp_finger_print);
        String viewTitle = getString(R.string.temp_fingerprint);
        binding.setViewModel(createConfirmDialog(viewTitle));

        initRefreshLayout(R.id.swipe_refresh_layout, true);

        // A missing extra gives key 0.
        keyId = getIntent().getShortExtra("keyId", (short) 0);
        fingerprints = new ArrayList<>();
        adapter = new TempFingerPrintAdapter(this);
        // fingerprints is the list handed to the adapter, and onRefresh clears that same list
        // before reloading.
        adapter.setData(fingerprints);

        // Item actions from the adapter reach the activity through TempFingerPrintCallback.
        adapter.listener2 = new TempFingerPrintCallback(this);

        binding.tempKeyFingerprintList.setAdapter(adapter);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        binding.tempKeyFingerprintList.setLayoutManager(llm);
        binding.tempKeyFingerprintList.addItemDecoration(new DividerItemDecoration(this, llm.getOrientation()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fingerprints.clear();
        // The list is emptied before the task is queued, so results from this refresh do not mix
        // with old entries.
        new SettingsTask(this, connection, keyId, new TempFingerPrintListener(this)).enqueue();
    }

    public static void deleteFingerprint(TempFingerPrintActivity ctx, int position, short slot) {
        // This loading view cannot be cancelled, so the user waits for the delete callback.
        ctx.dialogHelper.showUnCancelableLoading(ctx.getString(R.string.deleting_temp_fingerprint));
        // The command carries only the slot. The list position goes to the callback so it can find
        // the row.
        new ShortParamCommand(ctx, ctx.connection, slot,
                new TempFingerPrintDeleteCallback(ctx, position)).enqueue();
    }
}
