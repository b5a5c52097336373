package net.gardanex;

import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.meldatro.meldatro.net.Constant;

import app.util.Toast2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * 云端接口回调：onSuccess 收到数据；服务器返回错误码时 onFail；网络 / 解析等异常时 onException；结束时 onFinish
 */
public abstract class ApiCallback<T> implements Observer<T> {

    /** 网络、解析等非服务器错误 */
    public static class ApiException extends net.gardanex.ApiException {
        public ApiException(int errorCode, String msg) {
            super(errorCode, msg);
        }
    }

    public Disposable disposable;

    public ApiCallback() {
    }

    public abstract void onSuccess(T result);

    /** 服务器返回的错误码，默认提示错误信息 */
    public void onFail(int errCode, String msg) {
        Toast2.show(msg, Toast.LENGTH_SHORT);
    }

    /** 网络或数据异常，默认提示异常信息 */
    public void onException(ApiException e) {
        Toast2.show(e.getMessage(), Toast.LENGTH_SHORT);
    }

    /** 请求结束（成功或失败之后） */
    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ServerException) {
            ServerException se = (ServerException) e;
            onFail(se.errorCode, messageOf(se));
        } else if (e instanceof TokenException) {
            onFail(Constant.TOKEN_EXPIRED, messageOf(e));
        } else if (e instanceof ApiException) {
            onException((ApiException) e);
        } else if (e instanceof net.gardanex.ApiException) {
            onException(new ApiException(((net.gardanex.ApiException) e).errorCode, messageOf(e)));
        } else if (e instanceof NetworkException) {
            onException(new ApiException(((NetworkException) e).errorCode, messageOf(e)));
        } else if (e instanceof HttpException) {
            onException(new ApiException(((HttpException) e).code(), e.getMessage()));
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(new ApiException(Constant.NETWORK_ERROR, e.getMessage()));
        } else if (e instanceof InterruptedIOException) {
            onException(new ApiException(Constant.TIMEOUT_ERROR, e.getMessage()));
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            onException(new ApiException(Constant.PARSE_ERROR, e.getMessage()));
        } else if (e instanceof IOException) {
            onException(new ApiException(Constant.NETWORK_ERROR, e.getMessage()));
        } else {
            onException(new ApiException(Constant.UNKNOWN_ERROR, String.valueOf(e)));
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    /** 服务器给出的信息保存在 cause 中 */
    private static String messageOf(Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null && cause.getMessage() != null && !cause.getMessage().isEmpty()) {
            return cause.getMessage();
        }
        return e.getMessage();
    }
}
