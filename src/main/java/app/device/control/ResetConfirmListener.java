/*
 * Confirm-button callback for the reset: it logs the result of checking that the connection exists
 * and has status 2, and only when that holds does it show the removing-data loading message and
 * enqueue a LockStatusQuerySession that reports to ResetCallback.
 */
package app.device.control;

import android.app.Dialog;

import com.meldatro.net.R;

import app.util.Logger;
import app.ble.command.LockStatusQuerySession;
import dialog.BaseDialog;

public class ResetConfirmListener implements BaseDialog.ButtonCallback {
    public final MokeyPopupClickListener state;

    public ResetConfirmListener(MokeyPopupClickListener state) {
        this.state = state;
    }

    @Override
    public void onAction(Dialog dialog) {
        Logger.log((state.connection != null && state.connection.getConnectStatus() == 2)+"");
        // With no connection or with another status, nothing happens and no message is shown.
        if (state.connection != null && state.connection.getConnectStatus() == 2) {
            state.loader.showLoading(state.getString4(R.string.removing_data_tips), true);
            new LockStatusQuerySession(state.activity, state.connection, new ResetCallback(state)).enqueue();
        }

    }
}
