/*
 * Shows the outcome of obtaining a key, using the key held by KeyFragment. A phone key shows a
 * success line and its name; any other key shows a finish tip and its usage count. The device name
 * is shown in both cases. When key is null, nothing is filled in and the button gets no listener.
 */
package app.devicesettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;

import android.databinding.DataBindingUtil;
import app.ui.binding2.TextButtonBindingBase;

public class ShowUsageKeyFragment extends KeyFragment {
    public TextButtonBindingBase binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_usage_key, container, false);
        binding = DataBindingUtil.bind(view);

        if (key != null) {

            if (key.isPhoneKey()) {
                binding.tvThird.setText(getString(R.string.get_key_success));
                binding.tvFirst.setText(key.getKeyName() + getString(R.string.whos_key));
            } else {
                binding.tvThird.setText(getString(R.string.get_key_finish_tip));
                int count = key.getCount();
                // The count is followed directly by the time string; a count of 5 gives "5" plus
                // that text.
                String maxTimes = count + getString(R.string.time);
                binding.tvFirst.setText(maxTimes);
            }
            String deviceName = key.getDeviceName();
            binding.tvSecond.setText(deviceName);

            // The action button closes through CloseClickListenerB, which receives this fragment.
            binding.btnAction.setOnClickListener(new CloseClickListenerB(this));
        }
        return view;
    }
}
