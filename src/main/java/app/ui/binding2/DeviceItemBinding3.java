/*
 * Keeps one device-group list row in step with a GroupDeviceItemModel: a checkbox shows the
 * model's selected flag, an icon is picked from the group's device type, and a text view shows the
 * group name. Setters and observable callbacks only OR bits into dirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits under the same lock, then touches only the
 * views whose inputs changed. Bit 0x1 marks a new or changed model, 0x2 a change of the selected
 * flag, and 0x4 a full refresh.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import app.device.control.GroupDeviceItemModel;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;

public class DeviceItemBinding3 extends CheckItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, read and changed only inside synchronized (this); zero means the views
     * already match the model.
     */
    public long dirtyFlags;
    public final TextView nameText;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DeviceItemBinding3(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a four-slot array of the layout's tagged views, which the private
        // constructor unpacks: slot 0 is the row layout, 1 the icon, 2 the name text and 3 the
        // checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceItemBinding3(final DataBindingComponent bindingComponent, final View root, final Object[] mapBindings) {
        // The 2 is the count of observable registrations this binding uses: id 0 for the model and
        // id 1 for the selected flag.
        super(bindingComponent, root, 2,
                (CheckBox) mapBindings[3],
                (RelativeLayout) mapBindings[0],
                (ImageView) mapBindings[1]);
        // Overwritten at once by invalidateAll below, which sets only the full-refresh bit.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these views.
        this.checkBox.setTag((Object) null);
        this.itemLayout.setTag((Object) null);
        this.itemIcon.setTag((Object) null);
        (this.nameText = (TextView) mapBindings[2]).setTag((Object) null);
        // Lets the binding be looked up later from its root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final GroupDeviceItemModel viewModel = this.mViewModel;
        // 0x7 covers every bit, so any pending change leads to the selected flag being read again.
        final long n = dirtyFlags & 0x7L;
        ObservableBoolean selected = null;
        boolean b3 = false;
        String name;
        int n2;
        if (n != 0L) {
            // Name and icon are computed only when the model changed or a full refresh is due
            // (bits 0x1 or 0x4); a change to the selected flag alone skips them.
            if ((dirtyFlags & 0x5L) != 0x0L && viewModel != null) {
                name = viewModel.group.getName();
                final int deviceType = viewModel.group.getDeviceType();
                // Type 0 gives device_type0, 2 gives device_type2 and 3 gives device_type3; any
                // other value, such as 1, falls through to device_type7.
                if (deviceType != 0) {
                    if (deviceType != 2) {
                        if (deviceType != 3) {
                            n2 = R.drawable.device_type7;
                        }
                        else {
                            n2 = R.drawable.device_type3;
                        }
                    }
                    else {
                        n2 = R.drawable.device_type2;
                    }
                }
                else {
                    n2 = R.drawable.device_type0;
                }
            } else {
                name = null;
                n2 = 0;
            }
            if (viewModel != null) {
                selected = viewModel.selected;
            }
            // Moves the listener to the current selected observable, so its changes come back
            // through onFieldChange as id 1; with no model, null is passed and nothing is
            // observed.
            this.updateRegistration(1, selected);
            if (selected != null) {
                b3 = selected.get();
            }
        } else {
            name = null;
            n2 = 0;
        }
        if (n != 0L) {
            final CompoundButton compoundButton = this.checkBox;
            if (compoundButton.isChecked() != b3) {
                compoundButton.setChecked(b3);
            }
        }
        // With bit 0x1 set and a null model, this writes resource 0 and a null name.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.itemIcon.setImageResource(n2);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public void setViewModel(final GroupDeviceItemModel groupDeviceItemModel) {
        // Registers the model itself as id 0, so its property changes reach onDeviceChanged.
        this.updateRegistration(0, groupDeviceItemModel);
        this.mViewModel = groupDeviceItemModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 3 is the variable id that setVariable routes to this setter.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the registration id given to updateRegistration and n2 is the property id;
        // returning true asks for a rebind.
        switch (n) {
            case 0: {
                final GroupDeviceItemModel groupDeviceItemModel = (GroupDeviceItemModel) o;
                return this.onDeviceChanged(n2);
            }
            case 1: {
                final ObservableBoolean selected = (ObservableBoolean) o;
                return this.onSelectedChanged(n2);
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onDeviceChanged(final int n) {
        // Only property id 0 marks the row dirty; any other id returns false and schedules
        // nothing.
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onSelectedChanged(final int n) {
        switch (n) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 alone already falls inside every mask that
            // executeBindings tests.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setViewModel((GroupDeviceItemModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
