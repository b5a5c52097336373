/*
 * Toggles a Wi-Fi row's checked state on tap: it flips the adapter's stored flag for the bound
 * position through putChecked, then mirrors the new value onto the row's check box.
 */
package app.adapter;

import android.view.View;

public class WifiItemCheckListener implements View.OnClickListener {

    public final WifiScanAdapter adapter;
    public final int position;
    public final WifiScanAdapter.WifiViewHolder holder;

    public WifiItemCheckListener(WifiScanAdapter adapter, int position, WifiScanAdapter.WifiViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean isChecked;
        // SparseBooleanArray returns false for a position that was never stored, so the first tap
        // on any row checks it.
        if (adapter.checkedStates.get(position)) {
            isChecked = false;
            WifiScanAdapter.putChecked(adapter, position, false);
        } else {
            isChecked = true;
            WifiScanAdapter.putChecked(adapter, position, true);
        }
        holder.binding.checkBox.setChecked(isChecked);
    }
}
