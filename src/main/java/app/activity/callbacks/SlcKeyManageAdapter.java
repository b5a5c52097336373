/*
 * Binds the bottom sheet on the key management screen. When the sheet's views are bound, its icon
 * and the screen's add icon both rotate to 135 degrees. The screen then attaches its click
 * handling to the phone-key, mokey and icon views.
 */
package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

import dialog.BaseBottomDialog;
import dialog.DialogViewBinder;
import dialog.DialogViewHolder;
import app.util.AnimUtils;


public class SlcKeyManageAdapter implements DialogViewBinder {
    public final SlcKeyManageActivity activity;

    public SlcKeyManageAdapter(SlcKeyManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBindView(DialogViewHolder holder, BaseBottomDialog holderHelper) {
        AnimUtils.rotateTo(holder.getView(R.id.icon_view), 135.0f);
        AnimUtils.rotateTo(activity.binding.addIconView, 135.0f);
        activity.bindBottomSheetClicks(R.id.ll_phone_key, holder, holderHelper);
        activity.bindBottomSheetClicks(R.id.ll_mokey, holder, holderHelper);
        activity.bindBottomSheetClicks(R.id.icon_view, holder, holderHelper);
    }
}
