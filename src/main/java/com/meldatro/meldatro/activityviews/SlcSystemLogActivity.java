/*
 * Shows the system log read from a BLE device as a list. onCreate binds the layout and builds the
 * adapter. When the connection is up, onConnected shows a cancelable progress dialog, empties the
 * list, turns dividers off and starts a LogReader whose results go to a LogReaderCallback.
 * resetLogList is the closing step: it dismisses the dialog, turns dividers back on, scrolls to
 * the top and redraws the list.
 */
package com.meldatro.meldatro.activityviews;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.meldatro.net.R;

import android.databinding.DataBindingUtil;

import com.lock.app.activity.HistoryCancelListener;
import com.lock.app.activity.LogReaderCallback;
import app.adapter.SysLogAdapter;
import app.ble.command.LogReader;
import app.device.ui.BleDeviceActivity;
import app.ui.binding2.ListRefreshBinding;
import dialog.DialogManager;
import dialog.ProgressDialog;

import java.util.Arrays;

/**
 * 闭口设备系统日志
 */

public class SlcSystemLogActivity extends BleDeviceActivity {

    public ListRefreshBinding binding;
    /**
     * Replaced with a new instance on every setupRecyclerView call.
     */
    public SysLogAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_slc_open_history);
        String title = getString(R.string.system_logs);
        binding.setListViewModel(createConfirmDialog(title));

        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        // Each call builds a new adapter, so items held by the previous one are no longer shown.
        adapter = new SysLogAdapter(this, deviceInfo);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.refreshList.setLayoutManager(llm);
        binding.refreshList.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The message code, 1234, that the handler in the constructor compares against.
     */
    public int refreshWhat = 1234;

    public SlcSystemLogActivity() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only a message whose what field equals refreshWhat rebuilds the list.
                if (msg.what == refreshWhat) {
                    setupRecyclerView();
                }
            }
        };
    }

    public LogReader historyLoader;
    public ProgressDialog loadingDialog;

    @Override
    public void onConnected() {
        super.onConnected();

        // Does not read the log when ensureConnected returns false.
        if (!ensureConnected()) return;

        // 加载系统日志
        DialogManager helper = dialogHelper;
        String message = getString(R.string.reading_history);
        Activity activity = helper.activity;
        ProgressDialog shown;
        // The dialog is shown only while the helper's activity exists and is not finishing. It is
        // created once and then reused, with its message replaced on each call.
        if (activity != null && !activity.isFinishing()) {
            if (helper.progressDialog == null) {
                helper.progressDialog = new ProgressDialog(helper.activity);
            }
            ProgressDialog dialog = helper.progressDialog;
            dialog.message = message;
            dialog.setCancelable(true);
            dialog.show();
            shown = helper.progressDialog;
        } else {
            // With no dialog, loadingDialog stays null and no cancel listener is attached.
            shown = null;
        }
        loadingDialog = shown;
        if (loadingDialog != null) {
            // Cancelling the dialog hands the activity to HistoryCancelListener.
            loadingDialog.setOnCancelListener(new HistoryCancelListener(this));
        }

        // 清空日志列表
        adapter.logItems.clear();
        // The old items are cleared and dividers turned off before the new read starts filling the
        // list.
        adapter.setDividersEnabled(false);
        historyLoader = new LogReader(
                this, connection, new LogReaderCallback(this));
        // Starts the read. Its results reach the activity through LogReaderCallback.
        historyLoader.begin();
    }

    public static void resetLogList(SlcSystemLogActivity ctx) {
        // loadingDialog is null when no dialog could be shown, so it is checked first.
        if (ctx.loadingDialog != null) {
            ctx.loadingDialog.dismiss();
        }
        ctx.adapter.setDividersEnabled(true);
        ctx.binding.refreshList.scrollToPosition(0);
        ctx.adapter.notifyDataSetChanged();
    }
}
