/*
 * List-row model for one stored key. It picks the row icon from the key type, and on click it
 * opens the key detail screen with the key's MAC and the "ALREADY_GETTED_KEY" status.
 */
package app.device.control;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.meldatro.net.R;
import com.meldatro.meldatro.activityviews.ShowMyKeyInfoActivity;
import com.meldatro.meldatro.db.model.MyKey;

import app.observable.ObservableModel;
import android.databinding.ObservableInt;

public class MyKeyItem extends ObservableModel {
    public Context context;
    public int visibility = View.GONE;

    public MyKey myKey;
    public ObservableInt icon = new ObservableInt(R.drawable.icon_key_item);

    public MyKeyItem(Context context, MyKey myKey) {
        this.context = context;
        this.myKey = myKey;
        // Type 2 keys get the shared-key icon; every other type keeps the default key icon.
        if (myKey.getType() == 2) {
            this.icon.set(R.drawable.icon_share_key_item);
        }
    }

    /**
     * Replacing the key leaves the icon as the constructor chose it.
     */
    public void setMyKey(MyKey myKey) {
        this.myKey = myKey;
    }

    public void openKeyInfo() {
        Intent intent = new Intent(this.context, ShowMyKeyInfoActivity.class);
        intent.putExtra("MAC_KEY_CODE", this.myKey.getMac());
        intent.putExtra("KEY_STATUS_CODE", "ALREADY_GETTED_KEY");
        context.startActivity(intent);

    }
}
