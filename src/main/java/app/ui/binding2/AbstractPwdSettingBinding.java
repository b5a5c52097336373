/*
 * Base binding for a password setting screen, keeping the change-password row, the operate switch
 * and the describe, function and tip texts, plus a SharePanelModel that PwdSettingBinding stores
 * through setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class AbstractPwdSettingBinding extends ViewDataBinding {

    public final RelativeLayout changePwdLayout;
    public final SwitchCompat switchOperate;
    public final TextView describeText;
    public final TextView functionText;
    public final TextView tipsText;
    public SharePanelModel viewModel;

    /**
     * PwdSettingBinding supplies each argument by casting one slot of its mapped array, so the
     * parameter order here must match the slot order it passes.
     */
    public AbstractPwdSettingBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, RelativeLayout changePwdLayout, RelativeLayout llSwitch, SmartRefreshLayout swipeRefreshLayout, SwitchCompat switchOperate, TextView describeText, TextView functionText, TextView tipsText) {
        super(bindingComponent, view, localFieldCount);
        this.changePwdLayout = changePwdLayout;
        this.switchOperate = switchOperate;
        this.describeText = describeText;
        this.functionText = functionText;
        this.tipsText = tipsText;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
