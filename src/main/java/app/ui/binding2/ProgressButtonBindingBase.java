/*
 * Holds an action button together with two variables, a SharePanelModel user and a StatusViewModel
 * device. Each has its own abstract setter, so subclasses can rebind them independently. The
 * progress bar, the other button and the text view are passed in but not kept.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.core.common.ui.StatusViewModel;

public abstract class ProgressButtonBindingBase extends ViewDataBinding {
    public SharePanelModel user;
    public StatusViewModel device;
    public final Button btnAction;

    public ProgressButtonBindingBase(final android.databinding.DataBindingComponent o, final View view, final int n, final ProgressBar progressBar, final Button button, final Button btnAction, final TextView textView) {
        super(o, view, n);
        this.btnAction = btnAction;
    }

    public abstract void setDevice(final StatusViewModel p0);

    public abstract void setUser(final SharePanelModel p0);
}
