/*
 * Row of seven day items that toggle on tap; each change restyles the items and reports the
 * selected day names, or the whole-week text, to an optional listener. Day indices run from 0 for
 * Sunday to 6 for Saturday, and getRepeatData turns the current flags into that index list.
 * updateDisplay both redraws the items and recomputes selectedCount, so it must run after any flag
 * change before getRepeatData is used.
 */
package com.meldatro.meldatro.ui_views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import app.res.strings.AttrIds;

public class WeekItemView extends LinearLayout implements View.OnClickListener {
    public WeekChangeListener listener;
    public String[] dayNames;
    public boolean[] selectedDays = new boolean[7];
    /**
     * Recomputed in updateDisplay; getRepeatData relies on it to size its result.
     */
    public int selectedCount = 0;

    public WeekItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dayNames = getContext().getResources().getStringArray(AttrIds.week_item_data);
    }

    public WeekItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void updateDisplay() {
        selectedCount = 0;
        int childCount = getChildCount();
        StringBuilder dayNameBuilder = new StringBuilder();
        for (int i = 0; i < childCount; i++) {
            // Each child must be a ViewGroup whose first child is a TextView, and the child count
            // must not exceed the day names or the seven flags; the click listener is reattached
            // on every pass.
            ViewGroup viewGroup = (ViewGroup) getChildAt(i);
            viewGroup.setOnClickListener(this);
            TextView textView = (TextView) viewGroup.getChildAt(0);
            textView.setText(dayNames[i]);
            if (selectedDays[i]) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundResource(R.drawable.circle_red_bg);
                dayNameBuilder.append(dayNames[i]).append(",");
                selectedCount++;
            } else {
                textView.setTextColor(getResources().getColor(R.color.black_40));
                textView.setBackground(null);
            }
        }
        if (listener != null) {
            String days = dayNameBuilder.toString();
            // Example: days 1 and 3 selected build dayNames[1] + "," + dayNames[3] + ",", and the
            // final comma is cut here.
            if (days.endsWith(",")) {
                days = days.substring(0, days.length() - 1);
            }
            boolean isAll = true;
            boolean isEmpty = true;
            for (int i = 0; i < selectedDays.length; i++) {
                if (!selectedDays[i]) {
                    isAll = false;
                } else {
                    isEmpty = false;
                }
            }
            // no day or every day selected both read as the whole week
            if (isAll || isEmpty) {
                days = getContext().getString(R.string.all_week);
            }
            listener.onWeekChanged(days);
        }
    }

    public int[] getRepeatData() {
        int[] repeatData = new int[selectedCount];
        int repeat = 0;
        for (int i = 0; i < 7; i++) {
            if (selectedDays[i]) {
                // Indices come out in ascending order; with days 1 and 3 selected the result is
                // {1, 3}.
                repeatData[repeat++] = i;
            }
        }
        return repeatData;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sunday_item:
                // Each case flips one flag, so a second tap on the same day clears it.
                selectedDays[0] = !selectedDays[0];
                break;
            case R.id.monday_item:
                selectedDays[1] = !selectedDays[1];
                break;
            case R.id.tuesday_item:
                selectedDays[2] = !selectedDays[2];
                break;
            case R.id.wednesday_item:
                selectedDays[3] = !selectedDays[3];
                break;
            case R.id.thursday_item:
                selectedDays[4] = !selectedDays[4];
                break;
            case R.id.friday_item:
                selectedDays[5] = !selectedDays[5];
                break;
            case R.id.saturday_item:
                selectedDays[6] = !selectedDays[6];
                break;
            default:
                break;
        }
        updateDisplay();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        updateDisplay();
    }

    public void setListener(WeekChangeListener listener) {
        this.listener = listener;
    }

    public void setInitStatus(int index) {
        // Only sets a flag and never clears one, so calls for several indices build up a
        // selection; an index of 7 or more goes straight to the redraw.
        if (index < 7) {
            selectedDays[index] = true;
        }
        updateDisplay();
    }

    public interface WeekChangeListener {
        /** The selected days as text ("all week" when none or all are selected). */
        default void onWeekChanged(String days) {
        }
    }
}
