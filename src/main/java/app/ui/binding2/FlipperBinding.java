/*
 * Declares an abstract data-binding base for a step-by-step screen built around an animated view
 * flipper. It holds references to title, subtitle, icon, next-arrow and action-button views. A
 * slideState field is meant to be filled through setSlideState.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

import app.device.control.StepImageModel;

public abstract class FlipperBinding extends ViewDataBinding {

    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ImageView imageIcon;
    public final Button actionButton;
    public final ImageView imageNext;
    public final ViewFlipperWithAnimation flipper;
    public StepImageModel slideState;

    public FlipperBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView tvTitle, TextView tvSubtitle, ImageView imageIcon, Button actionButton, ImageView imageNext, ViewFlipperWithAnimation flipper) {
        // Stores the views as given; nothing is bound here, and slideState stays null until a
        // setter or other code assigns it.
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = (android.widget.TextView) tvTitle;
        this.tvSubtitle = (android.widget.TextView) tvSubtitle;
        this.imageIcon = (android.widget.ImageView) imageIcon;
        this.actionButton = (android.widget.Button) actionButton;
        this.imageNext = (android.widget.ImageView) imageNext;
        this.flipper = (com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation) flipper;
    }

    public abstract void setSlideState(StepImageModel SlideState);
}
