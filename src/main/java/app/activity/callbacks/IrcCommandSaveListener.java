/*
 * Saves a learned IRC button in two stages. onConfirm takes the name typed into the dialog, sends
 * the learner's bytes over the screen's connection and marks the screen as saving. The static
 * upload, called separately, posts the remote id, the name and the code held in the launch bundle
 * to the server, and closes the screen on success.
 */
package app.activity.callbacks;

import android.app.Dialog;
import android.text.TextUtils;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.IrcButtonTestActivity;

import com.meldatro.meldatro.net.common.RetrofitHelper;

import net.gardanex.ApiCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IrcCommandSaveListener implements BaseDialog.TextCallback {

    public final IrcButtonTestActivity activity;

    public IrcCommandSaveListener(IrcButtonTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, String str) {
        // A null or empty name returns at once: nothing is sent and no screen state changes.
        if (TextUtils.isEmpty(str)){
            return;
        }
        activity.ircName = str;
        // The sequence is set before toBytes so that the frame sent next carries it.
        activity.learner.setSequence((short) 68);
        activity.saving = true;
        activity.connection.sendData(activity.learner.toBytes());
        // The loading dialog cannot be cancelled by the user; upload's onFinish dismisses it.
        activity.dialogHelper.showLoading("正在保存指令", false);
    }

    /** The gateway kept the code: the button is stored in the cloud under the remote, and the screen closes. */
    public static void upload(IrcButtonTestActivity activity) {
        Map<String, Object> params = new HashMap<>();
        params.put("ircIeee", activity.ircId);
        params.put("commandName", activity.ircName);
        params.put("commandData", activity.launchBundle.getString("extras_irc_code"));
        // bindToLifecycle ties the request to the screen's lifecycle. The call runs on an IO
        // thread and its callbacks run on the main thread.
        RetrofitHelper.getApiService().ircDataUpload(params)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        activity.finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        activity.dialogHelper.dismissLoading();
                    }
                });
    }
}
