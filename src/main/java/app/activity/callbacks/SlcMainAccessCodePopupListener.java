/*
 * Click handler for a main-screen popup menu item. It dismisses the popup and then opens the
 * screen for getting a new key by access code, started from the main activity with no extras.
 */
package app.activity.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.meldatro.meldatro.activityviews.AccessCodeGetNewKeyActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;

/**
 * 弹出菜单：通过访问码获取新钥匙
 */

public class SlcMainAccessCodePopupListener implements View.OnClickListener {
    public final SlcMainActivity activity;
    public final PopupWindow popupWindow;

    public SlcMainAccessCodePopupListener(SlcMainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        Intent intent = new Intent(activity,
                AccessCodeGetNewKeyActivity.class);
        activity.startActivity(intent);
    }
}
