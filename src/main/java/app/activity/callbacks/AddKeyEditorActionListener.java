/*
 * Keyboard action listener for the key-adding screen: pressing Done or Next on the soft keyboard
 * submits the form the same way the button does.
 */
package app.activity.callbacks;

import android.view.KeyEvent;
import android.widget.TextView;

import com.meldatro.meldatro.activityviews.AddOtherNewKeyActivity;

public class AddKeyEditorActionListener implements TextView.OnEditorActionListener {
    public final AddOtherNewKeyActivity activity;

    public AddKeyEditorActionListener(AddOtherNewKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 = IME_ACTION_DONE, 5 = IME_ACTION_NEXT
        if (actionId == 6 || actionId == 5) {
            // Null is passed as the view, so onBtnClick must not depend on its argument.
            this.activity.onBtnClick(null);
            return true;
        }
        // Returning false lets the system handle any other action in its usual way.
        return false;
    }
}
