/*
 * Shows the content and creation time of one message. The message is a Serializable MessageBean
 * stored under "message" in a Bundle extra named "bundle".
 */
package com.meldatro.meldatro.activityviews;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.widget.TextView;

import app.ui.binding2.KeyValueBinding;
import app.device.ui.BaseActivity;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.MessageBean;

/**
 * @classname: 信息详情
 */
public class MessageActivity extends BaseActivity {
    public KeyValueBinding binding;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message);
        // Title bar model with a fixed title.
        binding.setModel(createConfirmDialog("消息详情"));
        // The caller must supply both the "bundle" extra and the message inside it, because both
        // are used directly.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        MessageBean fileData = (MessageBean) bundle.getSerializable("message");
        ((TextView) findViewById(R.id.key_name)).setText(fileData.getContent());
        ((TextView) findViewById(R.id.tv_operate)).setText(fileData.getCreateTime());
    }
}
