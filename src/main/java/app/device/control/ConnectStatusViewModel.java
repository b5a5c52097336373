/*
 * Derives row visibility and status color from a DeviceRecord once, in the constructor, so later
 * changes to the record are not reflected.
 */
package app.device.control;

import android.content.Context;
import android.databinding.ObservableInt;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meldatro.net.R;

import net.valroza.packet.DeviceRecord;

public class ConnectStatusViewModel {

    public Context context;
    public DeviceRecord statusInfo;
    public ObservableInt primaryVisibility = new ObservableInt(View.GONE);
    public ObservableInt secondaryVisibility = new ObservableInt(View.GONE);
    public ObservableInt statusColor = new ObservableInt();

    public ConnectStatusViewModel(Context context, DeviceRecord record) {
        this.context = context;
        statusInfo = record;
        // Type 3 gets the gray color and may show one of the two views; any other type gets red
        // with both views hidden.
        if (statusInfo.type == 3) {
            // flagA values other than 1 and 8 leave both views at their initial GONE.
            if (statusInfo.flagA == 1) {
                primaryVisibility = new ObservableInt(View.GONE);
                secondaryVisibility = new ObservableInt(View.GONE);
            } else if (statusInfo.flagA == 8) {
                // For flagA 8, a nonzero flagB shows the primary view and zero shows the secondary
                // one, so at most one of them is visible.
                if (statusInfo.flagB != 0) {
                    primaryVisibility.set(View.VISIBLE);
                    secondaryVisibility.set(View.GONE);
                } else {
                    primaryVisibility.set(View.GONE);
                    secondaryVisibility.set(View.VISIBLE);
                }
            }
            statusColor.set(ContextCompat.getColor(context, R.color.gray_40));
        } else {
            statusColor.set(ContextCompat.getColor(context, R.color.red));
            primaryVisibility = new ObservableInt(View.GONE);
            secondaryVisibility = new ObservableInt(View.GONE);

        }
    }
}
