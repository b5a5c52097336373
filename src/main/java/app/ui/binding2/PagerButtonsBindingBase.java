/*
 * Abstract binding base for a step-by-step setup screen. It holds a swipe-disabled pager, a submit
 * Button, a next ImageView and the SetupStepController in model. PagerButtonsBinding fills these
 * from the inflated layout and wires both buttons to the controller.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldatro.meldatro.ui_views.DisableSwipeViewPager;

import app.device.control.SetupStepController;

public abstract class PagerButtonsBindingBase extends ViewDataBinding {

    public final DisableSwipeViewPager viewPager;
    public final Button submitButton;

    public final ImageView nextIcon;

    public SetupStepController model;


    /**
     * The pager is the second view argument and is stored as viewPager; submitButton and nextIcon
     * follow it in that order.
     */
    public PagerButtonsBindingBase(android.databinding.DataBindingComponent dataBinding, View view, int bindingId, FrameLayout flNext, DisableSwipeViewPager disableSwipeViewPager, Button submitButton, ImageView nextIcon) {
        super(dataBinding, view, bindingId);
        this.viewPager = disableSwipeViewPager;
        this.submitButton = submitButton;
        this.nextIcon = nextIcon;
    }

    public abstract void setModel(SetupStepController setupStepController);
}
