/*
 * Abstract data-binding type for the account bind screen. The constructor receives the layout's
 * views and keeps the two panels and three text views as public fields named for their role.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AccountBindBinding extends ViewDataBinding {
    public final LinearLayout bindPanel;
    public final LinearLayout unbindPanel;
    public final TextView titleText;
    public final TextView descText;
    public final TextView skipText;

    public AccountBindBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnBind,
                              Button btnLogin, Button btnRegister, ImageView ivAdmin, LinearLayout llBind,
                              LinearLayout llLogin, TextView tvDescribe, TextView tvDetail,
                              TextView tvSkip, TextView tvSwitchAccount) {
        super(bindingComponent, root, localFieldCount);
        // llBind and llLogin become bindPanel and unbindPanel, and tvDescribe, tvDetail and tvSkip
        // become titleText, descText and skipText; callers must use these field names.
        this.bindPanel = llBind;
        this.unbindPanel = llLogin;
        this.titleText = tvDescribe;
        this.descText = tvDetail;
        this.skipText = tvSkip;

    }

}
