package core.kit.app.callback;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.ProfileActivity;

import dialog.BaseBottomDialog;
import dialog.DialogViewBinder;
import dialog.DialogViewHolder;

/**
 * Avatar source picker (album / camera / cancel) of the profile screen.
 */
public class PickerCallback implements DialogViewBinder {
    public final ProfileActivity activity;

    public PickerCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindView(DialogViewHolder holder, BaseBottomDialog dialog) {
        activity.bindPickerOptions(R.id.tv_album, holder, dialog);
        activity.bindPickerOptions(R.id.tv_photo, holder, dialog);
        activity.bindPickerOptions(R.id.tv_cancel, holder, dialog);
    }
}
