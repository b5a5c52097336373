/*
 * Passes a click on a device type row to DeviceTypeAdapter2's item-click listener, using the
 * position captured when the row was bound.
 */
package app.adapter;

import android.view.View;

public class DeviceTypeClickListener2 implements View.OnClickListener {
    public final DeviceTypeAdapter2 adapter;
    public final int position;

    public DeviceTypeClickListener2(DeviceTypeAdapter2 adapter, int position) {
          this.adapter = adapter;
          this.position = position;
    }

    @Override
    public void onClick(View v) {
            adapter.listener.onItemClick(position);
    }
}
