/*
 * Wraps one account key for a data-bound list row; the icon observable starts at the key-item
 * drawable, and the passed Context is not stored.
 */
package app.device.control;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ObservableInt;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.AccountKeyBean;

public class AccountKeyItemModel extends BaseObservable {
    public AccountKeyBean accountKey;
    public ObservableInt iconResource = new ObservableInt(R.drawable.icon_key_item);

    public AccountKeyItemModel(Context context, AccountKeyBean accountKey) {
        this.accountKey = accountKey;

    }
}
