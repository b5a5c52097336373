/*
 * Clicking the attached view checks the holder's account radio button. Setting the button to
 * checked fires any checked-change listener registered on that button.
 */
package app.activity.callbacks;

import android.view.View;

import com.meldatro.meldatro.activityviews.RemoteDoorbellAccountChooseActivity;

public class RadioCheckClickListener implements View.OnClickListener {
    public final RemoteDoorbellAccountChooseActivity.AccountViewHolder holder;

    public RadioCheckClickListener(RemoteDoorbellAccountChooseActivity.AccountViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.binding.rbAccount.setChecked(true);
    }
}
