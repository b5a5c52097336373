/*
 * Edits the user's display name. The input starts with the stored username and the cursor at its
 * end. Any later edit enables the submit button through the TextWatcher methods. On save, the
 * trimmed name is checked and then sent with userId and the device language to setUserInfo.
 * ChangeUserInfoCallback receives the new name along with the reply.
 */
package com.meldatro.meldatro.activityviews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.net.common.MeldatroApiService;
import com.meldatro.meldatro.net.common.RetrofitHelper;
import com.meldatro.meldatro.utils.UserInfoTools;

import app.util.ByteUtils;
import app.device.ui.BaseActivity;
import app.activity.callbacks.ChangeUserInfoCallback;
import app.ui.binding2.SubmitInputBinding;
import app.util.LogUtils;

import java.util.Locale;
import java.util.Map;

public class ChangeUserInfoActivity extends BaseActivity implements TextWatcher {

    public SubmitInputBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_user_info);

        // The title comes from the username string resource.
        binding.setModel(createConfirmDialog(getString(R.string.username)));

        String username = UserInfoTools.getUsername(this);
        binding.inputText.setText(username);
        // The listener is added after setText, so filling in the stored name does not count as an
        // edit and does not enable the button.
        binding.inputText.addTextChangedListener(this);
        // The stored name's length equals the length of the text just set, so this puts the cursor
        // at the end.
        binding.inputText.setSelection(username.length());
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_save:
            // Trimming runs before the rule check, so "  Ann " is checked and sent as "Ann".
            String username = binding.inputText.getText().toString().trim();
            if (!ByteUtils.isValidUsername(username)) {
                showToastRes(R.string.username_rule);
            } else {
                MeldatroApiService service = RetrofitHelper.getApiService();
                Map param = LogUtils.mapOf("userName", username);
                param.put("userId", UserInfoTools.getUserId(this));
                // Sends only the language code of the default locale, such as "en" or "zh", not
                // the country.
                param.put("language", Locale.getDefault().getLanguage());
                service.setUserInfo(param)
                        .compose(bindToLifecycle())
                        .compose(ByteUtils.loadingTransformer(this, getString(R.string.loading)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ChangeUserInfoCallback(this, username));
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any change, even one that restores the original text, makes the button clickable and gives
     * it the active background. Nothing here turns it off again.
     */
    @Override
    public void afterTextChanged(Editable s) {
        binding.submitButton.setClickable(true);
        binding.submitButton.setBackgroundResource(R.drawable.text_button_background_drawable);
    }
}
