package app.lifecycle;

import com.meldatro.meldatro.module.response.CommonResponse;
import com.meldatro.meldatro.net.common.RetrofitHelper;

import app.device.ui.BaseActivity;
import net.api.ApiObserver;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ApiClient {
    public static ApiClient instance;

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

    public void postData(WeakReference<BaseActivity> weakReference, Map<String, Object> postParams) {
        RetrofitHelper.getApiService().btPostData(postParams)
                .a(weakReference.get().lifecycleProvider())
                .b(h.a.v.a_2.a())
                .a(h.a.n.a.a_2.a())
                .a(new ApiObserver<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse model) {

                    }

                    @Override
                    public void onFail(int errorCode, String message) {

                    }

                    @Override
                    public void onException(ApiObserver.ApiException e) {

                    }
                });
    }


    public void postDataWithCallback(WeakReference<BaseActivity> weakReference, Map<String, Object> postParams, final ApiCallback callback) {
        RetrofitHelper.getApiService().btPostData(postParams)
                .a(d.f.b.d0.a_2.a(weakReference.get()))
                .a(weakReference.get().lifecycleProvider())
                .b(h.a.v.a_2.a())
                .a(h.a.n.a.a_2.a())
                .a(new ApiObserver<CommonResponse>() {

                    @Override
                    public void onSuccess(CommonResponse model) {
                        callback.onComplete();
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        callback.onComplete();
                    }

                    @Override
                    public void onException(ApiObserver.ApiException e) {
                        callback.onComplete();
                    }
                });
    }


    public interface  ApiCallback {

        void onComplete ();
    }
}
