/*
 * Abstract data-binding type for a dialog panel layout. Its constructor takes the dialog's
 * buttons, content frame, icons, bottom bar and text views in a fixed order, and passes the
 * component, root and field count on to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class DialogPanelBinding extends ViewDataBinding {

    public DialogPanelBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnLeft,
                              Button btnRight, FrameLayout flContent, ImageView ivContentIcon,
                              ImageView ivDeleteFragment, ImageView ivIcon, RelativeLayout llBottomBtn,
                              TextView tvTitle, TextView tvContent, TextView tvSelectMode) {
        super(bindingComponent, root, localFieldCount);
    }

}
