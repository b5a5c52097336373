/*
 * Abstract base that holds a layout's header, value, summary, detail and footer texts plus an
 * action button, and binds no variable. The constructor also takes a TextView named unusedText,
 * which it does not store, so only the other six views are reachable through fields.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class InfoBinding extends ViewDataBinding {

    public final TextView headerText;
    public final TextView valueText;
    public final Button actionButton;
    public final TextView summaryText;
    public final TextView detailText;
    public final TextView footerText;

    public InfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                          TextView headerText, TextView valueText, Button actionButton,
                          TextView unusedText, TextView summaryText, TextView detailText,
                          TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.valueText = valueText;
        this.actionButton = actionButton;
        this.summaryText = summaryText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

}
