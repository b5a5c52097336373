/*
 * RxJava transformer that closes the manager's loading dialog once the wrapped stream terminates
 * or is disposed. The activity is held through a WeakReference, and the dismiss only happens while
 * that activity still exists and is not finishing. Both subscribe hooks are empty and leave the
 * stream unchanged.
 */
package lifecycle;

import android.app.Activity;

import dialog.DialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public final class DialogDismissTransformer implements ObservableTransformer {
    /**
     * A weak reference, so this transformer does not keep the activity reachable.
     */
    public final WeakReference activityRef;
    public final DialogManager dialogManager;

    public DialogDismissTransformer(WeakReference activityRef, DialogManager dialogManager) {
        this.activityRef = activityRef;
        this.dialogManager = dialogManager;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {}
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        Activity activity = (Activity) activityRef.get();
                        if (activity != null && !activity.isFinishing()) {
                            dialogManager.dismissLoading();
                        }
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {}
                });
    }
}
