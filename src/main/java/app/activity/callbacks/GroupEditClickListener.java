package app.activity.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.meldatro.meldatro.activityviews.GroupEditActivity;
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
        Intent intent = new Intent(this.activity, GroupEditActivity.class);
        intent.putExtra("extras_category", 1);
        this.activity.startActivity(intent);
    }
}
