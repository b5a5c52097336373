/*
 * Binds a user profile layout to a UserInfoPresenter. Three ObservableField<String> members of the
 * presenter fill three text views, and the presenter's context object becomes the model of an
 * included toolbar header. Four local fields are observed: 0 is the email field, 1 mobile, 2 the
 * presenter itself and 3 username, with dirty bits 0x1, 0x2, 0x4 and 0x8, plus 0x10 for a full
 * invalidation. executeBindings checks per view which bits affect it, so one field change updates
 * only its own view.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.device.control.SharePanelModel;
import app.device.control.UserInfoPresenter;
import app.ui.binding.ToolbarBinding;

public class UserProfileBinding extends AvatarBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);

    public static final SparseIntArray VIEW_IDS;

    static {
        // The header include is at slot 4 of the 14 slots; VIEW_IDS fixes the avatar, rows, arrows
        // and the tv_logout view at slots 5 to 13.
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{4}, new int[]{R.layout.header_with_btn_layout});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_avatar, 5);
        VIEW_IDS.put(R.id.rl_username, 6);
        VIEW_IDS.put(R.id.iv_arrow1, 7);
        VIEW_IDS.put(R.id.rl_change_mobile, 8);
        VIEW_IDS.put(R.id.iv_arrow2, 9);
        VIEW_IDS.put(R.id.iv_arrow4, 10);
        VIEW_IDS.put(R.id.rl_change_pwd, 11);
        VIEW_IDS.put(R.id.iv_arrow3, 12);
        VIEW_IDS.put(R.id.tv_logout, 13);
    }

    public long mDirtyFlags;
    public final ToolbarBinding headerBinding;
    public final LinearLayout rootLayout;
    public final TextView tvUsername;
    public final TextView tvMobile;
    public final TextView tvLogout;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 13, the tv_logout view, goes to the superclass; this class's own tvLogout field is
        // the tagged text view at slot 3, which is the one executeBindings writes.
        super(bindingComponent, root, 4
                , (ImageView) bindings[7]// ivArrow1
                , (ImageView) bindings[9]// ivArrow2
                , (ImageView) bindings[12]// ivArrow3
                , (ImageView) bindings[10]// ivArrow4
                , (CircleImageView) bindings[5]// ivAvatar
                , (RelativeLayout) bindings[8]// rlChangeMobile
                , (RelativeLayout) bindings[11]// rlChangePwd
                , (RelativeLayout) bindings[6] // rlUserName
                , (TextView) bindings[13]// tvLogout
        );
        this.mDirtyFlags = -1L;
        this.headerBinding = (ToolbarBinding) bindings[4];
        setContainedBinding(this.headerBinding);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUsername = (TextView) bindings[1];
        this.tvUsername.setTag((Object) null);
        this.tvMobile = (TextView) bindings[2];
        this.tvMobile.setTag((Object) null);
        this.tvLogout = (TextView) bindings[3];
        this.tvLogout.setTag((Object) null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone passes every mask in executeBindings, so invalidation rebinds all three
            // texts and the header.
            this.mDirtyFlags = 16L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNickname(fieldId);
            case 1:
                return onChangeMobile(fieldId);
            case 2:
                return onChangeUser(fieldId);
            case 3:
                return onChangeLogout(fieldId);
        }
        return false;
    }

    /**
     * Each onChange method handles only fieldId 0; other property ids from the observed object are
     * ignored and return false.
     */
    public final boolean onChangeUser(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeNickname(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMobile(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLogout(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String userNicknameValue1 = null;
        SharePanelModel userModelValue1NullUserModel = null;
        java.lang.String userMobileValue1 = null;
        java.lang.String stringUserNameTvLogAndroidStringLogout = null;
        UserInfoPresenter userUser = this.user;

        // 0x1f is the union of all bits. Each inner mask combines one field's bit with 0x4
        // (presenter replaced) and 0x10 (invalidate). For example, a mobile change sets 0x2, which
        // passes 0x16 but not 0x14, 0x15 or 0x1c, so only tvMobile is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x14L) != 0) {

                if (userUser != null) {
                    userModelValue1NullUserModel = userUser.getContext();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> userNickname = null;
                if (userUser != null) {
                    userNickname = userUser.email;
                }
                // Re-registering on each pass moves the listener to whatever email field the
                // current presenter holds, or drops it when the presenter is null.
                updateRegistration(0, userNickname);
                if (userNickname != null) {
                    // This value comes from the presenter's email field and is written to tvLogout
                    // below.
                    stringUserNameTvLogAndroidStringLogout = userNickname.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<String> userMobile = null;
                if (userUser != null) {
                    userMobile = userUser.mobile;
                }
                updateRegistration(1, userMobile);
                if (userMobile != null) {
                    userMobileValue1 = userMobile.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> userName = null;
                if (userUser != null) {
                    userName = userUser.username;
                }
                // Field 3 tracks the username observable; its value is written to tvUsername.
                updateRegistration(3, userName);
                if (userName != null) {
                    userNicknameValue1 = userName.get();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // With a null presenter the header gets a null model and all three texts are set to
            // null.
            this.headerBinding.setModel(userModelValue1NullUserModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.tvUsername, userNicknameValue1);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.tvMobile, userMobileValue1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvLogout, stringUserNameTvLogAndroidStringLogout);
        }
        // Runs after setModel, so the header binds the model set in this pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3, the id setUser notifies, is handled.
        if (variableId == 3) {
            setUser((UserInfoPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUser(UserInfoPresenter User) {
        // The presenter is local field 2, so onChangeUser sets the same 0x4 bit that this setter
        // does.
        updateRegistration(2, User);
        this.user = User;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
