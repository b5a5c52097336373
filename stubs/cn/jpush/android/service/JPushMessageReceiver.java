// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver, not served): hands the operation results
// that arrive as intents (action "cn.jpush.android.intent.RECEIVE_MESSAGE", extra "operation" = alias, check_tag,
// mobile_number or tag) to the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

import java.util.HashSet;
import java.util.Set;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = new JPushMessage();
        message.alias = intent.getStringExtra("alias");
        message.mobileNumber = intent.getStringExtra("mobile_number");
        message.errorCode = intent.getIntExtra("error_code", 0);
        message.sequence = intent.getIntExtra("sequence", 0);
        String[] tags = intent.getStringArrayExtra("tags");
        if (tags != null) {
            Set<String> set = new HashSet<>();
            for (String tag : tags) {
                set.add(tag);
            }
            message.tags = set;
        }
        String operation = intent.getStringExtra("operation");
        if ("alias".equals(operation)) {
            onAliasOperatorResult(context, message);
        } else if ("check_tag".equals(operation)) {
            onCheckTagOperatorResult(context, message);
        } else if ("mobile_number".equals(operation)) {
            onMobileNumberOperatorResult(context, message);
        } else if ("tag".equals(operation)) {
            onTagOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
