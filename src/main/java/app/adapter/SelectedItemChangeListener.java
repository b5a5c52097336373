/*
 * Keeps the adapter's selectedIds in step with a row's check box: checking adds the id of the item
 * at the bound position, and unchecking removes it.
 */
package app.adapter;

import android.widget.CompoundButton;

import java.util.Set;

public class SelectedItemChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final GroupDeviceAdapter adapter;
    public final int position;

    public SelectedItemChangeListener(GroupDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Set<String> set = adapter.selectedIds;
        // Because selectedIds is a Set, checking the same id twice leaves one entry, and removing
        // an id that is absent changes nothing.
        if (isChecked) {
            set.add(adapter.items.get(position).getItemId());
        } else {
            set.remove(adapter.items.get(position).getItemId());
        }
    }
}
