/*
 * Shows the learned commands of one infrared device in a three-column grid and lets the user send,
 * add, rename or delete them through the web API. Each resume refetches the device info and the
 * command list; callback classes deliver the results, with setCommands filling the adapter.
 * Outside edit mode, a grid tap sends that command, and the left action starts learning a new one
 * using the gateway details from the device info. The right action enters edit mode, where the
 * left action deletes every selected command and the right action renames a single one. Back
 * leaves edit mode before it leaves the screen.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.IrcCommandBean;
import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.module.response.IrcInfoResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BaseActivity;
import app.adapter.IrcCommandAdapter;
import app.activity.callbacks.IrcCommandsCallback;
import app.activity.callbacks.IrcCustomizeEmptyCallback;
import app.activity.callbacks.IrcCustomizeInfoCallback;
import app.activity.callbacks.IrcCustomizeResponseHandler;
import app.ui.binding2.BatteryBinding;
import app.device.control.LoginFieldHolder;
import app.device.control.SharePanelModel;
import app.core.base.adapter.SimpleListAdapter;
import dialog.BaseDialog;
import net.gardanex.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IrcCustomizeControlActivity extends BaseActivity
        implements IrcCommandAdapter.CommandSelectionListener {

    public BatteryBinding binding;
    public SharePanelModel titleBar;

    public LoginFieldHolder header;
    public IrcCommandAdapter adapter;
    /**
     * Kept alongside the adapter's list so that a tapped position maps back to a command id; null
     * until the first list arrives.
     */
    public List<IrcCommandBean> commands;
    /**
     * Null until device info has loaded; the add action does nothing while it, or its gateway
     * cache, is missing.
     */
    public IrcInfoResponse ircInfo;

    public String ircId;
    public String ircName;

    /**
     * In edit mode the grid is selectable and the two bottom actions become delete and rename;
     * back clears it.
     */
    public boolean editMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.ircId = getIntent().getStringExtra("extras_irc_id");
        this.ircName = getIntent().getStringExtra("extras_irc_name");

        // With no device id, the method returns before the layout and the adapter are set up.
        if (TextUtils.isEmpty(ircId)) {
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_irc_customize_control);

        header = new LoginFieldHolder();
        // The header shows a fixed 100% next to a full battery indicator; no real level is read
        // here.
        header.passwordField.set("100%");
        if (!TextUtils.isEmpty(ircName)) {
            header.usernameField.set(ircName);
        } else {
            header.usernameField.set(getString(R.string.irc));
        }
        binding.batteryView.setBatteryState(100, false);

        titleBar = new SharePanelModel(getString(R.string.irc), backListener);
        titleBar.transparentColor.set(getResources().getColor(R.color.common_f7));
        titleBar.setSubtitleWithListener(getString(R.string.setting_title), rightListener);
        titleBar.setDividerColor(getResources().getColor(R.color.black_40));
        binding.setModel(titleBar);
        binding.setBatteryState(header);

        adapter = new IrcCommandAdapter(this, this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        adapter.listener = itemClickListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the list is refreshed whenever the screen returns
        // to the foreground; bindToLifecycle ties them to this screen's lifecycle.
        RetrofitHelper.getApiService().ircInfos(createIrcParams())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IrcCustomizeInfoCallback(this));

        RetrofitHelper.getApiService().ircListCommands(createIrcParams())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IrcCommandsCallback(this));
    }

    /**
     * In edit mode this sends one delete request per selected command, each handled separately by
     * IrcCustomizeResponseHandler; with nothing selected, nothing is sent.
     */
    public void onLeftButtonClick(View view) {
        if (editMode) {
            List<IrcCommandBean> selectedCommands = adapter.selectedCommands;
            for (int i = 0; i < selectedCommands.size(); i++) {
                IrcCommandBean commandBean = selectedCommands.get(i);
                Map<String, Object> params = new HashMap<>();
                params.put("id", commandBean.getCommandId());
                RetrofitHelper.getApiService().ircCommandDelete(params)
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new IrcCustomizeResponseHandler(this));
            }
        } else {
            // Learning needs the gateway's SSID, id and IP, so it is skipped until device info
            // with a gateway cache has loaded.
            if (null == ircInfo || null == ircInfo.getGwInfoCache()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Values are trimmed because the learning screen compares the SSID exactly and decodes
            // the gateway id from hex.
            bundle.putString("extras_gateway_ssid", ircInfo.getGwInfoCache().getGwWifiSSID().trim());
            bundle.putString("extras_gateway_id", ircInfo.getGwInfoCache().getGwIeee().trim());
            bundle.putString("extras_irc_id", ircId);
            bundle.putString("extras_gateway_ip", ircInfo.getGwInfoCache().getGwIp().trim());
            bundle.putString("extras_irc_name", ircName);
            BaseActivity.launchWithBundle(this, bundle, IrcButtonDebugActivity.class);
        }
    }

    /**
     * The first press only enters edit mode; later presses open the rename dialog when exactly one
     * command is selected, and do nothing otherwise.
     */
    public void onRightButtonClick(View view) {
        if (!editMode) {
            editMode = true;
            adapter.selectable = true;
            adapter.notifyDataSetChanged();
            updateActionButtons();
        } else if (null != adapter && adapter.selectedCommands.size() == 1) {
            IrcCommandBean bean = adapter.selectedCommands.get(0);
            dialogHelper.showInputDialog(getString(R.string.tips),
                    getString(R.string.input_irc_command_name),
                    getString(R.string.save),
                    new BaseDialog.TextCallback() {
                        @Override
                        public void onConfirm(Dialog dialog, String text) {
                            // An empty name sends no request.
                            if (TextUtils.isEmpty(text)) {
                                return;
                            }
                            renameCommand(bean.getCommandId(), text);
                            // The loader is cleared in renameCommand's success callback; the fixed
                            // text says the command is being saved.
                            dialogHelper.showUnCancelableLoading("正在保存指令");
                        }
                    });
        }
    }

    /**
     * Sends a rename and, on success, updates the name locally instead of refetching; it renames
     * the first selected bean, so the selection must be unchanged when the reply arrives.
     */
    public final void renameCommand(int commandId, String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("commandId", commandId);
        params.put("commandName", text);

        RetrofitHelper.getApiService().ircCommandRename(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        CommonResponse response = (CommonResponse) o;
                        dialogHelper.dismissLoading();
                        adapter.selectedCommands.get(0).setCommandName(text);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Replaces the adapter's items with the given list; null clears the grid.
     */
    public final void setCommands(List<IrcCommandBean> beans) {
        commands = beans;
        adapter.data.clear();
        if (null != beans) {
            adapter.data.addAll(beans);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * In edit mode, tvStatus (rename) is clickable only with exactly one selection and tvLevel
     * (delete) with one or more; for example, two selected leaves only delete enabled.
     */
    @Override
    public void onSelectionChanged() {
        if (!editMode || null == adapter) {
            return;
        }

        if (adapter.selectedCommands.size() == 0) {
            binding.tvStatus.setClickable(false);
            binding.tvLevel.setClickable(false);
        } else if (adapter.selectedCommands.size() == 1) {
            binding.tvStatus.setClickable(true);
            binding.tvLevel.setClickable(true);
        } else {
            binding.tvStatus.setClickable(false);
            binding.tvLevel.setClickable(true);
        }
    }


    /**
     * Swaps labels, icons and the title subtitle between the normal set and the edit set; each
     * drawable gets bounds from its minimum size because setCompoundDrawables does not set them
     * itself.
     */
    public final void updateActionButtons() {
        if (editMode) {
            titleBar.setSubtitle(getString(R.string.finish));
            titleBar.setDividerColor(getResources().getColor(R.color.red));
            Drawable left = getResources().getDrawable(R.drawable.irc_command_delete);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            binding.tvLevel.setCompoundDrawables(null, left, null, null);
            binding.tvLevel.setText(R.string.delete);

            Drawable right = getResources().getDrawable(R.drawable.irc_command_rename);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            binding.tvStatus.setCompoundDrawables(null, right, null, null);
            binding.tvStatus.setText(R.string.rename);
        } else {
            titleBar.setSubtitle(getString(R.string.setting_title));
            titleBar.setDividerColor(getResources().getColor(R.color.black_40));
            Drawable left = getResources().getDrawable(R.drawable.irc_command_add);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            binding.tvLevel.setCompoundDrawables(null, left, null, null);
            binding.tvLevel.setText(R.string.add);

            Drawable right = getResources().getDrawable(R.drawable.irc_command_edit);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            binding.tvStatus.setCompoundDrawables(null, right, null, null);
            binding.tvStatus.setText(R.string.edit);
        }
    }

    /**
     * Both list requests identify the device only by its id under "ircIeee".
     */
    public final Map<String, Object> createIrcParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("ircIeee", ircId);
        return params;
    }

    @Override
    public void onBackPressed() {
        if (editMode) {
            editMode = false;
            adapter.selectable = false;
            adapter.notifyDataSetChanged();
            updateActionButtons();
        } else {
            finish();
        }
    }

    public SimpleListAdapter.OnItemClickListener itemClickListener = new SimpleListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Map<String, Object> params = new HashMap<>();
            // The position indexes commands, the list from the last setCommands, which is the same
            // list the adapter was filled with.
            int commandId = commands.get(position).getCommandId();
            params.put("ircIeee", ircId);
            params.put("commandId", commandId);

            RetrofitHelper.getApiService().ircSendCommand(params)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IrcCustomizeEmptyCallback(IrcCustomizeControlActivity.this));
        }
    };

    /**
     * The title bar's back control goes through onBackPressed, so it also leaves edit mode first.
     */
    public SharePanelModel.CloseListener backListener = () -> onBackPressed();

    public SharePanelModel.ConfirmListener rightListener = new SharePanelModel.ConfirmListener() {
        @Override
        public void onSelected() {
        }
    };

}
