package app.core.base.net.interceptor;

import app.util.Logger;
import app.util.ByteUtils;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 描    述：设置缓存
 */

public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        //无网络，强制从缓存读取
        if (!ByteUtils.isNetworkConnected()) {
            // FORCE_CACHE makes OkHttp answer only from cache, returning a 504 response when
            // nothing usable is cached.
            request = request
                    .newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();

            Logger.log("Okhttp","no network");
        }

        Response response = chain.proceed(request);
        // Connectivity is checked again after proceed, so this check can disagree with the earlier
        // one.
        if (ByteUtils.isNetworkConnected()) {//有网络时，超过max-age则请求网络获取数据，否则使用缓存，超过max-stale则请求网络数据
            String cacheControl = request.cacheControl().toString();
            return response
                    .newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }

        return response
                .newBuilder()
                .header("Cache-Control", "public, only-if-cached, max-stale=2419200")
                .removeHeader("Pragma")
                .build();
    }
}
