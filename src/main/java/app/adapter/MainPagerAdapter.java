package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.devicesettings.DeviceListFragment;

/**
 * Pages of the home screen: the list of my locks and devices.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new DeviceListFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
