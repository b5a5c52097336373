/*
 * Holds three text views and an action button, with no bound variable. The constructor stores each
 * view positionally, and the button goes in third.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class TextButtonBindingBase extends ViewDataBinding {
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final Button btnAction;
    public final TextView tvThird;

    public TextButtonBindingBase(final android.databinding.DataBindingComponent o, final View view, final int n, final TextView tvFirst, final TextView tvSecond, final Button btnAction, final TextView tvThird) {
        super(o, view, n);
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.btnAction = btnAction;
        this.tvThird = tvThird;
    }
}
