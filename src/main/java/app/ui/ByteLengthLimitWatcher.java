/*
 * Removes listed punctuation and leading spaces from an EditText and caps its encoded byte length.
 * When the cap is exceeded, it shows a toast and reverts to the text from before the edit.
 */
package app.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meldatro.net.R;

import app.lifecycle.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制输入框的name 字节长度
 */
public class ByteLengthLimitWatcher implements TextWatcher {

    public Context context;
    public EditText editText;
    public int maxBytes;
    public String previousText = "";
    public String tooLongMessage;
    public ByteLengthLimitWatcher(EditText editText) {
        // The default cap is 18 bytes. In UTF-8, six CJK characters at 3 bytes each fit, while a
        // seventh makes 21 bytes and is rejected.
        this(editText, 18, editText.getContext().getString(R.string.key_name_too_long));
    }

    public ByteLengthLimitWatcher(EditText editText, int maxBytes, String tooLongMessage) {
        this.editText = editText;
        this.maxBytes = maxBytes;
        this.context = this.editText.getContext();
        this.tooLongMessage = tooLongMessage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String oldText = editText.getText().toString();
        String newText = new String(oldText);
        // Strip special characters, then leading spaces
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\n\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(newText);
        newText = m.replaceAll("");
        if (newText.length()!=1 || !newText.equals(" ")){
            while (newText.startsWith(" ")) {
                newText = newText.substring(1);
            }
        } else {
            newText = "";
        }
        // getBytes uses the platform default charset, so the limit counts encoded bytes, not
        // characters.
        if (newText.getBytes().length > maxBytes) {
            ToastUtils.showToast(context, tooLongMessage);
            newText = previousText;
        }

        // setText fires this watcher again. Comparing first means the second pass finds the text
        // already clean and does not call setText again.
        if (!oldText.equals(newText)) {
            editText.setText(newText);
        }

        // The cursor moves to the end of the text, including after a revert.
        editText.setSelection(newText.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
