/*
 * Base binding for a profile layout that keeps a final reference to the content LinearLayout and
 * passes the binding component, root view and tracked-field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AbstractProfileBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;

    public AbstractProfileBinding(android.databinding.DataBindingComponent bindingComponent, View view, int localFieldCount, CircleImageView avatarView, LinearLayout contentLayout, TextView nameView) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = contentLayout;
    }

}
