/*
 * Binds a card layout that shows a device version text and embeds a header toolbar binding, whose
 * model is taken from the card view model's context. Three things each set a bit in mDirtyFlags
 * and ask for a rebind: setting the card view model, a change notified on that model, and a change
 * of its deviceVersion observable field. executeBindings later takes and clears those bits under
 * the lock and pushes only the affected values to the views. The included header is registered as
 * a contained binding, so pending checks, full invalidation and execution also reach it.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import app.device.control.AboutPresenter;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class DeviceInfoBinding extends ItemCardBinding {

    /**
     * Layout index 0 includes header_with_btn_layout, and its binding lands in slot 5 of the
     * eight-entry bindings array.
     */
    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new IncludedLayouts(8);
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{5}, new int[]{R.layout.header_with_btn_layout});
        // Views that have ids but no binding expressions, mapped to their slots in the bindings
        // array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_name, 6);
        VIEW_IDS.put(R.id.tv_model, 7);
    }


    /**
     * Dirty bits are 1 for the card view model, 2 for its deviceVersion field and 4 for a full
     * invalidation. The starting value of -1 keeps every bit set until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout rootLayout;
    public final ToolbarBinding headerBinding;

    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root) {
        // the views are mapped once and handed on to the super constructor
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    private DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 come from layout tags and slots 6 and 7 from VIEW_IDS. The super
        // constructor stores them as the shared card fields such as rLeft, rMiddle, rRight and
        // tvTitle.
        super(bindingComponent, root, 2, (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[4]);

        this.headerBinding = (ToolbarBinding) bindings[5];
        // The slot is checked for null before the header is linked as a child binding, which makes
        // the header rebind together with this one.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding markers the layout put on bound views, now that mapBindings has read
        // them.
        this.rootLayout.setTag(null);
        this.rLeft.setTag(null);
        this.rMiddle.setTag(null);
        this.rRight.setTag(null);
        this.tvTitle.setTag(null);
        // Storing this binding under the library's tag on the root lets the root view be mapped
        // back to its binding.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String description;

        SharePanelModel panelModel = null;


        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change reported during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AboutPresenter cardViewModel = this.mCardViewModel;
        // Mask 7 matches any dirty bit, and mask 5 (view model or full invalidation) is when the
        // header model must be read again. For example, a deviceVersion change alone gives flags
        // 2, and 2 & 5 is 0, so the header keeps its model while the title is refreshed.
        if ((dirtyFlags & 7)!= 0) {
            description = null;
            if ((dirtyFlags & 5) != 0 && cardViewModel != null) {
                panelModel = cardViewModel.context;
            }

            ObservableField cardDesc = null;

            if (cardViewModel != null) {
                cardDesc = cardViewModel.deviceVersion;
            }
            // Re-registers local field 1 on the current deviceVersion field, so a later change to
            // it arrives in onFieldChange as id 1. With a null argument there is no field to
            // listen to.
            updateRegistration(1, cardDesc);
            if (cardDesc != null) {
                description = (String) cardDesc.get();
            }
        } else {
            description = null;
        }

        if ((dirtyFlags & 5) != 0) {
            this.headerBinding.setModel(panelModel);
        }

        if ((dirtyFlags & 7) != 0) {
            // With no view model or no field value, description stays null and the title text is
            // set to null.
            TextViewBindingAdapter.setText(this.tvTitle, description);
        }

        // Runs the header's pending bindings in the same pass.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setCardViewModel(AboutPresenter cardViewModel) {
        // Local field 0 listens to the view model itself, and its change notifications reach
        // onStateChanged.
        updateRegistration(0, cardViewModel);
        this.mCardViewModel = cardViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 3 is the card view model's variable id, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged(fieldId);
            case 1 :
                return onInfoChanged(fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 dirties the view model bit. Any other property id returns false and causes no
     * rebind.
     */
    public final boolean onStateChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for the deviceVersion field: only fieldId 0 sets bit 2.
     */
    public final boolean onInfoChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // The contained header can hold its own pending changes even while this binding's flags
        // are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both masks in executeBindings (4 & 7 and 4 & 5 are both nonzero),
            // so the header model and the title are both rebound.
            mDirtyFlags = 4;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 3, so the caller learns that this layout has no such
        // variable.
        if (3 == variableId) {
            setCardViewModel((AboutPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}
