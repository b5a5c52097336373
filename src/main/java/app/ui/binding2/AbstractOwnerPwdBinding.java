/*
 * Base binding for the owner password screen, holding final references to the owner row and name,
 * the password text, and the layout and SwitchCompat pairs for the panel password, its
 * notification, the one-time password and its notification. The constructor only stores the views
 * it is given and hands the binding component, root view and tracked-field count to
 * ViewDataBinding. OwnerPwdBinding supplies these views from its mapped array and implements
 * setViewModel to store the SharePanelModel and schedule a rebind.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class AbstractOwnerPwdBinding extends ViewDataBinding {

    public final LinearLayout changePwdLayout;
    public final LinearLayout oneTimePwdLayout;
    public final LinearLayout oneTimePwdNotifyLayout;
    public final SwitchCompat oneTimePwdNotifySwitch;
    public final SwitchCompat oneTimePwdSwitch;
    public final LinearLayout panelPwdLayout;
    public final LinearLayout panelPwdNotifyLayout;
    public final SwitchCompat pwdNotifySwitch;
    public final SwitchCompat pwdSwitch;
    public final LinearLayout ownerLayout;
    public final TextView ownerName;
    public final LinearLayout panelPwdOptionsLayout;
    public final TextView passwordText;
    public SharePanelModel viewModel;

    /**
     * Arguments are matched by position, and several share a type. A caller that swaps two
     * LinearLayout or SwitchCompat arguments still compiles but wires the wrong view to the field.
     */
    public AbstractOwnerPwdBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, LinearLayout changePwdLayout,
                                   LinearLayout oneTimePwdLayout, LinearLayout oneTimePwdNotifyLayout, SwitchCompat oneTimePwdNotifySwitch,
                                   SwitchCompat oneTimePwdSwitch, LinearLayout panelPwdLayout, LinearLayout panelPwdNotifyLayout,
                                   SwitchCompat pwdNotifySwitch, SwitchCompat pwdSwitch, LinearLayout ownerLayout, TextView ownerName,
                                   LinearLayout panelPwdOptionsLayout, TextView passwordText) {
        super(bindingComponent, view, localFieldCount);
        this.changePwdLayout = changePwdLayout;
        this.oneTimePwdLayout = oneTimePwdLayout;
        this.oneTimePwdNotifyLayout = oneTimePwdNotifyLayout;
        this.oneTimePwdNotifySwitch = oneTimePwdNotifySwitch;
        this.oneTimePwdSwitch = oneTimePwdSwitch;
        this.panelPwdLayout = panelPwdLayout;
        this.panelPwdNotifyLayout = panelPwdNotifyLayout;
        this.pwdNotifySwitch = pwdNotifySwitch;
        this.pwdSwitch = pwdSwitch;
        this.ownerLayout = ownerLayout;
        this.ownerName = ownerName;
        this.panelPwdOptionsLayout = panelPwdOptionsLayout;
        this.passwordText = passwordText;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
