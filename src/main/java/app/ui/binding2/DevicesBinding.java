/*
 * Binds a device list screen: a SharePanelModel goes to an included header layout, and a
 * VisibilityToggle supplies two ObservableInt values that set the visibility of the RecyclerView
 * and of a status panel. Setters and observed-field callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * touches only the views whose mask bits are set. Bit 0x1 marks a header change, 0x2 hiddenView,
 * 0x4 shownView, 0x8 a new list model, 0x10 a new model and 0x20 a full invalidate.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class DevicesBinding extends RefreshListBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // View slot 0 holds the header_with_btn_layout include, and its binding lands in slot 3 of
        // the five-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"header_with_btn_layout"},
                new int[]{3},
                new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        // The pull-to-refresh frame has no expressions, so it is found by id and put into slot 4.
        sViewsWithIds.put(R.id.devices_ptr_view, 4);
    }
    // views
    public final LinearLayout statusLayout;
    public final RelativeLayout rootLayout;
    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * Sets only the 0x20 bit, which every mask in executeBindings contains, so the next pass
     * rebinds all three targets. The header is invalidated as well so that its own bindings rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any local dirty bit is still set or the included header has
     * pending bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The library calls this when an observable registered under a local id changes. Slot 0 is the
     * header, and slots 1 and 2 are the ObservableInts registered in executeBindings. It returns
     * true only for a known slot with field id 0, and that true result is what requests a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ToolbarBinding header = (ToolbarBinding) object;
                return onChangeHeader(fieldId);
            case 1 :
                android.databinding.ObservableInt firstState = (android.databinding.ObservableInt) object;
                return onChangeFirstState(fieldId);
            case 2 :
                android.databinding.ObservableInt secondState = (android.databinding.ObservableInt) object;
                return onChangeSecondState(fieldId);
        }
        return false;
    }
    /**
     * Field id 0 stands for a change to the whole object. Any other field id returns false, so it
     * does not schedule a rebind.
     */
    public final boolean onChangeHeader(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFirstState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSecondState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock in one step. A change that arrives while
        // the views are being updated therefore sets fresh bits and triggers another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.device.control.VisibilityToggle listModel = this.listModel;
        app.device.control.SharePanelModel model = this.model;
        int firstStateVisibility = 0;
        android.databinding.ObservableInt listModelFirstState = null;
        int listModelFirstStateVisibility = 0;
        android.databinding.ObservableInt listModelSecondState = null;

        // 0x2e is the union of the bits that need listModel (0x2, 0x4, 0x8 and 0x20). For example,
        // after setListModel alone the flags are 0x8, and both 0x8 & 0x2a and 0x8 & 0x2c are
        // nonzero, so both inner branches run.
        if ((dirtyFlags & 0x2eL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (listModel != null) {
                        // read listModel.hiddenView
                        listModelFirstState = listModel.hiddenView;
                    }
                    // Moves observer slot 1 onto the current hiddenView so that a later change
                    // arrives as onFieldChange with local id 1. This runs even when listModel is
                    // null.
                    updateRegistration(1, listModelFirstState);


                // If the model or the field is missing, the visibility stays 0, which is
                // View.VISIBLE.
                if (listModelFirstState != null) {
                    // read listModel.hiddenView.visibility
                    listModelFirstStateVisibility = listModelFirstState.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (listModel != null) {
                        // read listModel.shownView
                        listModelSecondState = listModel.shownView;
                    }
                    // Same as slot 1, but for shownView under slot 2. Its value is kept in
                    // firstStateVisibility and ends up on statusLayout.
                    updateRegistration(2, listModelSecondState);


                if (listModelSecondState != null) {
                    // read listModel.shownView.visibility
                    firstStateVisibility = listModelSecondState.get();
                }
            }
        }
        // The RecyclerView follows hiddenView. With flags 0x2 from a field change, 0x2 & 0x2a is
        // nonzero but 0x2 & 0x2c and 0x2 & 0x30 are zero, so only this view is updated.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.recyclerView.setVisibility(listModelFirstStateVisibility);
        }
        // Only a new model (0x10) or a full invalidate (0x20) pushes the model into the header. A
        // header change (0x1) is left to the header's own pass.
        if ((dirtyFlags & 0x30L) != 0) {

            this.headerBinding.setModel(model);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.statusLayout.setVisibility(firstStateVisibility);
        }
        // Runs the header's pending bindings after this layout's own, so a model pushed into it
        // just above is applied in the same pass.
        executeBindingsOn(headerBinding);
    }

    /**
     * mapBindings walks root once and fills five slots using sIncludes and sViewsWithIds. The
     * private constructor then hands those slots out by index.
     */
    public DevicesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // the views are mapped before the superclass receives them
    private DevicesBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares three local fields, matching slots 0 to 2 in onFieldChange. Array slot 4 is the
        // refresh frame, 1 the list and 3 the header binding.
        super(bindingComponent, root, 3, (PtrFrameLayout) bindings[4], (RecyclerView) bindings[1],
                (ToolbarBinding) bindings[3]);
        // Tags that carried binding markers are cleared once their views have been taken.
        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[2];
        this.statusLayout.setTag(null);
        setRootTag(root);
        // As the last step, queues the first full bind so every view gets an initial value even if
        // no setter is ever called.
        invalidateAll();
    }

    /**
     * Stores the list model without observing the model itself; its two fields are registered
     * later in executeBindings. Property id 3 is then announced to listeners on this binding.
     */
    @Override
    public void setListModel(@Nullable app.device.control.VisibilityToggle ListModel) {
        this.listModel = ListModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable app.device.control.SharePanelModel Model) {
        // Sets bit 0x10, which only the header mask 0x30 tests, so this change reaches the header
        // alone.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Routes a generic variable by id: 3 is the list model and 2 the share model. Any other id
     * returns false. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setListModel((app.device.control.VisibilityToggle) variable);
        } else if (2 == variableId) {
            setModel((app.device.control.SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
