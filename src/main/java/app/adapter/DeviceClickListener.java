/*
 * Forwards a click on a device settings row to the DeviceSettingsAdapter's item-click listener,
 * using the row position captured when the listener was created.
 */
package app.adapter;

import android.view.View;

public class DeviceClickListener implements View.OnClickListener {
    public final DeviceSettingsAdapter parent;
    public final int position;

    public DeviceClickListener(DeviceSettingsAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        parent.listener.onItemClick(position);
    }
}
