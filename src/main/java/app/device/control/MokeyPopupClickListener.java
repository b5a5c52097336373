/*
 * Handles clicks in the control screen's popup menu: the about entry opens the about screen, the
 * introduction entry shows a help dialog, and the reset entry asks for confirmation. Confirming
 * hands off to ResetConfirmListener, which runs the reset session; its ResetCallback reports the
 * result and, on success, finishes this activity through FinishDialogListener. The loader alerts
 * and getString4 come from BasePresenter.
 */
package app.device.control;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.AboutMokeyActivity;
import com.meldatro.meldatro.activityviews.MokeyControlActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.oitsmesdk.ConnectionInstance;

import app.ui.HelpDialog;
import app.util.ByteUtils;

public class MokeyPopupClickListener extends BasePresenter {


    public PopupWindow popup;
    public DeviceInfo deviceInfo;
    public MokeyControlActivity activity;
    public ConnectionInstance connection;

    public MokeyPopupClickListener(MokeyControlActivity activity, ConnectionInstance connection, PopupWindow popupWindow, DeviceInfo deviceInfo) {
        super(activity);
        this.activity = activity;
        this.popup = popupWindow;
        this.deviceInfo = deviceInfo;
        this.connection = connection;
    }



    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_device:
                activity.startActivity(ByteUtils.createDeviceIntent(activity, AboutMokeyActivity.class, deviceInfo));
                break;
            case R.id.tv_introduce:
                Dialog dialog = new HelpDialog(activity);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);

                // Makes the dialog 95% of the screen width, so a 1080 px wide screen gives
                // (int)1026.0 = 1026 px, and pins it to the top center.
                params.width = (int) (dm.widthPixels * 0.95);
                dialogWindow.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
                dialogWindow.setAttributes(params);
                dialog.show();
                break;
            case R.id.tv_reset:
                loader.showConfirmAlert(getString4(R.string.tips), getString4(R.string.reset_warning_tips),
                        new ResetConfirmListener(MokeyPopupClickListener.this), null);

                break;
        }
        // Runs after every click, including ids with no case, so the popup always closes if it is
        // still showing.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

}
