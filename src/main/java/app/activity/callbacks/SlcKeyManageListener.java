package app.activity.callbacks;

import app.device.base.sheet.BottomSheetHelper;

import com.meldatro.meldatro.activityviews.SlcKeyManageActivity;

public class SlcKeyManageListener implements BottomSheetHelper.OnSheetClickListener{

    public final SlcKeyManageActivity activity;

    public SlcKeyManageListener(SlcKeyManageActivity activity){
        this.activity = activity;
    }
}
