package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;

/**
 * Abstract base for a layout with two RelativeLayout rows and a status text, bound to a
 * SharePanelModel. The constructor takes twelve views in layout order but stores only topRow,
 * bottomRow and statusText. The four ImageViews, the first RelativeLayout and the four other
 * TextViews are taken by position only, so subclasses must keep that argument order.
 */
public abstract class RelativeRowBinding extends ViewDataBinding {

    public SharePanelModel viewModel;
    public final RelativeLayout topRow;
    public final RelativeLayout bottomRow;
    public final TextView statusText;

    public RelativeRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 ImageView unusedLeftTop, ImageView unusedLeftBottom,
                                 ImageView unusedRightTop, ImageView unusedRightBottom,
                                 RelativeLayout unusedLayout, RelativeLayout topRow,
                                 RelativeLayout bottomRow, TextView unusedText1, TextView unusedText2,
                                 TextView unusedText3, TextView unusedText4, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.topRow = topRow;
        this.bottomRow = bottomRow;
        this.statusText = statusText;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
