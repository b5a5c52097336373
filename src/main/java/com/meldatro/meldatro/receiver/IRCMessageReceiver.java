/*
 * Broadcast receiver whose constructor and onReceive are both empty, so every broadcast delivered
 * to it is ignored.
 */
package com.meldatro.meldatro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IRCMessageReceiver extends BroadcastReceiver {

    public IRCMessageReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
