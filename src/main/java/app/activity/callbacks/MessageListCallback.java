package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.MessageListActivity;

import callback.BooleanCallback;

public class MessageListCallback implements BooleanCallback {
    public final MessageListActivity activity;

    @Override
    public void onValue(boolean value) {
        MessageListActivity.loadHistory(activity, true);
    }

    public MessageListCallback(MessageListActivity paramMessageListActivity) {
        this.activity = paramMessageListActivity;
    }
}
