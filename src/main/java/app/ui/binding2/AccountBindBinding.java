package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AccountBindBinding extends ViewDataBinding {
    public final LinearLayout llBind;
    public final LinearLayout llLogin;
    public final TextView tvDescribe;
    public final TextView tvDetail;
    public final TextView tvSkip;

    public AccountBindBinding(Object bindingComponent, View root, int localFieldCount, Button btnBind,
                              Button btnLogin, Button btnRegister, ImageView ivAdmin, LinearLayout llBind,
                              LinearLayout llLogin, TextView tvDescribe, TextView tvDetail,
                              TextView tvSkip, TextView tvSwitchAccount) {
        super(bindingComponent, root, localFieldCount);
        this.llBind = llBind;
        this.llLogin = llLogin;
        this.tvDescribe = tvDescribe;
        this.tvDetail = tvDetail;
        this.tvSkip = tvSkip;

    }

}
