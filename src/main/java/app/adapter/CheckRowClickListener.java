/*
 * Inverts the check box in the stored row holder's binding, so a tap anywhere on the row toggles
 * it; setChecked also notifies any OnCheckedChangeListener set on that box.
 */
package app.adapter;

import android.view.View;
import android.widget.CheckBox;

public class CheckRowClickListener implements View.OnClickListener {
    public final GroupDeviceAdapter.GroupDeviceViewHolder holder;

    public CheckRowClickListener(GroupDeviceAdapter adapter, GroupDeviceAdapter.GroupDeviceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = this.holder.binding.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }
}
