/*
 * Shows the details of a time-limited key held in KeyFragment.key: its time zone and device name,
 * plus either a date range or, for repeating keys, the repeat days and a daily time window. The
 * views are filled once in onCreateView, and only if key is already set by then. The week names
 * loaded in onCreate supply the labels for the repeat days.
 */
package app.devicesettings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;

import app.res.strings.AttrIds;
import app.ui.binding2.InfoBinding;

import app.util.ByteUtils;

import java.util.TimeZone;

public class TimeKeyFragment extends KeyFragment
{



    public InfoBinding binding;

    /**
     * Indexed by the byte values in the key's repeat data, so those values must lie between 0 and
     * length minus 1.
     */
    public String[] weekNames;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        weekNames = getActivity().getResources().getStringArray(AttrIds.week_item_data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_show_time_key, container, false);

        binding = (InfoBinding) DataBindingUtil.bind(view);
        // With no key, the layout is returned unfilled and the close button gets no handler.
        if (key != null)
        {
            binding.actionButton.setOnClickListener(new CloseClickListener(this));
            binding.summaryText.setText(TimeZone.getTimeZone(key.getTimezone()).getDisplayName());

            // INVISIBLE hides the header for repeating keys but keeps its space in the layout.
            binding.headerText.setVisibility(key.isRepeatKey() ?  View.INVISIBLE:View.VISIBLE);


            // Repeating keys list their days here; other keys show the start date in the key's
            // time zone.
            binding.detailText.setText(key.isRepeatKey() ? concat(weekNames, key.getRepeat_data()) : ByteUtils.formatDate(key.getStart(), key.getTimezone()));
            // Repeating keys show "start - end" times; other keys show only the end date.
            binding.footerText.setText(key.isRepeatKey() ? ByteUtils.formatTime(key.getStart(), key.getTimezone()) + " - " +
                    ByteUtils.formatTime(key.getEnd(), key.getTimezone())
                    : "" + ByteUtils.formatDate(key.getEnd(), key.getTimezone()));
            binding.valueText.setText(key.getDeviceName());

        }
        return view;
    }

    // Joins the week day names of the repeat days, or "every day" when all seven are set
    private String concat(String[] weekNames, byte[] aInt)
    {

        String result = "";
        int len = aInt.length;
        // Any array of length 7 counts as every day, whatever its values are.
        if (len == 7)
            return getActivity().getString(R.string.every_day);
        // An empty array returns the empty result.
        for (int i = 0; i < len; i++)
        {
            byte key = aInt[i];
            StringBuilder builder = new StringBuilder().append(result);
            // Every name except the last gets ", "; for example, data {1, 3} with names Sun, Mon,
            // Tue, Wed gives "Mon, Wed".
            builder.append(i == (len - 1) ? weekNames[key] : (weekNames[key]) + ", ");
            result = builder.toString();
        }
        return result;
    }


}
