package app.activity.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.meldatro.meldatro.activityviews.CategoryChooseActivity;
import com.meldatro.meldatro.activityviews.SlcMainActivity;

public class GroupEditClickListener
        implements View.OnClickListener {
    public final SlcMainActivity activity;
    public final PopupWindow window;

    public GroupEditClickListener(SlcMainActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        this.window.dismiss();
        Intent intent = new Intent(this.activity, CategoryChooseActivity.class);
        intent.putExtra("extras_type", 2);
        this.activity.startActivity(intent);
    }
}
