package app.activity.callbacks;

import android.app.Dialog;
import android.text.TextUtils;

import dialog.BaseDialog;

import com.meldatro.meldatro.activityviews.IrcButtonTestActivity;

import net.valroza.SocketManager;

public class IrcCommandSaveListener implements BaseDialog.TextCallback {

    public final IrcButtonTestActivity activity;

    public IrcCommandSaveListener(IrcButtonTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, String str) {
        if (TextUtils.isEmpty(str)){
            return;
        }
        activity.ircName = str;
        activity.learner.setSequence((short) 68);
        SocketManager sessionManager = activity.sessionManager;
        activity.learner.toBytes();
        sessionManager.onPause();
        activity.dialogHelper.showLoading("正在保存指令", false);
    }
}
