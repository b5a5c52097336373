/*
 * Lists temporary fingerprint time rules, each with a name, a validity display and a delete
 * button. For a rule with weekdays, bindView shows the repeat days and a daily time window;
 * otherwise it shows absolute start and end timestamps. It also attaches a
 * TempFingerPrintClickListener carrying the position and rule, which the listener delivers through
 * listener2.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import app.autoopen.AutoOpenManager;
import app.core.base.adapter.SimpleListAdapter;
import app.core.base.adapter.ViewHolder;
import app.time.TimeFormatter;
import app.util.ByteUtils;
import net.valroza.packet.TimeRule;

public class TempFingerPrintAdapter extends SimpleListAdapter {
    /**
     * Must be set by the owner; the click listener treats it as a TempFingerPrintCallback and
     * ignores taps while it is null.
     */
    public TempFingerPrintListener listener2;

    public interface TempFingerPrintListener {
    }

    /**
     * A non-static inner holder, so each instance refers to its adapter; startView and endView are
     * private, but bindView can still reach them because it belongs to the enclosing class.
     */
    public class TempFingerPrintViewHolder extends ViewHolder {
        public TextView keyNameView;
        public FrameLayout deleteButton;
        public View lineView;
        private TextView startView;
        private TextView endView;

        public TempFingerPrintViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            this.keyNameView = (TextView) getView(R.id.tv_key_name);
            this.deleteButton = (FrameLayout) getView(R.id.fl_delete);
            this.lineView = getView(R.id.view_line);
            this.startView = (TextView) getView(R.id.tv_start);
            this.endView = (TextView) getView(R.id.tv_end);
        }
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        TextView text2;
        String format;
        TempFingerPrintViewHolder viewHolder = (TempFingerPrintViewHolder) holder;
        TimeRule timeRule = (TimeRule) this.getItem(position);
        // The name is trimmed before display, so " Door " appears as "Door".
        viewHolder.keyNameView.setText(timeRule.name.trim());

        // A rule with weekdays repeats daily within a time window; otherwise it spans absolute dates
        if (timeRule.weekdays != null && timeRule.weekdays.length != 0) {
            // The separator line is hidden for repeating rules.
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.startView.setText(ByteUtils.formatRepeatDays(AutoOpenManager.getAppContext(), timeRule.weekdays));
            text2 = viewHolder.endView;
            // The start and end times, both formatted as HH:mm, are filled into the
            // temp_key_start_end pattern as its two format arguments.
            format = String.format(AutoOpenManager.getAppContext().getString(R.string.temp_key_start_end), TimeFormatter.format(timeRule.getStartTime(), "HH:mm"), TimeFormatter.format(timeRule.getEndTime(), "HH:mm"));
        } else {
            // Absolute rules show full yyyy-MM-dd HH:mm stamps, with the start in startView and
            // the end in endView.
            viewHolder.startView.setText(TimeFormatter.format(timeRule.getStartTime(), "yyyy-MM-dd HH:mm"));
            text2 = viewHolder.endView;
            format = TimeFormatter.format(timeRule.getEndTime(), "yyyy-MM-dd HH:mm");
        }
        // Both branches only choose the end view's text, which is set once here.
        text2.setText(format);
        // A fresh listener on each bind keeps the position and rule matched to the row this view
        // currently shows.
        viewHolder.deleteButton.setOnClickListener(new TempFingerPrintClickListener(this, position, timeRule));
    }

    @Override
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new TempFingerPrintViewHolder(parent, R.layout.item_temp_fingerprint);
    }

    public TempFingerPrintAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
