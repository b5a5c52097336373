/*
 * Click handler for a main-screen popup item. It dismisses the popup and opens the category
 * chooser, putting the extra extras_type with the value 1 in the intent.
 */
package app.activity.callbacks;

import android.view.View;
import android.widget.PopupWindow;

import android.content.Intent;

import com.meldatro.meldatro.activityviews.CategoryChooseActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;

/**
 *弹出菜单：选择设备
 */

public class SlcMainPopupClickListener implements View.OnClickListener {
    public final SlcMainActivity activity;
    public final PopupWindow popupWindow;

    public SlcMainPopupClickListener(SlcMainActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.startActivity(new Intent(activity, CategoryChooseActivity.class).putExtra("extras_type", 1));
    }
}
