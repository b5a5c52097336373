/*
 * Binds a device-list screen that sits inside a drawer. The constructor maps the inflated layout
 * into an 18-slot view array, passes most views to ListDrawerBindingBase and keeps the two side
 * panels itself. Each of five observables, registered at local slots 0 to 4, sets one bit of
 * mDirtyFlags through onFieldChange and its onChange method, and bit 0x40 marks a full
 * invalidation. executeBindings takes and clears those bits under the object's lock, then updates
 * only the views whose masks match: four views are made visible and the title text is cleared.
 * setVariable accepts no variable id.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;
import com.meldatro.meldatro.ui_views.CustomDrawerLayout;
import com.meldatro.meldatro.ui_views.MaskLayerView;
import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

import in.srain.cube.views.ptr.PtrFrameLayout;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import app.device.control.EmptyHolder;

public class DeviceListBinding2 extends ListDrawerBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id that has no binding expression to its slot in the array from
     * mapBindings; slots 0 to 5, absent here, hold the root and the views this class updates.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.drawer_view, 6);
        sViewIds.put(R.id.service_mail, 7);
        sViewIds.put(R.id.service_number, 8);
        sViewIds.put(R.id.main_view, 9);
        sViewIds.put(R.id.device_list, 10);
        sViewIds.put(R.id.devices_ptr_view1, 11);
        sViewIds.put(R.id.scan_tips, 12);
        sViewIds.put(R.id.scan_device_title, 13);
        sViewIds.put(R.id.iv_right, 14);
        sViewIds.put(R.id.mask_layer, 15);
        sViewIds.put(R.id.devices_ptr_view2, 16);
        sViewIds.put(R.id.scan_tips2, 17);
    }

    public final LinearLayout leftPanel;
    /**
     * One bit per input: 0x1, 0x2, 0x4, 0x8 and 0x10 for the five observable slots and 0x40 for
     * invalidateAll. It starts with every bit set, and the constructor's invalidateAll narrows it
     * to 0x40.
     */
    public long mDirtyFlags = -1;

    public final LinearLayout rightPanel;

    public DeviceListBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and shared by the super call and the fields
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewIds));
    }

    private DeviceListBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots that updateRegistration and onFieldChange index, 0
        // to 4; the drawer at slot 0 is the root view itself.
        super(bindingComponent, root, 5,
                (TextView) bindings[1],
                (FrameLayout) bindings[10],
                (PtrFrameLayout) bindings[11],
                (PtrFrameLayout) bindings[16],
                (RecyclerView) bindings[2],
                (RecyclerView) bindings[5],
                (CustomDrawerLayout) bindings[0],
                (LinearLayout) bindings[6],
                (ImageView) bindings[14],
                (ViewFlipperWithAnimation) bindings[9],
                (MaskLayerView) bindings[15],
                (FrameLayout) bindings[13],
                (TextView) bindings[12],
                (TextView) bindings[17],
                (TextView) bindings[7],
                (TextView) bindings[8]);

        // Clears the tags that mapBindings used to find the bound views.
        this.tvTitle.setTag(null);

        this.rvFirst.setTag(null);

        this.rvSecond.setTag(null);

        this.drawer.setTag(null);

        this.leftPanel = (LinearLayout) bindings[3];
        this.leftPanel.setTag(null);

        this.rightPanel = (LinearLayout) bindings[4];
        this.rightPanel.setTag(null);

        // Lets the data binding library find this binding again from the root view.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        // Sets the full-invalidation bit and asks for a rebind, so the first pass runs every block
        // below.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;

        // Reading and clearing the bits in one locked step means a change that arrives while views
        // are being updated sets fresh bits and brings another pass, instead of being lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EmptyHolder mm = this.listState;

        // 0x7f covers every bit, and 0x40, set by invalidateAll, is in every mask, so a full
        // invalidation runs all five registrations.
        if ((flags & 0x7f) != 0) {
            // a non-null holder is rejected; only empty registrations are made

            if ((flags & 0x61) != 0) {
                if (mm != null) {
                    throw null;
                }
                // Leaves slot 0 with no observable, which drops any listener held there.
                updateRegistration(0, (ObservableInt) null);
            }

            if ((flags & 0x62) != 0) {
                if (mm != null) {
                    throw null;
                }
                updateRegistration(1, (ObservableInt) null);
            }

            if ((flags & 0x64) != 0) {
                if (mm != null) {
                    throw null;
                }
                updateRegistration(2, (ObservableInt) null);
            }

            if ((flags & 0x68) != 0) {
                if (mm != null) {
                    throw null;
                }
                updateRegistration(3, (ObservableInt) null);
            }

            if ((flags & 0x70) != 0) {
                if (mm != null) {
                    throw null;
                }
                updateRegistration(4, (ObservableField) null);
            }
        }

        // Bit 0x10 comes from slot 4 through onChangeFourthInfo; a null text clears the title.
        if ((flags & 0x70) != 0) {
            TextViewBindingAdapter.setText(tvTitle, (CharSequence) null);
        }

        if ((flags & 0x64) != 0) {
            // 0 is View.VISIBLE. Example: onChangeThirdInfo sets 0x4; 0x4 & 0x64 is nonzero while
            // 0x4 & 0x62, 0x4 & 0x68 and 0x4 & 0x61 are all 0, so only rvFirst is touched.
            rvFirst.setVisibility(0);
        }

        if ((flags & 0x62) != 0) {
            rvSecond.setVisibility(0);
        }

        if ((flags & 0x68) != 0) {
            leftPanel.setVisibility(0);
        }

        // Bit 0x1, from slot 0, drives the right panel.
        if ((flags & 0x61) != 0) {
            rightPanel.setVisibility(0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, the full-invalidation bit included, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than adding to them, which loses nothing because 0x40 is in
        // every mask.
        synchronized (this) {
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 3 and 4 go to
        // onChangeFifthInfo (bit 0x8) and onChangeFourthInfo (bit 0x10), so the order does not
        // follow the method names.
        switch (localFieldId) {
            case 0: {
                ObservableInt field = (ObservableInt) object;
                return onChangeFirstInfo(fieldId);
            }
            case 1: {
                ObservableInt field = (ObservableInt) object;
                return onChangeSecondInfo(fieldId);
            }
            case 2: {
                ObservableInt field = (ObservableInt) object;
                return onChangeThirdInfo(fieldId);
            }
            case 3: {
                ObservableInt field = (ObservableInt) object;
                return onChangeFifthInfo(fieldId);
            }
            case 4: {
                ObservableField field = (ObservableField) object;
                return onChangeFourthInfo(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeFirstInfo(int fieldId) {
        // fieldId 0 is what an observable reports when its whole value changes. Other ids return
        // false, so no rebind is asked for.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeSecondInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeThirdInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeFourthInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean onChangeFifthInfo(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
