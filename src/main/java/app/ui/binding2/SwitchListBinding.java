/*
 * Abstract base for a screen with two switch rows. It holds a bindable SharePanelModel, keeps two
 * layout and switch pairs in final fields, and declares setModel for subclasses.
 */
package app.ui.binding2;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;

public abstract class SwitchListBinding extends ViewDataBinding {
    // variables
    @Bindable
    public SharePanelModel model;
    // views
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final SwitchCompat switchFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final SwitchCompat switchSecond;

    /**
     * Parameter names differ from the fields they fill. The constructor shows which argument lands
     * in which field.
     */
    public SwitchListBinding(android.databinding.DataBindingComponent bindingComponent,
                             View root,
                             int localFieldCount,
                             LinearLayout layoutManager,
                             SwitchCompat manager,
                             LinearLayout layoutLockLog,
                             LinearLayout layoutAlarm,
                             SwitchCompat lockLog) {
        super(bindingComponent, root, localFieldCount);
        // The first row is layoutManager with manager. The second is layoutLockLog with lockLog,
        // and layoutAlarm is not kept.
        this.layoutFirst = layoutManager;
        this.switchFirst = manager;
        this.layoutSecond = layoutLockLog;
        this.switchSecond = lockLog;
    }

    /**
     * Implementations receive the model, which may be null.
     */
    public abstract void setModel(@Nullable SharePanelModel model);
}
