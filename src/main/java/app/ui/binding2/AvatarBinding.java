/*
 * Abstract data-binding base for a layout that shows a user's circular avatar inside a content
 * layout. Subclasses supply the binding logic through setUser, and the constructor keeps the
 * avatar and content views as final fields.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.device.control.UserInfoPresenter;

public abstract class AvatarBinding extends ViewDataBinding {
    // variables
    public UserInfoPresenter user;

    /**
     * Passes the component, root and local field count to ViewDataBinding; of the view arguments,
     * only avatarView and contentLayout are stored here.
     */
    public AvatarBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivDelete1, ImageView ivDelete2, ImageView ivDelete3, ImageView ivDelete4, CircleImageView avatarView, RelativeLayout contentLayout, RelativeLayout rightLayoutId, RelativeLayout leftLayoutId, TextView captionView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
    }

    public final CircleImageView avatarView;
    public final RelativeLayout contentLayout;

    public abstract void setUser(UserInfoPresenter user);
}
