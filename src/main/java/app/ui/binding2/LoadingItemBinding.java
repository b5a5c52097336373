/*
 * Abstract data-binding type for a loading row, with a title, detail, progress bar, three images
 * and a button as public fields. It carries two model slots: a VersionViewModel set through
 * setProfileViewModel and a SharePanelModel set through setListViewModel, both implemented by
 * subclasses.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import app.device.control.VersionViewModel;

public abstract class LoadingItemBinding extends ViewDataBinding {
    public final Button btnGo;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final ImageView mIcon;
    public final ProgressBar pbLoading;
    public final TextView tvDetail;
    public final TextView tvTitle;
    public VersionViewModel mProfileViewModel;
    public SharePanelModel mListViewModel;

    public abstract void setProfileViewModel(VersionViewModel vm);
    public abstract void setListViewModel(SharePanelModel vm);

    public LoadingItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, TextView mTitle,
                              ProgressBar pb, ProgressBar pbLoading, ImageView ivLeft, ImageView ivRight,
                              ImageView mIcon, Button btnGo, TextView tvDetail) {
        super(bindingComponent, root, localFieldCount);

        // The title arrives first as mTitle and is published as tvTitle. The progress bar field
        // takes the third parameter, pbLoading, so the two ProgressBar arguments must not be
        // swapped.
        this.tvTitle = mTitle;
        this.pbLoading = pbLoading;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.mIcon = mIcon;
        this.btnGo = btnGo;
        this.tvDetail = tvDetail;
    }

}
