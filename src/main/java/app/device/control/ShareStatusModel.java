package app.device.control;

import android.content.Context;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.meldatro.db.model.KeyShareLog;
import com.meldatro.meldatro.db.model.OneTimePwd;
import com.meldatro.meldatro.db.model.SortableShareLog;

public class ShareStatusModel {

    public Context context;
    public DeviceInfo deviceInfo;
    public SortableShareLog shareLog;

    public KeyShareLog keyShareLog;
    public OneTimePwd oneTimePwd;

    public a.b.i_2<String> keyName = new a.b.i_2<>("");
    public a.b.j_2 icon = new a.b.j_2(R.drawable.icon_wechat_key_share);
    public a.b.h_2 loading = new a.b.h_2(false);
    public a.b.i_2<String> statusText = new a.b.i_2<>("");

    public h.b.a0 logChangeListener = new h.b.a0() {
        @Override
        public void a(Object o) {
            KeyShareLog log = (KeyShareLog) o;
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
        if (shareLog instanceof KeyShareLog) {
            keyShareLog = (KeyShareLog) shareLog;
        } else {
            oneTimePwd = (OneTimePwd) shareLog;
        }

        if (keyShareLog != null) {
            keyShareLog.addChangeListener(logChangeListener);
            loading.a(false);
            icon.b(R.drawable.icon_app_key_share);
            keyName.a(keyShareLog.getKeyName());
            if (keyShareLog.isUnused()) {
                statusText.a(context.getString(R.string.no_use));
            } else if (keyShareLog.isKeyNotFound()) {
                statusText.a(context.getString(R.string.no_found));
            } else if (keyShareLog.isKeyUsed()) {
                statusText.a(context.getString(R.string.used));
            } else if (keyShareLog.isKeyAcquired()) {
                statusText.a(context.getString(R.string.acquired));
            } else if (keyShareLog.isKeyNotAcqired()) {
                statusText.a(context.getString(R.string.not_acquired));
            } else if (keyShareLog.isKeyStatusLoading()) {
                loading.a(true);
            } else if (keyShareLog.isKeyStatusError()) {
                statusText.a(context.getString(R.string.get_key_status_failed));
            }
        } else {
            if (oneTimePwd != null) {
                keyName.a(oneTimePwd.getPwd());
                icon.b(R.drawable.icon_log_one_time_pwd);
                if (oneTimePwd.getStatus().equals("SHARED")) {
                    statusText.a(context.getString(R.string.no_use));
                } else if (oneTimePwd.getStatus().equals("USED")) {
                    statusText.a(context.getString(R.string.used));
                }
            }
        }
    }

}
