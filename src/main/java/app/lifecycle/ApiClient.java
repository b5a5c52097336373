/*
 * Posts a parameter map to the btPostData endpoint with RxJava, subscribing on the IO scheduler
 * and observing on the Android main thread. Both post methods bind the subscription to the
 * activity through bindToLifecycle, so it ends when that activity reaches the matching lifecycle
 * end event. getInstance lazily creates one shared instance.
 */
package app.lifecycle;

import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BaseActivity;
import app.util.ByteUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ApiClient {
    public static ApiClient instance;

    /**
     * Double-checked creation: the inner null test under the class lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Every outcome handler is empty, so results are discarded. The weak reference is dereferenced
     * at once, so the activity must still be reachable when this is called.
     */
    public void postData(WeakReference<BaseActivity> weakReference, Map<String, Object> postParams) {
        RetrofitHelper.getApiService().btPostData(postParams)
                .compose(weakReference.get().<CommonResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new net.gardanex.ApiCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse model) {

                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }

                    @Override
                    public void onException(ApiException e) {

                    }
                });
    }


    /**
     * Adds ByteUtils.loadingTransformer for the activity. onComplete fires on success, failure and
     * exception alike, so it signals only that the request ended, not how.
     */
    public void postDataWithCallback(WeakReference<BaseActivity> weakReference, Map<String, Object> postParams, final ApiCallback callback) {
        RetrofitHelper.getApiService().btPostData(postParams)
                .compose(ByteUtils.<CommonResponse>loadingTransformer(weakReference.get()))
                .compose(weakReference.get().<CommonResponse>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new net.gardanex.ApiCallback<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse model) {
                        callback.onComplete();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        callback.onComplete();
                    }

                    @Override
                    public void onException(ApiException e) {
                        callback.onComplete();
                    }
                });
    }


    public interface  ApiCallback {

        void onComplete ();
    }
}
