package com.meldatro.meldatro.net.download;

import com.meldatro.meldatro.net.common.RetrofitHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.util.Map;

/** 下载升级包（sys/updatePackage），可取消 */
public class RxDownloadManager {

    public Disposable disposable;

    public void download(Map<String, Object> params, final Observer<ResponseBody> callback) {
        cancelDownload();
        RetrofitHelper.getApiService().downloadFile(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        callback.onNext(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable = null;
                        callback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                        callback.onComplete();
                    }
                });
    }

    public void cancelDownload() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
