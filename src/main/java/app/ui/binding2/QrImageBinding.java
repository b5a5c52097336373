/*
 * Abstract base for the QR-code screen's binding. It keeps the QR image view in a final field,
 * holds a bindable SharePanelModel, and leaves setModel to subclasses such as QrCodeBinding.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import app.device.control.SharePanelModel;

public abstract class QrImageBinding extends ViewDataBinding {
    // variables
    @Bindable
    public SharePanelModel model;
    // views

    @NonNull
    public final ImageView qrcodeImage;

    public QrImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                          @NonNull
                              ImageView qrcodeImage) {
        super(bindingComponent, root, localFieldCount);
        // Stored as passed. QrCodeBinding supplies the view mapped from qrcode_imv.
        this.qrcodeImage = qrcodeImage;
    }

    /**
     * QrCodeBinding implements this by storing the model, setting bit 0x1 and requesting a rebind.
     */
    public abstract void setModel(@Nullable SharePanelModel model);
}
