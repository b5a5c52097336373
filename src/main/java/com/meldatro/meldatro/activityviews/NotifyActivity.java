package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.response.NewMessageResponse;

import app.ui.binding2.LockPatternBinding;
import app.device.control.SharePanelModel;
import app.device.ui.BaseActivity;

public class NotifyActivity extends BaseActivity {

    public LockPatternBinding binding;


    public NewMessageResponse newMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notify);

        SharePanelModel header = createConfirmDialog(getString(R.string.notify));
        // door-open reminders (OpenDoorNotifyActivity) are set from the message centre
        header.setSubtitleWithListener(getString(R.string.lock_notify), new SharePanelModel.ConfirmListener() {
            @Override
            public void onSelected() {
                BaseActivity.launch(NotifyActivity.this, OpenDoorNotifyActivity.class);
            }
        });
        binding.setViewModel(header);
        // The launching intent must carry a "bundle" extra that holds a NewMessageResponse under
        // "MessageList". Without it, this line throws.
        newMessage = (NewMessageResponse) getIntent().getBundleExtra("bundle").getSerializable("MessageList");

        // A badge is shown only for a nonzero count. Appending "" turns the count into text,
        // because setText with an int expects a resource id.
        if (newMessage.getSysMessage()!=0){
            binding.dotThree.setVisibility(View.VISIBLE);
            binding.dotThree.setText(newMessage.getSysMessage()+"");
        }
        if (newMessage.getKeyMessage()!=0){
            binding.dotOne.setVisibility(View.VISIBLE);
            binding.dotOne.setText(newMessage.getKeyMessage()+"");
        }
        if (newMessage.getSubMessage()!=0){
            binding.dotTwo.setVisibility(View.VISIBLE);
            binding.dotTwo.setText(newMessage.getSubMessage()+"");
        }
    }

    public void onClick(View view) {
        int messageType;
        // Each row goes with one message type and one badge: type 1 with the system count, 0 with
        // the key count, 2 with the subscription count. The badge is only hidden on screen.
        switch (view.getId()) {
            case R.id.rl_bind_device:
                messageType = 1;
                MessageListActivity.start(NotifyActivity.this, messageType);
                binding.dotThree.setVisibility(View.GONE);
                break;
            case R.id.rl_device:
                messageType = 0;
                binding.dotOne.setVisibility(View.GONE);
                MessageListActivity.start(NotifyActivity.this, messageType);
                break;
            case R.id.rl_history:
                messageType = 2;
                binding.dotTwo.setVisibility(View.GONE);
                MessageListActivity.start(NotifyActivity.this, messageType);
                break;
            default:
                break;

        }

    }
}
