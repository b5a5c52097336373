/*
 * Wraps one group-device entry for a data-bound list, with a selection flag that starts false.
 */
package app.device.control;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.meldatro.meldatro.datamodels.ItemGroupDevice;

public class GroupDeviceItemModel extends BaseObservable {

    public ObservableBoolean selected = new ObservableBoolean();
    public ItemGroupDevice group;
    public GroupDeviceItemModel(ItemGroupDevice group) {
        this.group = group;

    }

}
