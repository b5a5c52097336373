/*
 * Abstract data-binding base for a result page with an avatar, a name, status texts and a register
 * button. Of the constructor's views, only the avatar and the name view are kept as fields.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ResultBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameView;

    public ResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Button registerButton, ImageView avatarView, TextView needKnowView, TextView statusView, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
}
