/*
 * Base binding for a password-change screen. It keeps the old, new and confirm password fields and
 * a SharePanelModel, and a concrete subclass fills them from its mapped view slots.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.device.control.SharePanelModel;

public abstract class ChangePasswordBinding2 extends ViewDataBinding {
    public final EditText etConfirmPwd;
    public final EditText etOldPwd;
    public final EditText etPassword;
    public SharePanelModel model;

    public ChangePasswordBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button btnChangePwd
            , EditText etConfirmPwd
            , EditText etOldPwd
            , EditText etPassword
            , TextView tvForgetPsw
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etConfirmPwd = etConfirmPwd;
        this.etOldPwd = etOldPwd;
        this.etPassword = etPassword;
    }

    /**
     * ChangePasswordImplBinding implements this by storing the model, setting a dirty bit and
     * scheduling a rebind.
     */
    public abstract void setModel(SharePanelModel model);


}
