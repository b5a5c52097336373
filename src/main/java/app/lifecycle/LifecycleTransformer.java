/*
 * Applies one threading and lifetime policy to any Observable passed through compose. Subscription
 * work runs on the IO scheduler and results arrive on the Android main thread. The stream is bound
 * to the given activity until it reaches DESTROY.
 */
package app.lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class LifecycleTransformer implements ObservableTransformer {
  public final RxAppCompatActivity provider;

  public LifecycleTransformer(RxAppCompatActivity provider) {
    this.provider = provider;
  }

  @Override public ObservableSource apply(Observable upstream) {
    return upstream.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .compose(provider.bindUntilEvent(ActivityEvent.DESTROY));
  }
}
