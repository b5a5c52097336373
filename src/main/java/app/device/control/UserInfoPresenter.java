/*
 * Fills the user profile screen when it is built. It copies the mobile number, email and username
 * from UserInfoTools into observable fields, and loads the stored avatar into the bound image
 * view, passing R.drawable.avatar along with it.
 */
package app.device.control;

import android.app.Activity;
import android.content.Context;

import com.meldatro.net.R;
import com.meldatro.meldatro.utils.UserInfoTools;

import android.databinding.ObservableField;
import app.ui.binding2.AvatarBinding;
import app.util.ByteUtils;

public class UserInfoPresenter extends BasePresenter {

    public AvatarBinding userInfo;
    public ObservableField<String> mobile = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> username = new ObservableField<>();

    public UserInfoPresenter(Activity activity, AvatarBinding userInfo, SharePanelModel context) {
        super(context, activity);
        this.userInfo = userInfo;
        loadUserInfo(activity);
    }

    /**
     * Public, so it can run again to read the stored values into the same fields.
     */
    public void loadUserInfo(Context context) {

        mobile.set(UserInfoTools.getMobile(context));
        email.set(UserInfoTools.getEmail(context));
        username.set(UserInfoTools.getUsername(context));
        ByteUtils.loadImage(userInfo.avatarView, UserInfoTools.getUserAvatar(context), R.drawable.avatar);
    }
}
