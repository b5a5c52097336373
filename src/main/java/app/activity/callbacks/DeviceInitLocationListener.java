/*
 * Receives the country code from an IP-based location lookup and stores it, exactly as given, in
 * the device-init activity's countryCode field.
 */
package app.activity.callbacks;

import com.meldatro.meldatro.activityviews.DeviceInitActivity;
import com.meldatro.meldatro.utils.LocationUtils;

/**
 *定位的回调
 */

public class DeviceInitLocationListener implements LocationUtils.LocationHolder {

    public final DeviceInitActivity activity;
    public DeviceInitLocationListener(DeviceInitActivity activity) {
        this.activity = activity;
    }
    @Override public void ipLocation(String countryCode) { activity.countryCode = countryCode; }
}
