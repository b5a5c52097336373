/*
 * Lists IR commands and, when selectable is true, lets the user tick several of them into
 * selectedCommands. Each bind sets the command name, a click listener on the row button and a
 * check listener on the box. CommandCheckListener edits selectedCommands and notifies the
 * CommandSelectionListener, while CommandClickListener either toggles the box or reports an item
 * click. The check box is visible only when selectable is on; otherwise it is INVISIBLE.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.module.bean.IrcCommandBean;

import java.util.ArrayList;
import java.util.List;

import app.core.base.adapter.SimpleListAdapter;
import app.core.base.adapter.ViewHolder;

public class IrcCommandAdapter extends SimpleListAdapter {
    /**
     * Membership depends on IrcCommandBean equality, both for contains in bindView and for remove
     * in the check listener.
     */
    public List<IrcCommandBean> selectedCommands = new ArrayList<>();

    public CommandSelectionListener selectionListener;
    /**
     * Read when a row is bound and when it is clicked; rows must be rebound for the check box
     * visibility to follow a change.
     */
    public boolean selectable;

    public IrcCommandAdapter(Context context, CommandSelectionListener listener) {
        super(context);
        this.selectionListener = listener;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {

                CommandViewHolder viewHolder = (CommandViewHolder) holder;
         IrcCommandBean item = (IrcCommandBean) getItem(position);

        viewHolder.commandNameText.setText(item.getCommandName());

        viewHolder.commandButton.setOnClickListener(new CommandClickListener(this, viewHolder, position));

        // Clearing the listener first stops setChecked on a recycled row from firing the previous
        // row's listener and changing the selection.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(selectedCommands.contains(item));
        viewHolder.checkBox.setOnCheckedChangeListener(new CommandCheckListener(this, position));

        // INVISIBLE, unlike GONE, keeps the box's space, so the row layout does not shift when
        // selection mode changes.
        viewHolder.checkBox.setVisibility(selectable? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {

        return new CommandViewHolder(parent, R.layout.item_command);
    }

    public static class CommandViewHolder extends ViewHolder {
        public TextView commandNameText = (TextView) getView(R.id.tv_command_name);
        public FrameLayout commandButton = (FrameLayout) getView(R.id.command_button);
        public CheckBox checkBox = (CheckBox) getView(R.id.checkbox);

        public CommandViewHolder(ViewGroup parent, int layoutResId) {
            super(parent, layoutResId);
        }
    }

    public interface CommandSelectionListener {
        void onSelectionChanged();
    }
}
