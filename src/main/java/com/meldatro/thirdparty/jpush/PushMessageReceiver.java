/*
 * Receives JPush results for alias, tag-check, mobile-number and tag operations. Each result goes
 * to the shared PushOperatorHandler instance and then to the JPushMessageReceiver base class.
 */
package com.meldatro.thirdparty.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.thirdparty.push.jpush.PushOperatorHandler;

/**
 * 转发极光推送的别名、标签和手机号操作结果
 **/
public class PushMessageReceiver extends JPushMessageReceiver {


    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // The handler gets the result before super runs, so its processing comes first and any
        // exception it throws stops the base handling.
        PushOperatorHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Follows the same handler-then-super order as the other three callbacks.
        PushOperatorHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperatorHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }


}
