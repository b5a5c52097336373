/*
 * Abstract base for the home screen binding. It declares a bindable SharePanelModel and a
 * constructor that takes the tab frames, their logo images, message and alert icons, the home-name
 * and device-count texts, an add-home button layout and a ViewFlipperWithAnimation. Only the
 * binding component, root and local field count are forwarded to ViewDataBinding, and no view is
 * kept in a field here.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

import app.device.control.SharePanelModel;

public abstract class MainHomeBinding extends ViewDataBinding {
    // variables
    @Bindable
    public SharePanelModel model;

    /**
     * Parameters are positional and many share a type, such as the ten ImageViews. A caller
     * passing them out of order still compiles.
     */
    public MainHomeBinding(android.databinding.DataBindingComponent bindingComponent,
                           View root,
                           int localFieldCount,
                           LinearLayout homeTxtLayout,
                           Button addDevices,
                           FrameLayout ivTabHome,
                           FrameLayout ivTabShare,
                           FrameLayout ivTabNotifications,
                           FrameLayout ivTabProfile,
                           FrameLayout ivTabKeys,
                           ImageView ivHomeNoLogo,
                           ImageView ivShareNoLogo,
                           ImageView ivNotificationNoLogo,
                           ImageView ivProfileNoLogo,
                           ImageView ivKeysNoLogo,
                           TextView tvCurrHomeName,
                           LinearLayout addNewHomeBtn,
                           ViewFlipperWithAnimation homeViewFlipper,
                           ImageView ivPrimaryMessages,
                           ImageView ivSecondaryMessages,
                           ImageView ivPrimaryAlert,
                           ImageView ivSecondaryAlert,
                           ImageView ivRecordAlert,
                           @NonNull
                               TextView tvCurrDevCount) {
        // The field count decides how many observable local fields ViewDataBinding tracks for this
        // binding.
        super(bindingComponent, root, localFieldCount);
    }
}
