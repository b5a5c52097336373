package core.kit.app.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AppUpdateActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Receives the downloaded app package: saves and installs it, or reports the failure.
 */
public class ApkDownloadCallback implements Observer<ResponseBody> {
    public final AppUpdateActivity activity;

    public ApkDownloadCallback(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        AppUpdateActivity.handleDownloadedApk(activity, body);
    }

    @Override
    public void onError(Throwable e) {
        AppUpdateActivity.setStatusText(activity, activity.getString(R.string.version_net_failed));
    }

    @Override
    public void onComplete() {
    }
}
