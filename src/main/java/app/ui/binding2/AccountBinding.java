package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

/** Base binding of activity_get_identify_code: phone or e-mail, verification code and confirm button. */
public abstract class AccountBinding extends ViewDataBinding {
    public final EditText etCode;
    public final EditText etEmail;
    public final EditText etPhone;
    public final ImageView ivCountryCode;
    public final LinearLayout llEmail;
    public final LinearLayout llPhone;
    public final Button tvConfirm;
    public final TextView tvCountryCode;
    public final TextView getCodeButton;
    public final TextView tvProtocol;
    public final TextView tvTitle;
    public SharePanelModel mModel;

    public AccountBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                          EditText etCode, EditText etEmail, EditText etPhone, ImageView ivCountryCode,
                          LinearLayout llEmail, LinearLayout llPhone, Button tvConfirm, TextView tvCountryCode,
                          TextView tvGetCode, TextView tvProtocol, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPhone = etPhone;
        this.ivCountryCode = ivCountryCode;
        this.llEmail = llEmail;
        this.llPhone = llPhone;
        this.tvConfirm = tvConfirm;
        this.tvCountryCode = tvCountryCode;
        this.getCodeButton = tvGetCode;
        this.tvProtocol = tvProtocol;
        this.tvTitle = tvTitle;
    }

    public abstract void setModel(SharePanelModel model);
}
