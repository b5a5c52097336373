package app.main.client.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;
import app.ui.BaseDeviceItemView;

import app.ui.InstallSelection;

/**
 * The motor/direction test pages: four test steps (lock, unlock, ... shown by CalibrationMainView
 * according to its index) and the closing page (CalibrationLastView).
 */
public class CalibrationPagerAdapter extends PagerAdapter {
    public final int[] pages = {R.layout.layout_calibration_main, R.layout.layout_calibration_main,
            R.layout.layout_calibration_main, R.layout.layout_calibration_main, R.layout.layout_calibration_last};
    public final LayoutInflater inflater;
    public final InstallSelection selection;
    public final DeviceInfo deviceInfo;

    public CalibrationPagerAdapter(Context context, InstallSelection selection, DeviceInfo deviceInfo) {
        this.inflater = LayoutInflater.from(context);
        this.selection = selection;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(pages[position], container, false);
        if (view instanceof BaseDeviceItemView) {
            ((BaseDeviceItemView) view).bind(selection, position, deviceInfo);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
