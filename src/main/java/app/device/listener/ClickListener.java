package app.device.listener;

import android.view.View;

import app.device.ui.BaseActivity;

/** Click listener set by {@link BaseActivity#findClickableView}: hands the click on to the activity. */
public class ClickListener implements View.OnClickListener {

    public final BaseActivity activity;

    public ClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity instanceof View.OnClickListener) {
            ((View.OnClickListener) activity).onClick(view);
        }
    }
}
