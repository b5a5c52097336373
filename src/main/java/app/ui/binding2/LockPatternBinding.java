/*
 * Abstract base for a lock pattern layout bound to a SharePanelModel, exposing three CircleView
 * dots. The constructor also receives four corner ImageViews and three RelativeLayouts but keeps
 * no reference to them, so only the dots can be reached from this binding. Subclasses implement
 * setViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.device.control.SharePanelModel;
import com.zhpan.lockview.view.CircleView;

public abstract class LockPatternBinding extends ViewDataBinding {

    public SharePanelModel viewModel;
    public final CircleView dotOne;
    public final CircleView dotTwo;
    public final CircleView dotThree;

    public LockPatternBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 CircleView dotOne, CircleView dotTwo, CircleView dotThree,
                                 ImageView unusedTopLeft, ImageView unusedBottomLeft,
                                 ImageView unusedTopRight, ImageView unusedBottomRight,
                                 RelativeLayout unusedLayout1, RelativeLayout unusedLayout2,
                                 RelativeLayout unusedLayout3) {
        super(bindingComponent, root, localFieldCount);
        this.dotOne = dotOne;
        this.dotTwo = dotTwo;
        this.dotThree = dotThree;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
