/*
 * Makes the account radio buttons in a list behave as one group. The adapter remembers the checked
 * row position and its button, and checking a new button unchecks the one checked before it.
 */
package app.activity.callbacks;

import android.widget.CompoundButton;

import com.meldatro.meldatro.activityviews.RemoteDoorbellAccountChooseActivity;

public class DoorbellAccountCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RemoteDoorbellAccountChooseActivity.AccountAdapter holder;
    public final int position;
    public final RemoteDoorbellAccountChooseActivity.AccountViewHolder account;

    public DoorbellAccountCheckListener(RemoteDoorbellAccountChooseActivity.AccountAdapter holder, int position, RemoteDoorbellAccountChooseActivity.AccountViewHolder account){
        this.holder = holder;
        this.position = position;
        this.account = account;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing here, including the unchecking done below. So clearing the old
        // button does not trigger a second reset of the adapter's selection.
        if (!isChecked) {
            return;
        }

        if (holder.selectedButton != null) {
            holder.selectedButton.setChecked(false);
        }

        holder.checkedPosition = position;
        holder.selectedButton = account.binding.rbAccount;
    }
}
