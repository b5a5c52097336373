/*
 * Abstract base for the lock-settings binding. It holds a bindable SharePanelModel and declares
 * setModel, which LockSettingsBinding2 implements.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.device.control.SharePanelModel;

public abstract class SwitchRowBinding2 extends ViewDataBinding {
    // variables
    @Bindable
    public SharePanelModel model;

    public SwitchRowBinding2(android.databinding.DataBindingComponent bindingComponent,
                             View root,
                             int localFieldCount,
                             RelativeLayout idFocusKey,
                             RelativeLayout idShareKeyNotify,
                             ImageView switchLock,
                             SwitchCompat switchShareKey) {
        // Only the component, root and field count go to ViewDataBinding. The four views are not
        // kept in fields here.
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * LockSettingsBinding2 stores the model, sets bit 0x1 and requests a rebind.
     */
    public abstract void setModel(@Nullable SharePanelModel model);
}
