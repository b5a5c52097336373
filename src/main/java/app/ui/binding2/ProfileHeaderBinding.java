/*
 * Abstract base for the profile header binding. It holds the bindable IrcInitNavigator presenter
 * and declares setPresenter, which ProfileFragmentBinding implements by storing the presenter and
 * rebuilding its four click listeners.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.control.IrcInitNavigator;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    // variables
    @Bindable
    public IrcInitNavigator presenter;

    public ProfileHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                LinearLayout bottomLinearLayout,
                                @NonNull
                                    ImageView avatarImage,
                                @NonNull
                                    TextView usernameText
    ) {
        // The bottom layout, avatar and username are accepted but not stored in fields here.
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * ProfileFragmentBinding implements this by storing the presenter, setting bit 0x1, notifying
     * id 3 and requesting a rebind.
     */
    public abstract void setPresenter(@Nullable IrcInitNavigator presenter);
}
