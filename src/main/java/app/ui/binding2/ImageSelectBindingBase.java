/*
 * Holds an image view and the DeviceSettingsModel item it displays. getItem returns whatever the
 * last setItem stored, which can be null.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device.control.DeviceSettingsModel;

public abstract class ImageSelectBindingBase extends ViewDataBinding {
    public DeviceSettingsModel item;
    public final ImageView ivImage;

    public ImageSelectBindingBase(android.databinding.DataBindingComponent o, View view, int n, final ImageView ivImage, final LinearLayout linearLayout) {
        super(o, view, n);
        this.ivImage = ivImage;
    }

    public DeviceSettingsModel getItem() {
        return this.item;
    }

    public abstract void setItem(final DeviceSettingsModel p0);
}
