package app.activity.callbacks;

import android.app.Dialog;
import android.content.Intent;

import com.meldatro.meldatro.activityviews.KeyShareLogActivity;
import com.meldatro.meldatro.activityviews.ShowSharePwdActivity;

import dialog.BaseDialog;

public class KeyShareSharePwdOpener implements BaseDialog.ButtonCallback {
    public final KeyShareLogActivity activity;

    public KeyShareSharePwdOpener(KeyShareLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(Dialog dialog) {
        Intent intent = d.f.b.d0.a_2.a(KeyShareLogActivity.getHostContext(this.activity), ShowSharePwdActivity.class, this.activity.deviceInfo);
        this.activity.startActivity(intent);
    }
}
