/*
 * Click handler for a main-screen popup item: it dismisses the popup first and then calls the main
 * activity's requestPermissions.
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import com.meldatro.meldatro.activityviews.SlcMainActivity;

/**
 * 弹出菜单项的点击
 */

public class SlcMainPopupBackListener implements View.OnClickListener {
    public final SlcMainActivity activity;
    public final PopupWindow popupWindow;

    public SlcMainPopupBackListener(SlcMainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.requestPermissions();
    }
}
