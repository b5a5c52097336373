/*
 * Abstract binding base for a list row inside a SwipeMenuLayout. It keeps the root
 * ConstraintLayout, the left and right menu containers, the swipe layout, two TextViews and a
 * GroupItemModel, which subclasses assign through setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.device.control.GroupItemModel;

public abstract class SwipeItemBindingBase extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final LinearLayout leftMenu;

    public final LinearLayout rightMenu;

    public final SwipeMenuLayout swipeMenu;

    public final TextView subtitleText;

    public final TextView titleText;


    public GroupItemModel model;

    /**
     * Views are taken by position: llRoot becomes rootLayout, swipeMenuLayout becomes swipeMenu,
     * title becomes titleText and subtitle becomes subtitleText.
     */
    public SwipeItemBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, ConstraintLayout llRoot, ImageView ivIcon, LinearLayout leftMenu, LinearLayout rightMenu, SwipeMenuLayout swipeMenuLayout, TextView title, TextView subtitle) {
        super(dataBinding, view, bindingId);
        this.rootLayout = llRoot;
        this.leftMenu = leftMenu;
        this.rightMenu = rightMenu;
        this.swipeMenu = swipeMenuLayout;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    public abstract void setModel(GroupItemModel groupItemModel);
}
