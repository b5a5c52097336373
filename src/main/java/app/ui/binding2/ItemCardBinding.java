/*
 * Abstract data-binding type for a card item, publishing left, middle and right regions and a
 * title as final fields. Subclasses implement setCardViewModel to attach an AboutPresenter stored
 * in mCardViewModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.AboutPresenter;

public abstract class ItemCardBinding extends ViewDataBinding {
    public final RelativeLayout rLeft;
    public final RelativeLayout rMiddle;
    public final RelativeLayout rRight;
    public final TextView tvTitle;

    public AboutPresenter mCardViewModel;

    public abstract void setCardViewModel(AboutPresenter vm);

    public ItemCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout rLeft,
                           RelativeLayout rMiddle, RelativeLayout rRight, TextView tvContextTitle,
                           TextView tvContextValue, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rLeft = rLeft;
        this.rMiddle = rMiddle;
        this.rRight = rRight;
        // The title field takes the last parameter, tvTitle, not tvContextTitle.
        this.tvTitle = tvTitle;
    }

}
