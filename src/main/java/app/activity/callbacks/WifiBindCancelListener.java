/*
 * When the Wi-Fi binding dialog is cancelled, this sends a fixed three-byte frame over the profile
 * write task and then finishes the task. The activity argument is not stored.
 */
package app.activity.callbacks;

import android.content.DialogInterface;

import app.ble.command.ProfileWriteTask;

import com.meldatro.meldatro.activityviews.WifiDeviceBindActivity;

public class WifiBindCancelListener implements DialogInterface.OnCancelListener {

    public final ProfileWriteTask connection;

    public WifiBindCancelListener(WifiDeviceBindActivity activity, ProfileWriteTask connection)
    {
        this.connection = connection;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        connection.sendData(new byte[]{9, 31, 0});
        connection.finish();
    }
}
