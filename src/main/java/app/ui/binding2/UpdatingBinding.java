/*
 * Binds an update-progress screen to two variables: a StatusViewModel whose seven observables feed
 * texts and visibilities, and a SharePanelModel that is handed to an included header binding. Each
 * observable sits in local slot 0 to 6 and sets one bit of mDirtyFlags when it changes. setDevice
 * sets 0x100, setUser sets 0x80, and invalidateAll sets 0x200 and also invalidates the header.
 * executeBindings takes and clears the bits under lock, re-reads and re-registers the observables
 * those bits call for, updates the matching views, and then runs the header's own pending
 * bindings.
 */
package app.ui.binding2;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;
import app.core.common.ui.StatusViewModel;

public class UpdatingBinding extends ProgressButtonBindingBase {

    /**
     * 13 is the slot count. setIncludes below says the root, slot 0, holds one include of
     * header_with_btn_layout, whose binding goes into slot 9.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    /**
     * Slots 10 to 12 are views without expressions; slots 1 to 8 are the bound views.
     */
    public static final SparseIntArray sViewIds;

    static {
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{9}, new int[]{R.layout.header_with_btn_layout});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.updating_title, 10);
        sViewIds.put(R.id.pb_progress, 11);
        sViewIds.put(R.id.select_bin_btn, 12);
    }

    public final FrameLayout bottomFrame;
    public final TextView footerText;
    /**
     * Bits: 0x1 to 0x40 for observable slots 0 to 6, 0x80 for the user, 0x100 for the device and
     * 0x200 for invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final FrameLayout topFrame;

    public final ToolbarBinding headerBinding;
    public final TextView hintText;
    public final RelativeLayout selectBinLayout;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    public UpdatingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // the layout's views are mapped once and shared by the super call and the fields
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewIds));
    }

    private UpdatingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observable slots, matching the seven registrations in executeBindings.
        super(bindingComponent, root, 7,
                (ProgressBar) bindings[11],
                (Button) bindings[12],
                (Button) bindings[8],
                (TextView) bindings[10]);

        // mapBindings returns the included layout's binding in slot 9. setContainedBinding ties it
        // to this binding, so a rebind that the header asks for is routed through this one.
        this.headerBinding = (ToolbarBinding) bindings[9];
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }

        this.topFrame = (FrameLayout) bindings[0];
        this.topFrame.setTag(null);

        this.bottomFrame = (FrameLayout) bindings[1];
        this.bottomFrame.setTag(null);

        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);

        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);

        this.footerText = (TextView) bindings[4];
        this.footerText.setTag(null);

        this.selectBinLayout = (RelativeLayout) bindings[5];
        this.selectBinLayout.setTag(null);

        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);

        this.hintText = (TextView) bindings[7];
        this.hintText.setTag(null);

        // btnAction, slot 8, comes from the base class but its text is bound here, so its mapping
        // tag is cleared too.
        btnAction.setTag(null);

        root.setTag(com.android.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;

        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String progressText = null;
        String progressStatus = null;
        String progressTitle = null;
        String deviceName = null;
        int status = 0;
        int battery = 0;

        String btnText = null;
        SharePanelModel headModel = this.user;
        StatusViewModel dm = this.device;

        // 0x37f is every bit except the user bit 0x80. setDevice's 0x100 and invalidateAll's 0x200
        // are in all seven masks, so replacing the device re-reads and re-registers every
        // observable. Example: a new device sets 0x100 and each block runs, but 0x100 & 0x280 is
        // 0, so the header model is not reset.
        if ((flags & 0x37f) != 0) {
            ObservableInt bm;
            ObservableField text;

            if ((flags & 0x301) != 0) {
                // With a null device each slot is emptied and each text stays null, which clears
                // its view.
                text = dm != null ? dm.updateInfo : null;
                updateRegistration(0, text);
                if (text != null) {
                    btnText = (String) text.get();
                }
            }

            if ((flags & 0x302) != 0) {
                text = dm != null ? dm.zeroInfo : null;
                updateRegistration(1, text);
                if (text != null) {
                    progressStatus = (String) text.get();
                }
            }

            if ((flags & 0x304) != 0) {
                text = dm != null ? dm.nameInfo : null;
                updateRegistration(2, text);
                if (text != null) {
                    progressTitle = (String) text.get();
                }
            }

            if ((flags & 0x308) != 0) {
                text = dm != null ? dm.modelInfo : null;
                updateRegistration(3, text);
                if (text != null) {
                    deviceName = (String) text.get();
                }
            }

            if ((flags & 0x310) != 0) {
                // The integer stays 0 when the device or its observable is null.
                bm = dm != null? dm.signalInfo : null;
                updateRegistration(4, bm);
                if (bm != null) {
                    status = bm.get();
                }
            }

            if ((flags & 0x320) != 0) {
                bm = dm != null ? dm.batteryInfo: null;
                updateRegistration(5, bm);
                if (bm != null) {
                    battery = bm.get();
                }
            }

            if ((flags & 0x340) != 0) {
                text = dm != null ? dm.sizeInfo : null;
                updateRegistration(6, text);
                if (text != null) {
                    progressText = (String) text.get();
                }
            }
        }

        // 0x80 from setUser or 0x200 from invalidateAll passes the user model to the header; a
        // device change alone does not.
        if ((flags & 0x280) != 0) {
            headerBinding.setModel(headModel);
        }

        if ((flags & 0x320) != 0) {
            // The slot 5 integer is used directly as a visibility code, so 0, which is also the
            // value with no device, means View.VISIBLE.
            bottomFrame.setVisibility(battery);
        }

        if ((flags & 0x304) != 0) {
            TextViewBindingAdapter.setText(titleText, progressTitle);
        }

        // One observable, slot 6 through bit 0x40, feeds both texts.
        if ((flags & 0x340) != 0) {
            TextViewBindingAdapter.setText(subtitleText, progressText);
            TextViewBindingAdapter.setText(hintText, progressText);
        }

        if ((flags & 0x308) != 0) {
            TextViewBindingAdapter.setText(footerText, deviceName);
        }

        if ((flags & 0x310) != 0) {
            // The slot 4 integer is likewise used directly as the layout's visibility code.
            selectBinLayout.setVisibility(status);
        }

        if ((flags & 0x302) != 0) {
            TextViewBindingAdapter.setText(statusText, progressStatus);
        }

        if ((flags & 0x301) != 0) {
            TextViewBindingAdapter.setText(btnAction, btnText);
        }

        // Runs the header's pending bindings after its model was set above, so it shows the new
        // model in the same pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, so a change only in the header still
        // reports pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200;
        }
        // Invalidates the header too, so a full pass refreshes it as well.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 2 match those that setDevice and setUser pass to notifyPropertyChanged; any
        // other id returns false.
        if (variableId == 3) {
            setDevice((StatusViewModel) variable);
        } else if (variableId == 2) {
            setUser((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDevice(StatusViewModel device) {
        this.device = device;
        synchronized (this) {
            // Bit 0x100 makes the next pass move all seven registrations to this device's
            // observables.
            mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order differs from the method names: slot 3 sets 0x8 through onChangeFifthInfo,
        // slot 4 sets 0x10 through onChangeProgress, slot 5 sets 0x20 through onChangeStatusCode
        // and slot 6 sets 0x40 through onChangeFourthInfo.
        switch (localFieldId) {
            case 0: {
                ObservableField field = (ObservableField) object;
                return onChangeFirstInfo(fieldId);
            }
            case 1: {
                ObservableField field = (ObservableField) object;
                return onChangeSecondInfo(fieldId);
            }
            case 2: {
                ObservableField field = (ObservableField) object;
                return onChangeThirdInfo(fieldId);
            }
            case 3: {
                ObservableField field = (ObservableField) object;
                return onChangeFifthInfo(fieldId);
            }
            case 4: {
                ObservableInt field = (ObservableInt) object;
                return onChangeProgress(fieldId);
            }
            case 5: {
                ObservableInt field = (ObservableInt) object;
                return onChangeStatusCode(fieldId);
            }
            case 6: {
                ObservableField field = (ObservableField) object;
                return onChangeFourthInfo(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeFirstInfo(int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit; true asks the library to
        // rebind.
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

    public final boolean onChangeStatusCode(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x20;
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
                    mDirtyFlags |= 0x40;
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

    public final boolean onChangeProgress(int fieldId) {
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

    @Override
    public void setUser(SharePanelModel user) {
        this.user = user;
        synchronized (this) {
            // Bit 0x80 matches only the header block in executeBindings, so the device views are
            // left alone.
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
