/*
 * Supplies the pages of a device setup pager, each page being one layout inflated from an array
 * that a constructor picks once. The DeviceInfo constructor picks by device type 2, 3, 7, -1 or
 * 10, and the int constructor by type 5 or 6; any other value keeps the default two pages. The
 * pager inflates pages from that array, adds them to its container and removes them again. On the
 * molock first page it replaces the model name text with the app name when AppConfig.isMainApk is
 * false.
 */
package app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.core.common.AppConfig;

public class DeviceInitPagerAdapter extends PagerAdapter {
    /**
     * Default pages, kept when no constructor branch matches. The constructors replace this
     * reference with one of the arrays below rather than copying them.
     */
    public int[] layoutIds = {R.layout.device_init_page_item1_0,
            R.layout.device_init_page_item1_1};
    public int[] miniLayoutIds = {R.layout.device_mini_init_page_item1_0,
            R.layout.device_mini_init_page_item1_1};
    public int[] molockLayoutIds = {R.layout.device_molock_init_page_item1_0,
            R.layout.device_molock_init_page_item1_1};
    /**
     * The second page reuses the molock layout, as the u2 pages below do.
     */
    public int[] n1LayoutIds = {R.layout.device_n1_init_page_item1_0,
            R.layout.device_molock_init_page_item1_1};

    public int[] u2LayoutIds = {R.layout.device_u2_init_page_item1_0,
            R.layout.device_molock_init_page_item1_1};

    public int[] gwzLayoutIds = {R.layout.device_gwz_init_page_item1_0,
            R.layout.device_gwz_init_page_item1_1};

    public int[] ircLayoutIds = {R.layout.device_irc_init_page_item1_0,
            R.layout.device_irc_init_page_item1_1};

    /**
     * A single page, so a type 10 device gets a pager count of 1.
     */
    public int[] g2LayoutIds = {R.layout.device_g2_init_page_item1_0};

    public Context context;
    public LayoutInflater inflater;

    public DeviceInitPagerAdapter(Context context, DeviceInfo deviceInfo) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Types 5 and 6 are not checked here; their arrays are reached only through the int
        // constructor, so here they keep the default pages.
        if(deviceInfo.getDeviceType() == 2) {
            layoutIds = miniLayoutIds;
        } else if(deviceInfo.getDeviceType() == 3) {
            layoutIds = molockLayoutIds;
        } else if(deviceInfo.getDeviceType() == 7) {
            layoutIds = n1LayoutIds;
        } else if (deviceInfo.getDeviceType() == -1){
            layoutIds = u2LayoutIds;
        } else if (deviceInfo.getDeviceType() == 10){
            layoutIds = g2LayoutIds;
        }

    }

    public DeviceInitPagerAdapter(Context context, int type) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // There is no default case, so any type other than 5 or 6 keeps the default layoutIds.
        switch (type) {
            case 5:
                layoutIds = gwzLayoutIds;
                break;
            case 6:
                layoutIds = ircLayoutIds;
                break;
        }
    }

    @Override
    public int getCount() {
        return layoutIds.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager throw away and recreate every page when the data set
        // changes, instead of keeping the old views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent and then added to the container by hand; the page object is
        // this view.
        View view = inflater.inflate(layoutIds[position], null);
        container.addView(view);
        int resId = layoutIds[position];
        // Only the molock first page is patched: outside the main APK its model name field shows
        // the app name.
        if (resId == R.layout.device_molock_init_page_item1_0) {
            if(!AppConfig.isMainApk) {
                TextView tvModel = (TextView) view.findViewById(R.id.device_model_name);
                tvModel.setText(R.string.app_name);
            }
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so matching the view against the object is
        // enough.
        return view.equals(object);
    }
}
