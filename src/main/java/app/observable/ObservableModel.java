package app.observable;

import android.databinding.BaseObservable;

import app.autoopen.AutoOpenManager;

/**
 * Base of the presenters and item models bound to layouts: an observable that can read app strings.
 */
public class ObservableModel extends BaseObservable {

    public String getString(int resId) {
        return AutoOpenManager.getAppContext().getString(resId);
    }
}
