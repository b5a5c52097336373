package app.thirdparty.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import app.util.Logger;

/**
 * 极光推送别名、标签和手机号操作结果的处理
 */
public class PushOperatorHandler {
    public static final String TAG = "PushOperatorHandler";
    public static PushOperatorHandler instance;

    public static synchronized PushOperatorHandler getInstance() {
        if (instance == null) {
            instance = new PushOperatorHandler();
        }
        return instance;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias " + message.getAlias(), message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag " + message.getTags(), message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number " + message.getMobileNumber(), message);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags " + message.getTags(), message);
    }

    public void log(String operation, JPushMessage message) {
        Logger.debug(TAG, operation + " seq " + message.getSequence() + (message.getErrorCode() == 0 ? " ok" : " failed, code " + message.getErrorCode()));
    }
}
