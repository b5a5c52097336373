/*
 * Data-bound list row model holding one device and its host activity; toString gives a two-line
 * name and MAC summary.
 */
package app.device.control;

import android.app.Activity;
import android.databinding.BaseObservable;

import com.meldatro.meldatro.datamodels.DeviceInfo;

import app.device.ui.BaseActivity;
import app.ui.binding2.ImageBinding;

public class DeviceItemModel extends BaseObservable {
    public DeviceInfo deviceInfo;
    public BaseActivity hostActivity;

    @Override
    public String toString() {
        return "Device name : " + deviceInfo.getName() + " \n Device mac : " + deviceInfo.getMac();
    }

    public DeviceItemModel(Activity activity, ImageBinding imageBinding, DeviceInfo deviceItem) {

        deviceInfo = deviceItem;
        // The passed activity must be a BaseActivity, or this cast throws ClassCastException.
        hostActivity = (BaseActivity) activity;
    }

}
