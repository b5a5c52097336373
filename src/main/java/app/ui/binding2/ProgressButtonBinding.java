/*
 * Declares an abstract data-binding base holding an indeterminate progress bar, an action button
 * and a status text. Its item and deviceState fields are meant to be filled through the abstract
 * setters.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.device.control.VersionViewModel;

public abstract class ProgressButtonBinding extends ViewDataBinding {

    public final ProgressBar progressBarIndeterminate;
    public final Button actionButton;
    public final TextView tvStatus;
    public SharePanelModel item;

    public ProgressButtonBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressBar progressBarHorizontal, ProgressBar progressBarIndeterminate, Button actionButton, TextView tvStatus) {
        // The constructor stores views only; item and deviceState stay null until assigned.
        super(bindingComponent, root, localFieldCount);
        this.progressBarIndeterminate = (android.widget.ProgressBar) progressBarIndeterminate;
        this.actionButton = (android.widget.Button) actionButton;
        this.tvStatus = (android.widget.TextView) tvStatus;
    }

    public VersionViewModel deviceState;

    public abstract void setItem(SharePanelModel Item);

    public abstract void setDeviceState(VersionViewModel VersionState);
}
