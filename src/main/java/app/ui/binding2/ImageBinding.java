/*
 * Abstract data-binding base for a single image view bound to a device item model. getImage
 * returns the image field as currently held, and setImage is left to subclasses.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import app.device.control.DeviceItemModel;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    // variables
    public DeviceItemModel image;

    public ImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

    public DeviceItemModel getImage() {
        return image;
    }

    public abstract void setImage(DeviceItemModel image);
}
