/*
 * Handles a tap on a scan row by reading the ScanResult at the bound position from the adapter's
 * results at click time and passing it to the adapter's WifiScanListener.
 */
package app.adapter;

import android.net.wifi.ScanResult;
import android.view.View;

public class WifiDeviceClickListener implements View.OnClickListener {

    public final WifiScanListAdapter adapter;
    public final int position;

    public WifiDeviceClickListener(WifiScanListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        WifiScanListAdapter.WifiScanListener listener = adapter.listener;
        // The lookup happens at tap time, so the position must still be within results, and the
        // listener must already be assigned.
        ScanResult result = adapter.results.get(position);
        listener.onWifiSelected(result);
    }
}
