/*
 * Abstract base for a profile layout bound to a SharePanelModel, exposing two switches, a circular
 * avatar image, a root LinearLayout and a name text. Subclasses must pass views in the
 * constructor's fixed order. unusedImage, unusedRelative and unusedLayout are accepted but not
 * stored, so those views cannot be reached through this class. setViewModel is left to subclasses.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.control.SharePanelModel;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {

    public SharePanelModel viewModel;
    public final SwitchCompat primarySwitch;
    public final SwitchCompat secondarySwitch;
    public final CircleImageView avatarImage;
    public final LinearLayout rootLayout;
    public final TextView nameText;

    public ProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                             SwitchCompat primarySwitch, SwitchCompat secondarySwitch, ImageView unusedImage,
                             CircleImageView avatarImage, LinearLayout rootLayout,
                             RelativeLayout unusedRelative, LinearLayout unusedLayout,
                             TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    public abstract void setViewModel(SharePanelModel viewModel);

}
