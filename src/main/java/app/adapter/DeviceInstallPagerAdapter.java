/*
 * Drives an install guide pager whose list of pages depends on the device and on choices made on
 * earlier pages. The constructor picks the sl1 (mini) or the full sequence, with a single page for
 * sl1 devices when the country code is US. setLockType and setInstallOriType later swap the array
 * and call notifyDataSetChanged, and POSITION_NONE causes every page to be rebuilt. Each page that
 * is a BaseInstallView is bound to the callback and device, tagged with its position, and
 * registered with the activity as a step listener until it is destroyed.
 */
package app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.DeviceInstallGuideActivity;
import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.ui.BaseInstallView;
import app.ui.SelectionListener;

public class DeviceInstallPagerAdapter extends PagerAdapter {
    public DeviceInstallGuideActivity activity;
    /**
     * Full sequence for non-sl1 devices; lock type 1, or an install type other than 3, brings it
     * back.
     */
    public int[] fullLayoutIds = {R.layout.device_init_page_item2_0,
            R.layout.device_init_page_item2_1_1, R.layout.device_init_page_item2_1_2,
            R.layout.device_init_page_item2_2};
    public int[] miniFullLayoutIds = {R.layout.device_mini_init_page_item2_0,
            R.layout.device_mini_init_page_item2_1_1, R.layout.device_mini_init_page_item2_2,
            R.layout.device_mini_init_page_item2_3};
    /**
     * Used for non-sl1 devices with install type 3: the full sequence without the item2_1_2 page.
     */
    public int[] sl1LayoutIds = {R.layout.device_init_page_item2_0,
            R.layout.device_init_page_item2_1_1, R.layout.device_init_page_item2_2};
    public int[] guideLayoutIds = {R.layout.device_init_page_item2_0,
            R.layout.device_init_page_item2_1_3, R.layout.device_init_page_item2_1_4,
            R.layout.device_init_page_item2_2};
    public int[] miniGuideLayoutIds = {R.layout.device_mini_init_page_item2_0,
            R.layout.device_init_page_item2_1_3, R.layout.device_init_page_item2_1_4,
            R.layout.device_mini_init_page_item2_2, R.layout.device_mini_init_page_item2_3};
    public int[] guideLayoutIdsAlt = {R.layout.device_init_page_item2_0, R.layout.device_init_page_item2_1_5,
            R.layout.device_init_page_item2_2};
    public int[] miniShortLayoutIds = {R.layout.device_mini_init_page_item2_0,
            R.layout.device_init_page_item2_2};
    /**
     * A single final page, chosen only at construction for sl1 devices with country code US.
     */
    public int[] usLayoutIds = {R.layout.device_init_page_item2_2};
    public LayoutInflater inflater;
    /**
     * Pages are always read from this reference. Replace it and then notify, as both setters do,
     * or the pager keeps showing the old count.
     */
    public int[] currentLayoutIds;
    public DeviceInfo deviceInfo;
    public SelectionListener callback;

    public DeviceInstallPagerAdapter(DeviceInstallGuideActivity activity, SelectionListener callback,
                                     DeviceInfo deviceInfo, String countryCode) {
        this.activity = activity;
        this.callback = callback;
        this.deviceInfo = deviceInfo;
        inflater = LayoutInflater.from(this.activity);

        if(deviceInfo.isSl1()) {
            currentLayoutIds = miniFullLayoutIds;
            // Calling equals on the literal means a null countryCode does not throw; only sl1
            // devices look at the country code.
            if("US".equals(countryCode)) {
                currentLayoutIds = usLayoutIds;
            }
        } else {
            currentLayoutIds = fullLayoutIds;
        }
    }

    /**
     * Picks the pages that follow the lock type chosen on the first page: 1 the install-type pages,
     * 2 the anti-install/key pages, 3 and 4 the short guide.
     */
    public void setLockType(byte lockType) {
        boolean mini = deviceInfo.isSl1();
        // Any lock type other than 1 or 2, for example 3, 4 or 0, falls through to the short
        // sequence.
        if (lockType == 1) {
            currentLayoutIds = mini ? miniFullLayoutIds : fullLayoutIds;
        } else if (lockType == 2) {
            currentLayoutIds = mini ? miniGuideLayoutIds : guideLayoutIds;
        } else {
            currentLayoutIds = mini ? miniShortLayoutIds : guideLayoutIdsAlt;
        }
        // Makes the pager read getCount again and, through POSITION_NONE, drop pages that belong
        // to the previous sequence.
        notifyDataSetChanged();
    }

    /** For lock type 1: the install-type page is only shown for the original install (type 1), not 3. */
    public void setInstallOriType(byte type) {
        // sl1 devices ignore the install type, so their sequence stays as setLockType left it.
        if (deviceInfo.isSl1()) {
            return;
        }
        // Example: type 3 gives the three sl1LayoutIds pages and any other value gives the four
        // full pages. Either way this replaces whatever sequence setLockType chose.
        currentLayoutIds = type == 3 ? sl1LayoutIds : fullLayoutIds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return currentLayoutIds.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int layoutId = currentLayoutIds[position];
        View view = inflater.inflate(layoutId, null);
        // Only install views take part in step callbacks and are tagged; plain layouts are just
        // added to the container.
        if(view instanceof BaseInstallView) {
            BaseInstallView installView = ((BaseInstallView) view);
            installView.bind(callback, deviceInfo);
            activity.addStepListener(installView);
            // The tag records the page's index within the array that was current when the page was
            // created.
            view.setTag(position);
        }
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Mirrors the registration in instantiateItem, so the activity stops notifying pages that
        // have left the pager.
        if(object instanceof BaseInstallView) {
            BaseInstallView installView = (BaseInstallView) object;
            activity.removeStepListener(installView);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
