package core.kit.app.callback;

import com.meldatro.meldatro.activityviews.ProfileActivity;

import io.reactivex.functions.Function;
import okhttp3.MultipartBody;

import java.util.List;

/**
 * Cropped avatar file -> the multipart form parts of the upload.
 */
public class AvatarCompressor implements Function<String, List<MultipartBody.Part>> {
    public final ProfileActivity activity;

    public AvatarCompressor(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<MultipartBody.Part> apply(String path) {
        return activity.buildAvatarParts(path);
    }
}
