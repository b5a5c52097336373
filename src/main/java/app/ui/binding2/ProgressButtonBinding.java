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
    public final Button btnDone;
    public final TextView tvStatus;
    public SharePanelModel item;

    public ProgressButtonBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBarHorizontal, ProgressBar progressBarIndeterminate, Button btnDone, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.progressBarIndeterminate = (android.widget.ProgressBar) progressBarIndeterminate;
        this.btnDone = (android.widget.Button) btnDone;
        this.tvStatus = (android.widget.TextView) tvStatus;
    }

    public VersionViewModel deviceState;

    public abstract void setItem(SharePanelModel Item);

    public abstract void setDeviceState(VersionViewModel VersionState);
}
