/*
 * Holds the views for the main screen: a drawer with a slide menu, four menu rows, badge circles,
 * title and message text, and a pager that cannot be swiped. A MainPresenter serves as the view
 * model. The constructor takes 25 views positionally and maps only some of them to named fields.
 * Some fields do not follow parameter position: ivLeft takes the first ImageView parameter, while
 * ivRight takes the fourth. A subclass must therefore pass views in exactly the declared order.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.DisableSwipeViewPager;
import com.zhpan.lockview.view.CircleView;

import de.hdodenhof.circleimageview.CircleImageView;
import app.device.control.MainPresenter;

public abstract class MainBindingBase extends ViewDataBinding {
    public MainPresenter viewModel;
    public final CircleView cvMessage;
    public final CircleView cvNotify;
    public final DrawerLayout drawerLayout;
    public final FrameLayout contentFrame;
    public final CircleImageView avatarView;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final LinearLayout slideMenu;
    public final RelativeLayout itemProfile;
    public final RelativeLayout itemNotify;
    public final RelativeLayout itemSupport;
    public final RelativeLayout itemWebsite;
    public final TextView tvTitle;
    public final TextView tvNotification;
    public final TextView tvMessage;
    public final DisableSwipeViewPager viewPager;

    public MainBindingBase(final android.databinding.DataBindingComponent o, final View view, final int n, final CircleView cvMessage, final CircleView cvNotify, final View view2, final DrawerLayout drawerLayout, final FrameLayout frameLayout, final ImageView imageView, final ImageView imageView2, final CircleImageView avatarView, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final LinearLayout slideMenu, final RelativeLayout itemProfile, final RelativeLayout itemNotify, final RelativeLayout itemSupport, final RelativeLayout itemWebsite, final RelativeLayout relativeLayout, final TextView tvTitle, final TextView textView, final TextView tvNotification, final TextView tvMessage, final DisableSwipeViewPager viewPager) {
        super(o, view, n);
        this.cvMessage = cvMessage;
        this.cvNotify = cvNotify;
        this.drawerLayout = drawerLayout;
        // The FrameLayout parameter is stored under the name contentFrame.
        this.contentFrame = frameLayout;
        this.avatarView = avatarView;
        this.ivLeft = imageView;
        // ivRight is the fourth ImageView parameter, after avatarView, not the second.
        this.ivRight = imageView4;
        this.slideMenu = slideMenu;
        this.itemProfile = itemProfile;
        this.itemNotify = itemNotify;
        this.itemSupport = itemSupport;
        this.itemWebsite = itemWebsite;
        this.tvTitle = tvTitle;
        this.tvNotification = tvNotification;
        this.tvMessage = tvMessage;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the presenter and schedule a rebind.
     */
    public abstract void setViewModel(final MainPresenter p0);
}
