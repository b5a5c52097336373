/*
 * Abstract binding base for a swipeable list item that keeps its SwipeMenuLayout and title
 * TextView and leaves applying the GroupItemModel variable to subclasses.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.device.control.GroupItemModel;

public abstract class SwipeItemBinding extends ViewDataBinding {
    public GroupItemModel deviceInfo;
    public final SwipeMenuLayout swipeMenu;
    public final TextView titleText;

    public SwipeItemBinding(android.databinding.DataBindingComponent obj, View view, int i2, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, SwipeMenuLayout swipeMenuLayout, TextView textView) {
        super(obj, view, i2);
        // Only the swipe menu and the title are kept as fields of this base.
        this.swipeMenu = swipeMenuLayout;
        this.titleText = textView;
    }

    public abstract void setDeviceInfo(GroupItemModel groupItemModel);
}
