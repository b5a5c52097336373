package app.device.control;

import android.app.Activity;
import android.content.Context;

import com.meldatro.net.R;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.observable.ObservableString;
import app.ui.binding2.AvatarBinding;
import app.util.bytes.ByteUtils;

public class UserInfoPresenter extends BasePresenter {

    public AvatarBinding userInfo;
    public ObservableString<String> mobile = new ObservableString<>();
    public ObservableString<String> email = new ObservableString<>();
    public ObservableString<String> username = new ObservableString<>();

    public UserInfoPresenter(Activity activity, AvatarBinding userInfo, SharePanelModel context) {
        super(context, activity);
        this.userInfo = userInfo;
        loadUserInfo(activity);
    }

    public void loadUserInfo(Context context) {

        mobile.set(UserInfoTools.getMobile(context));
        email.set(UserInfoTools.getEmail(context));
        username.set(UserInfoTools.getUsername(context));
        ByteUtils.loadImage(userInfo.avatarView, UserInfoTools.getUserAvatar(context), R.drawable.avatar);
    }
}
