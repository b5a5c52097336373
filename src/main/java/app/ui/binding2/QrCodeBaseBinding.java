/*
 * Abstract binding base that takes the QR code ImageView in its constructor and forwards the
 * component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class QrCodeBaseBinding extends ViewDataBinding {

  public QrCodeBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
      , android.widget.ImageView qrCodeImv) {
    super(bindingComponent, root, localFieldCount);
  }

}
