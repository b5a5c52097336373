package com.meldatro.meldatro.net.token;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldatro.library.net.bean.RefreshTokenResponse;
import com.meldatro.meldatro.db.model.ServerKey;
import com.meldatro.meldatro.module.request.RefreshTokenRequest;
import com.meldatro.meldatro.module.response.BaseResponseBean;
import com.meldatro.meldatro.net.Constant;

import app.util.ByteUtils;
import app.util.RequestSigner;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import net.gardanex.ServerException;
import net.gardanex.TokenException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 云端接口代理：Retrofit（OkHttp、Gson、RxJava2）；每次调用带上当前令牌；
 * 令牌过期时调用 pubs/user/refresh_token 刷新后重试，刷新被拒绝时通知 IGlobalManager.logout()
 */
public class MeldatroApiProxy {

    /** 刷新令牌接口 */
    public interface TokenService {
        @FormUrlEncoded
        @POST("pubs/user/refresh_token")
        Observable<RefreshTokenResponse> refreshToken(@FieldMap Map<String, Object> params);
    }

    public static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // 数据库基类的内部字段不参与 JSON
                    return f.getDeclaringClass().getName().startsWith("io.realm");
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    @SuppressWarnings("unchecked")
    public <T> T getApiService(Class<T> tClass, String url, IGlobalManager manager) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(new ResponseConverterFactory(GSON))
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        T service = retrofit.create(tClass);
        TokenService tokenService = retrofit.create(TokenService.class);
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class<?>[]{tClass},
                new TokenHandler(service, tokenService, manager));
    }

    /** 当前登录令牌（未登录时为空） */
    public static String currentToken() {
        try {
            ServerKey serverKey = ByteUtils.findFirst(ServerKey.class);
            return serverKey == null ? null : serverKey.getToken();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** puts the token into the call's parameter maps and its @Part("token") body */
    static void putToken(Method method, Object[] args, String token) {
        if (args == null || token == null || token.isEmpty()) {
            return;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Map) {
                //noinspection unchecked
                ((Map<String, Object>) args[i]).put("token", token);
            }
            for (Annotation a : annotations[i]) {
                if (a instanceof Part && "token".equals(((Part) a).value())) {
                    args[i] = RequestBody.create(MediaType.parse("multipart/form-data"), token);
                }
            }
        }
    }

    static class TokenHandler implements InvocationHandler {
        final Object service;
        final TokenService tokenService;
        final IGlobalManager manager;

        TokenHandler(Object service, TokenService tokenService, IGlobalManager manager) {
            this.service = service;
            this.tokenService = tokenService;
            this.manager = manager;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            putToken(method, args, currentToken());
            if (method.getReturnType() != Observable.class || "refreshToken".equals(method.getName())) {
                return call(method, args);
            }
            final AtomicBoolean refreshed = new AtomicBoolean(false);
            return Observable.defer(() -> (ObservableSource<?>) callChecked(method, args))
                    .retryWhen((Function<Observable<Throwable>, ObservableSource<?>>) errors -> errors.flatMap(e -> {
                        if (e instanceof TokenException && refreshed.compareAndSet(false, true)) {
                            return refresh().map(token -> {
                                putToken(method, args, token);
                                return token;
                            });
                        }
                        return Observable.error(e);
                    }));
        }

        Object call(Method method, Object[] args) throws Throwable {
            try {
                return method.invoke(service, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        Object callChecked(Method method, Object[] args) throws Exception {
            try {
                return call(method, args);
            } catch (Exception | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }

        /** 刷新令牌；成功时保存新令牌，被拒绝时退出登录 */
        Observable<String> refresh() {
            return Observable.defer(() -> tokenService.refreshToken(RequestSigner.toMap(new RefreshTokenRequest())))
                    .map(response -> {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> manager.tokenRefresh(response));
                        return response.getToken();
                    })
                    .onErrorResumeNext((Function<Throwable, ObservableSource<String>>) error -> {
                        if (error instanceof ServerException || error instanceof TokenException) {
                            AndroidSchedulers.mainThread().scheduleDirect(manager::logout);
                            int code = error instanceof ServerException ? ((ServerException) error).errorCode : Constant.NOT_LOGIN;
                            return Observable.error(new ServerException(code,
                                    error.getCause() != null ? error.getCause().getMessage() : error.getMessage()));
                        }
                        return Observable.error(error);
                    });
        }
    }

    /**
     * 解析云端响应 {"error_code":0,"message":"","data":{...}}：错误码非 0 时抛出 ServerException
     * （令牌过期抛出 TokenException），否则把 data（没有 data 时整个对象）转换成接口声明的类型
     */
    static class ResponseConverterFactory extends Converter.Factory {
        final Gson gson;

        ResponseConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return (Converter<ResponseBody, Object>) body -> convert(body, type);
        }

        Object convert(ResponseBody body, Type type) throws IOException {
            try {
                JsonElement root = new JsonParser().parse(body.charStream());
                if (!root.isJsonObject()) {
                    return gson.fromJson(root, type);
                }
                JsonObject object = root.getAsJsonObject();
                int code = object.has("error_code") && !object.get("error_code").isJsonNull()
                        ? object.get("error_code").getAsInt() : Constant.SUCCESS;
                String message = object.has("message") && !object.get("message").isJsonNull()
                        ? object.get("message").getAsString() : "";
                if (code == Constant.TOKEN_EXPIRED) {
                    throw new TokenException(code, message);
                }
                if (code != Constant.SUCCESS) {
                    throw new ServerException(code, message);
                }
                JsonElement data = object.get("data");
                if (data == null || data.isJsonNull()) {
                    data = object;
                }
                Object result = gson.fromJson(data, type);
                if (result == null) {
                    result = gson.fromJson(new JsonObject(), type);
                }
                if (result instanceof BaseResponseBean) {
                    ((BaseResponseBean) result).error_code = code;
                    ((BaseResponseBean) result).message = message;
                }
                return result;
            } finally {
                body.close();
            }
        }
    }
}
