/*
 * Concrete binding for the battery and key list layout. The constructor maps the inflated view
 * tree into an 11-slot array, keeps the bound views and schedules a full rebind. Setting the share
 * panel model or the device detail sets bits in dirtyFlags and requests a rebind. executeBindings
 * then takes a snapshot of those bits and clears them, pushes the model into the included toolbar,
 * copies the device name into statusView and the observable name text into titleView, and finally
 * flushes the toolbar binding. A change inside the observed name text arrives through
 * onFieldChange and sets its own bit, so only the title is refreshed.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.BatteryView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import app.device.control.DeviceDetailModel;
import app.device.control.SharePanelModel;
import android.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding.ToolbarBinding;

public class BatteryListBinding extends BatteryKeyBinding {
    public static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // There are eleven binding slots; the layout in slot 0 includes the toolbar layout, and
        // that layout's binding goes into slot 3.
        includes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[] {3}, new int[]{R.layout.header_with_btn_layout});
        // Views found by resource id land in slots 4 to 10 of the array that mapBindings builds.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.battery_layout_id, 4);
        viewsWithIds.put(R.id.battery_view, 5);
        viewsWithIds.put(R.id.mokey_img, 6);
        viewsWithIds.put(R.id.buttons, 7);
        viewsWithIds.put(R.id.key_list, 8);
        viewsWithIds.put(R.id.swipe_recycler_view, 9);
        viewsWithIds.put(R.id.no_key_tips, 10);
    }

    public final RelativeLayout rootLayout;
    public final TextView titleView;
    /**
     * Bit set of pending updates: 0x1 and 0x2 come from onChangeModel and onChangeInfo, 0x4 from
     * setModel, 0x8 from setInfo and 0x10 from invalidateAll. executeBindings reads and clears it
     * under the instance lock.
     */
    public long dirtyFlags = -1;

    public BatteryListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includes, viewsWithIds));
    }

    private BatteryListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes the inherited statusView and slot 2 the titleView; localFieldCount 2
        // reserves the local field ids 0 and 1 that onFieldChange switches on.
        super(bindingComponent, view, 2, (android.widget.LinearLayout) bindings[4], (BatteryView) bindings[5], (android.widget.LinearLayout) bindings[7], (ToolbarBinding) bindings[3], (android.widget.LinearLayout) bindings[8], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[10], (SwipeMenuRecyclerView) bindings[9], (TextView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Tags are cleared once the views have been mapped into the bindings array.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        // Storing this binding under the library's dataBinding tag lets the library find it again
        // from the root view.
        view.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Starts with every update marked pending, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ToolbarBinding header = (ToolbarBinding) object;
                return onChangeModel(fieldId);
            case 1 :
                ObservableField text = (ObservableField) object;
                return onChangeInfo(fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    public final boolean onChangeInfo(int fieldId) {
        switch (fieldId) {
            // any property changed
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setInfo(DeviceDetailModel info) {
        this.info = info;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setModel(SharePanelModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assignment replaces the flags instead of ORing into them. Bit 0x10 is part of every
        // mask executeBindings tests, so all three updates run; the header is invalidated too.
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits set after this snapshot stay in the field and lead to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SharePanelModel model = this.model;
        DeviceDetailModel info = this.info;
        String str1 = null;
        ObservableField nameText = null;
        String str2 = null;

        // Mask 0x14 matches setModel (0x4) or invalidateAll (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            this.headerBinding.setModel(model);
        }
        // Mask 0x1a covers a name-text change (0x2), setInfo (0x8) or invalidateAll. For example,
        // after only setInfo the flags are 0x8, which passes this test and the 0x18 test below;
        // 0x8 & 0x14 is 0, so the toolbar is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x18L) != 0 && info != null) {
                str1 = info.deviceName;
            }
            // boundField: info.nameText
            nameText = info != null ? info.nameText : null;
            // Registers the current name text as local field 1, so later changes to it reach
            // onChangeInfo and set bit 0x2.
            updateRegistration(1, nameText);
            if (nameText != null) {
                str2 = (String) nameText.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, str2);
        }
        // A name-text change alone (0x2) fails this mask, so statusView is rewritten only when
        // info was set or everything was invalidated.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, str1);
        }
        // Runs the toolbar's own pending bindings after its model may have been set above.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 goes to setInfo and id 2 to setModel; any other id returns false to signal
        // it was not handled.
        if (3 == variableId) {
            setInfo((DeviceDetailModel) variable);
        } else if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
