/*
 * Abstract binding base that keeps only the swipe-disabled pager passed to its constructor,
 * exposed as the public final viewPager field.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.meldatro.meldatro.ui_views.DisableSwipeViewPager;

public abstract class ViewPagerBindingBase extends ViewDataBinding {

    public final DisableSwipeViewPager viewPager;


    public ViewPagerBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, DisableSwipeViewPager disableSwipeViewPager) {
        super(dataBinding, view, bindingId);
        this.viewPager = disableSwipeViewPager;

    }
}
