package app.activity.callbacks;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

import app.device.base.sheet.BottomSheetAdapter;
import app.device.base.sheet.BottomSheetHelper;
import app.device.base.sheet.BottomSheetHolder;

import app.util.common.ViewUtils;

public class SlcKeyManageAdapter extends BottomSheetAdapter {
    public final SlcKeyManageActivity activity;

    public SlcKeyManageAdapter(SlcKeyManageActivity activity){
        this.activity = activity;
    }

    @Override
    public void bindItem(BottomSheetHolder holder, BottomSheetHelper holderHelper) {
        ViewUtils.rotate(holder.findView(R.id.icon_view), 135.0f);
        ViewUtils.rotate(activity.binding.iconView, 135.0f);
        activity.bindBottomSheetClicks(R.id.ll_phone_key, holder, holderHelper);
        activity.bindBottomSheetClicks(R.id.ll_mokey, holder, holderHelper);
        activity.bindBottomSheetClicks(R.id.icon_view, holder, holderHelper);
    }
}
