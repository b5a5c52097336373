/*
 * Receives the reset session's events: an error shows a fixed toast, success shows an alert whose
 * button finishes the activity, and completion dismisses the loading indicator that
 * ResetConfirmListener opened.
 */
package app.device.control;

import com.meldatro.net.R;

import app.ble.command.AbstractBleTask;
import app.lock.error.OperationException;

public class ResetCallback implements AbstractBleTask.Callback {
    public final MokeyPopupClickListener clickListener;

    public ResetCallback(MokeyPopupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Nothing is needed at start, because the loading message is already showing.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(OperationException t) {
        clickListener.showToast("出错啦！");
    }

    @Override
    public void onSuccess() {
        clickListener.loader.showSimpleAlert(clickListener.getString4(R.string.tips), clickListener.getString4(R.string.mokey_reset_success), new FinishDialogListener(clickListener));
    }

    @Override
    public void onComplete() {
        clickListener.loader.dismissLoading();
    }
}
