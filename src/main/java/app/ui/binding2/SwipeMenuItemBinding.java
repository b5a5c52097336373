/*
 * Base binding for a swipeable row. It holds a content frame, an icon, a delete area and the
 * SwipeMenuLayout itself, and is bound to a DevicePresenter.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device.control.DevicePresenter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class SwipeMenuItemBinding extends ViewDataBinding {
    public final FrameLayout flContent;
    public final ImageView ivIcon;
    public final LinearLayout llDelete;
    public final SwipeMenuLayout swipeMenu;
    public DevicePresenter model;

    public SwipeMenuItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout flContent
            , ImageView ivIcon
            , LinearLayout llDelete
            , SwipeMenuLayout swipeMenu
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flContent = flContent;
        this.ivIcon = ivIcon;
        this.llDelete = llDelete;
        this.swipeMenu = swipeMenu;
    }

    public abstract void setModel(DevicePresenter model);


    /**
     * Returns whatever a subclass's setModel last stored, or null if no model has been set yet.
     */
    public DevicePresenter getModel() {
        return this.model;
    }

}
