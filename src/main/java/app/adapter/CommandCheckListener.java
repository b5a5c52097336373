/*
 * Keeps an IrcCommandAdapter's selectedCommands list in step with one row's check box: checking
 * adds that row's item and unchecking removes it. Afterwards the adapter's selection listener, if
 * one is set, is told that the selection changed.
 */
package app.adapter;

import android.widget.CompoundButton;

import java.util.List;

public class CommandCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final IrcCommandAdapter adapter;
    public final int position;

    public CommandCheckListener(IrcCommandAdapter adapter, int position) {
          this.adapter = adapter;
          this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List selectedCommands = adapter.selectedCommands;
        if (isChecked) {
            // Nothing here checks for duplicates. bindView clears this listener before it sets the
            // checked state, so rebinding a row does not add the item a second time.
            selectedCommands.add(adapter.getItem(position));
        }
        else {
            // List.remove(Object) drops the first element equal to the row's item.
            selectedCommands.remove(adapter.getItem(position));
        }

        if(adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }
    }
}
