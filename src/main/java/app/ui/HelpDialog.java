/*
 * Tips-styled dialog that shows the help layout and puts message into its text view.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.meldatro.net.R;

public class HelpDialog extends Dialog {

    public String message;
    public TextView contentView;

    public HelpDialog(Context context) {
        super(context, R.style.TipsDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_mokey_help);
        super.onCreate(savedInstanceState);
        contentView = (TextView)findViewById(R.id.tv_content);

        // onCreate runs once, so message must be set before the dialog is first shown. An empty or
        // null message leaves the layout's text unchanged.
        if (!TextUtils.isEmpty(this.message) && this.contentView!=null ) {
            contentView.setText(message);
        }
    }

}
