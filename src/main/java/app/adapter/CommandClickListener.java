/*
 * Handles a tap on a command row. In selectable mode it toggles the row's check box, which in turn
 * fires CommandCheckListener; otherwise it passes the row position to the adapter's item-click
 * listener.
 */
package app.adapter;

import android.view.View;

public class CommandClickListener implements View.OnClickListener {
    public final IrcCommandAdapter adapter;
    public final IrcCommandAdapter.CommandViewHolder holder;
    public final int position;

    public CommandClickListener(IrcCommandAdapter adapter, IrcCommandAdapter.CommandViewHolder holder, int position) {
          this.adapter = adapter;
          this.holder = holder;
          this.position = position;
    }

    @Override
    public void onClick(View v) {

            if(adapter.selectable) {
                boolean checked = holder.checkBox.isChecked();
                // Toggling through setChecked, rather than editing selectedCommands here, lets the
                // check listener keep the list and the box in step.
                holder.checkBox.setChecked(!checked);
            } else {
                adapter.listener.onItemClick(position);
            }

    }
}
