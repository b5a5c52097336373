/*
 * Observable row model for a share log entry, which is either an app key share or a one-time
 * password. updateStatus sets the name, icon, loading flag and status text from the entry. For a
 * key share it also registers a Realm change listener, which reruns updateStatus whenever the
 * stored log changes while it is still valid.
 */
package app.device.control;

import android.content.Context;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.meldatro.db.model.SortableShareLog;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableBoolean;

public class ShareStatusModel {

    public Context context;
    public DeviceInfo deviceInfo;
    public SortableShareLog shareLog;

    public KeyShareLog keyShareLog;
    public OneTimePwd oneTimePwd;

    public ObservableField<String> keyName = new ObservableField<>("");
    public ObservableInt icon = new ObservableInt(R.drawable.icon_wechat_key_share);
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableField<String> statusText = new ObservableField<>("");

    /**
     * The changed object passed in is not read; the fields are rebuilt from keyShareLog.
     */
    public io.realm.RealmChangeListener logChangeListener = new io.realm.RealmChangeListener() {
        @Override
        public void onChange(Object o) {
            KeyShareLog log = (KeyShareLog) o;
            // An invalid Realm object is skipped so that its getters are not called.
            if (keyShareLog.isValid()) {
                updateStatus();
            }
        }
    };

    public ShareStatusModel(Context context, DeviceInfo deviceInfo, SortableShareLog shareLog) {
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.shareLog = shareLog;
        updateStatus();
    }

    public final void updateStatus() {
        // Any entry that is not a KeyShareLog is cast to OneTimePwd. A null shareLog sets neither
        // field, so nothing below changes.
        if (shareLog instanceof KeyShareLog) {
            keyShareLog = (KeyShareLog) shareLog;
        } else {
            oneTimePwd = (OneTimePwd) shareLog;
        }

        if (keyShareLog != null) {
            // The listener is registered on every call, including the calls that the listener
            // itself triggers.
            keyShareLog.addChangeListener(logChangeListener);
            loading.set(false);
            icon.set(R.drawable.icon_app_key_share);
            keyName.set(keyShareLog.getKeyName());
            // The checks run in this order and the first match wins. A loading status only turns
            // on the spinner and keeps the previous text, and a status that matches none of the
            // checks also keeps it.
            if (keyShareLog.isUnused()) {
                statusText.set(context.getString(R.string.no_use));
            } else if (keyShareLog.isKeyNotFound()) {
                statusText.set(context.getString(R.string.no_found));
            } else if (keyShareLog.isKeyUsed()) {
                statusText.set(context.getString(R.string.used));
            } else if (keyShareLog.isKeyAcquired()) {
                statusText.set(context.getString(R.string.acquired));
            } else if (keyShareLog.isKeyNotAcqired()) {
                statusText.set(context.getString(R.string.not_acquired));
            } else if (keyShareLog.isKeyStatusLoading()) {
                loading.set(true);
            } else if (keyShareLog.isKeyStatusError()) {
                statusText.set(context.getString(R.string.get_key_status_failed));
            }
        } else {
            if (oneTimePwd != null) {
                keyName.set(oneTimePwd.getPwd());
                icon.set(R.drawable.icon_log_one_time_pwd);
                // "SHARED" shows as unused and "USED" as used; any other status leaves the text as
                // it was.
                if (oneTimePwd.getStatus().equals("SHARED")) {
                    statusText.set(context.getString(R.string.no_use));
                } else if (oneTimePwd.getStatus().equals("USED")) {
                    statusText.set(context.getString(R.string.used));
                }
            }
        }
    }

}
