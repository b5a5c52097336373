/*
 * Forwards a tile tap to the listener inherited from the base adapter, calling onItemClick with
 * the position captured at bind time.
 */
package app.adapter;

import android.view.View;

public class DeviceTypeClickListener implements View.OnClickListener {

    public final DeviceTypeAdapter adapter;
    public final int position;

    public DeviceTypeClickListener(DeviceTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(this.position);
    }
}
