package core.kit.app.callback;

import com.meldatro.meldatro.activityviews.ProfileActivity;

import io.reactivex.functions.Consumer;
import okhttp3.MultipartBody;

import java.util.List;

/**
 * Uploads the avatar parts as the user's new icon.
 */
public class AvatarPartsMapper implements Consumer<List<MultipartBody.Part>> {
    public final ProfileActivity activity;

    public AvatarPartsMapper(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(List<MultipartBody.Part> parts) {
        activity.uploadAvatar(parts);
    }
}
