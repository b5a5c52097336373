/*
 * Binds an item layout to two models: a VersionViewModel whose ten observable fields drive the
 * texts and visibilities of the item's views, and a SharePanelModel that is passed on to the
 * included header binding. Setters and field-change callbacks only set bits in dirtyFlags. The
 * setters then request a rebind, while the callbacks return true so the framework schedules one.
 * executeBindings takes and clears those bits under the object lock, reads only the observables
 * whose bits are set, and writes only the matching views. Each observable owns one listener slot
 * from 0 to 9, and that slot number is also its dirty bit position.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import app.device.control.SharePanelModel;
import app.device.control.VersionViewModel;
import app.ui.binding.ToolbarBinding;

public class DeviceItemBinding4 extends ProgressItemBinding {

    // Views
    public final FrameLayout rootContainer;
    /**
     * Binding of the included header layout, taken from slot 11; executeBindings hands it the
     * SharePanelModel and runs its bindings after this one's.
     */
    public final ToolbarBinding headerBinding;

    // Field Ids
    public static final IncludedLayouts INCLUDE_BINDINGS;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // The table is sized to the 14 binding slots that mapBindings fills; the include is
        // registered on the view in slot 0, and its binding goes to slot 11.
        INCLUDE_BINDINGS = new IncludedLayouts(14);
        INCLUDE_BINDINGS.setIncludes(0, new String[]{"header_with_btn_layout"},
                new int[]{11},
                new int[]{R.layout.header_with_btn_layout});

        // Views without binding expressions are found by resource id: the picture view lands in
        // slot 12 and the progress view in slot 13, matching the casts in the constructor.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.device_pic, 12);
        VIEW_ID_MAP.put(R.id.pb_progress, 13);
    }

    // Field Change Flags
    // Bits 0x1-0x200: observable fields of itemViewModel, 0x400: statusViewModel,
    // 0x800: itemViewModel, 0x1000: invalidate all
    public long dirtyFlags = -1L;

    /**
     * Views written by expressions in this class; each one is updated in executeBindings only when
     * its dirty mask matches.
     */
    public final FrameLayout statusContainer;
    public final TextView titleText;
    public final FrameLayout actionContainer;
    public final TextView subtitleText;
    public final TextView tipText;
    public final RelativeLayout footerLayout;

    public DeviceItemBinding4(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree from root and returns a 14-element array indexed by
        // binding slot, which the private constructor casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private DeviceItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable listener slots this binding uses, one per
        // VersionViewModel field registered in executeBindings; the superclass receives the views
        // from slots 7, 12, 13, 2, 10 and 9 in that order.
        super(bindingComponent, root, 10,
                (TextView) bindings[7],
                (ImageView) bindings[12],
                (ProgressBar) bindings[13],
                (ProgressBar) bindings[2],
                (Button) bindings[10],
                (TextView) bindings[9]);

        // mapBindings found these views through their binding tags; each tag is set back to null
        // once the view has been captured.
        firstText.setTag(null);

        headerBinding = ((ToolbarBinding) bindings[11]);
        ViewDataBinding childBinding = headerBinding;
        // Only a present child is linked, so its rebind requests go through this parent binding.
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }

        rootContainer = ((FrameLayout) bindings[0]);
        rootContainer.setTag(null);
        statusContainer = ((FrameLayout) bindings[1]);
        statusContainer.setTag(null);
        titleText = ((TextView) bindings[3]);
        titleText.setTag(null);
        actionContainer = ((FrameLayout) bindings[4]);
        actionContainer.setTag(null);
        subtitleText = ((TextView) bindings[5]);
        subtitleText.setTag(null);
        tipText = ((TextView) bindings[6]);
        tipText.setTag(null);
        footerLayout = ((RelativeLayout) bindings[8]);
        footerLayout.setTag(null);

        progressBar.setTag(null);
        secondText.setTag(null);
        updateBtn.setTag(null);

        // Storing this binding under the library's dataBinding tag lets it be looked up from the
        // root view; invalidateAll runs afterwards because it calls headerBinding.invalidateAll
        // and so needs that field assigned.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Call after bindings
        invalidateAll();
    }


    // Field Setters
    @Override
    public void setTitle(SharePanelModel statusViewModel) {
        // The header model is stored without registering a listener on it, so later changes inside
        // the SharePanelModel do not dirty this binding; bit 0x400 schedules only the header for
        // rebinding, and notify id 2 is the id setVariable accepts for it.
        this.model = statusViewModel;
        synchronized (this) {
            dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(VersionViewModel itemViewModel) {
        // Bit 0x800 is part of every field mask in executeBindings, so replacing the item model
        // rereads and re-registers all ten observables on the next pass.
        this.versionModel = itemViewModel;
        synchronized (this) {
            dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // Executions
    @Override
    public void executeBindings() {
        long dirty;
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being written sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Fields
        SharePanelModel statusViewModel = this.model;
        VersionViewModel itemViewModel = this.versionModel;
        // The header needs a rebind only when its model was set (0x400) or when everything was
        // invalidated (0x1000).
        long headerDirty = 0x1400L & dirty;
        int statusVisibilityValue;
        int progressVisibilityValue;
        String subtitleTextValue;
        String titleTextValue;
        String tipTextValue;
        CharSequence descriptionTextValue;
        String upgradeTextValue;
        int footerVisibilityValue;
        int actionVisibilityValue;
        String checkButtonTextValue;
        // 0x1bff is every bit except 0x400. For example, after setTitle alone dirty is 0x400, so
        // this test fails, every value keeps its default, and only the header setter below runs.
        if ((0x1bffL & dirty) != 0L) {
            // Each block tests 0x1800 plus its own field bit, meaning a new item model, a full
            // invalidate, or a change of that one field; here 0x1801 covers statusText, which owns
            // listener slot 0.
            if ((dirty & 0x1801L) != 0L) {
                ObservableField upgradeText;
                if (itemViewModel != null) {
                    upgradeText = itemViewModel.statusText;
                } else {
                    upgradeText = null;
                }
                // updateRegistration moves listener slot 0 onto the current field object, or drops
                // it when the model is null, so a replaced model's fields stop reaching this
                // binding.
                updateRegistration(0, upgradeText);
                if (upgradeText != null) {
                    upgradeTextValue = (String) upgradeText.get();
                } else {
                    upgradeTextValue = null;
                }
            } else {
                upgradeTextValue = null;
            }
            if ((dirty & 0x1802L) != 0L) {
                ObservableField checkButtonText;
                if (itemViewModel != null) {
                    checkButtonText = itemViewModel.checkButtonText;
                } else {
                    checkButtonText = null;
                }
                updateRegistration(1, checkButtonText);
                if (checkButtonText != null) {
                    checkButtonTextValue = (String) checkButtonText.get();
                } else {
                    checkButtonTextValue = null;
                }
            } else {
                checkButtonTextValue = null;
            }
            if ((dirty & 0x1804L) != 0L) {
                ObservableInt statusVisibility;
                if (itemViewModel != null) {
                    statusVisibility = itemViewModel.updatedVisibility;
                } else {
                    statusVisibility = null;
                }
                updateRegistration(2, statusVisibility);
                if (statusVisibility != null) {
                    statusVisibilityValue = statusVisibility.get();
                } else {
                    // With no model, a visibility falls back to 0, which is View.VISIBLE, so the
                    // view is shown rather than hidden.
                    statusVisibilityValue = 0;
                }
            } else {
                statusVisibilityValue = 0;
            }
            if ((dirty & 0x1808L) != 0L) {
                ObservableInt progressVisibility;
                if (itemViewModel != null) {
                    progressVisibility = itemViewModel.progressVisibility;
                } else {
                    progressVisibility = null;
                }
                updateRegistration(3, progressVisibility);
                if (progressVisibility != null) {
                    progressVisibilityValue = progressVisibility.get();
                } else {
                    progressVisibilityValue = 0;
                }
            } else {
                progressVisibilityValue = 0;
            }
            if ((dirty & 0x1810L) != 0L) {
                // This local shadows the subtitleText view field only inside the block; the setter
                // further down uses the field.
                ObservableField subtitleText;
                if (itemViewModel != null) {
                    subtitleText = itemViewModel.sizeText;
                } else {
                    subtitleText = null;
                }
                updateRegistration(4, subtitleText);
                if (subtitleText != null) {
                    subtitleTextValue = (String) subtitleText.get();
                } else {
                    subtitleTextValue = null;
                }
            } else {
                subtitleTextValue = null;
            }
            if ((dirty & 0x1820L) != 0L) {
                // This local shadows the titleText view field only inside the block; the setter
                // further down writes the field.
                ObservableField titleText;
                if (itemViewModel != null) {
                    titleText = itemViewModel.versionText;
                } else {
                    titleText = null;
                }
                updateRegistration(5, titleText);
                if (titleText != null) {
                    titleTextValue = (String) titleText.get();
                } else {
                    titleTextValue = null;
                }
            } else {
                titleTextValue = null;
            }
            if ((dirty & 0x1840L) != 0L) {
                ObservableInt footerVisibility;
                if (itemViewModel != null) {
                    footerVisibility = itemViewModel.upgradeVisibility;
                } else {
                    footerVisibility = null;
                }
                updateRegistration(6, footerVisibility);
                if (footerVisibility != null) {
                    footerVisibilityValue = footerVisibility.get();
                } else {
                    footerVisibilityValue = 0;
                }
            } else {
                footerVisibilityValue = 0;
            }
            if ((dirty & 0x1880L) != 0L) {
                ObservableInt actionVisibility;
                if (itemViewModel != null) {
                    actionVisibility = itemViewModel.checkButtonVisibility;
                } else {
                    actionVisibility = null;
                }
                updateRegistration(7, actionVisibility);
                if (actionVisibility != null) {
                    actionVisibilityValue = actionVisibility.get();
                } else {
                    actionVisibilityValue = 0;
                }
            } else {
                actionVisibilityValue = 0;
            }
            if ((dirty & 0x1900L) != 0L) {
                // This local also shadows a view field, tipText, only within this block.
                ObservableField tipText;
                if (itemViewModel != null) {
                    tipText = itemViewModel.downloadedText;
                } else {
                    tipText = null;
                }
                updateRegistration(8, tipText);
                if (tipText != null) {
                    tipTextValue = (String) tipText.get();
                } else {
                    tipTextValue = null;
                }
            } else {
                tipTextValue = null;
            }
            if ((dirty & 0x1a00L) != 0L) {
                ObservableField descriptionText;
                if (itemViewModel != null) {
                    descriptionText = itemViewModel.descriptionText;
                } else {
                    descriptionText = null;
                }
                updateRegistration(9, descriptionText);
                if (descriptionText != null) {
                    // The value is cast to CharSequence rather than String, so whatever text
                    // object the field holds is passed to firstText unchanged.
                    descriptionTextValue = (CharSequence) descriptionText.get();
                } else {
                    descriptionTextValue = null;
                }
            } else {
                descriptionTextValue = null;
            }
        } else {
            // No item bit is set, so these defaults are never written: every setter below except
            // the header one is guarded by a mask that is a subset of 0x1bff.
            actionVisibilityValue = 0;
            tipTextValue = null;
            descriptionTextValue = null;
            footerVisibilityValue = 0;
            upgradeTextValue = null;
            progressVisibilityValue = 0;
            titleTextValue = null;
            statusVisibilityValue = 0;
            subtitleTextValue = null;
            checkButtonTextValue = null;
        }

        // Setters
        if ((dirty & 0x1a00L) != 0L) {
            // Each setter is guarded by the same mask as the read above it, so a view is written
            // only when its value was recomputed in this pass.
            TextViewBindingAdapter.setText(firstText, descriptionTextValue);
        }
        if (headerDirty != 0L) {
            headerBinding.setModel(statusViewModel);
        }
        if ((dirty & 0x1804L) != 0L) {
            statusContainer.setVisibility(statusVisibilityValue);
        }
        if ((dirty & 0x1820L) != 0L) {
            TextViewBindingAdapter.setText(titleText, titleTextValue);
        }
        if ((dirty & 0x1880L) != 0L) {
            actionContainer.setVisibility(actionVisibilityValue);
        }
        if ((0x1810L & dirty) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, subtitleTextValue);
        }
        if ((0x1900L & dirty) != 0L) {
            TextViewBindingAdapter.setText(tipText, tipTextValue);
        }
        if ((0x1840L & dirty) != 0L) {
            footerLayout.setVisibility(footerVisibilityValue);
        }
        if ((dirty & 0x1808L) != 0L) {
            progressBar.setVisibility(progressVisibilityValue);
        }
        if ((dirty & 0x1801L) != 0L) {
            TextViewBindingAdapter.setText(secondText, upgradeTextValue);
        }
        if ((dirty & 0x1802L) != 0L) {
            TextViewBindingAdapter.setText(updateBtn, checkButtonTextValue);
        }
        // The header's pending bindings run on every pass, even when headerDirty is zero, so work
        // queued in the child alone is still flushed.
        executeBindingsOn(headerBinding);
    }

    // Change Listeners

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        // Routes a listener slot to its handler: slot n is the field registered with
        // updateRegistration(n, ...) and sets bit 1<<n, so slot 3 (progressVisibility) sets 8.
        // Returning true tells the framework to schedule a rebind.
        switch (id) {
            case 0: {
                return onChangeNameData(index);
            }
            case 1: {
                return onChangeCoverData(index);
            }
            case 2: {
                return onChangeProgressData(index);
            }
            case 3: {
                return onChangeSpeedData(index);
            }
            case 4: {
                return onChangeSubtitleData(index);
            }
            case 5: {
                return onChangeTipData(index);
            }
            case 6: {
                return onChangeCountData(index);
            }
            case 7: {
                return onChangeVisibilityData(index);
            }
            case 8: {
                return onChangeFooterData(index);
            }
            case 9: {
                return onChangeActionData(index);
            }
        }
        // Slots above 9 are never registered here, so they report no change.
        return false;
    }

    public final boolean onChangeNameData(int index) {
        // Only property id 0, the whole-value change an observable field reports, marks the bit;
        // any other id returns false and leaves the flags unchanged.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSpeedData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTipData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeActionData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVisibilityData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitleData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCountData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCoverData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFooterData(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    // General

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked under the same lock the setters use; the header is
        // asked separately because its flags live in the child binding.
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
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 0x1000 is in every mask
            // executeBindings uses, so all reads, registrations and setters run.
            dirtyFlags = 4096L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 2 and 3 match those the two setters pass to notifyPropertyChanged; any other id
        // returns false, and a value of the wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setTitle((SharePanelModel) variable);
        } else if (3 == variableId) {
            setViewModel((VersionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
