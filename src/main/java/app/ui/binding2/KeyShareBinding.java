/*
 * Binds a key sharing screen whose only bound value is a SharePanelModel, which is passed on to an
 * included header layout. The other views are found by id and handed to the superclass. No
 * observables are registered, so only setModel (bit 0x1) or invalidateAll (bit 0x2) schedules
 * work.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class KeyShareBinding extends DetailBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The header include sits inside slot 1, and its binding goes to slot 2 of a fourteen-slot
        // array.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[]{"header_with_btn_layout"},
                new int[]{2},
                new int[]{R.layout.header_with_btn_layout});
        // Views without expressions are found by id and put into slots 3 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.key_name_show, 3);
        sViewsWithIds.put(R.id.tv_key_status, 4);
        sViewsWithIds.put(R.id.tv_type, 5);
        sViewsWithIds.put(R.id.tv_usage_time, 6);
        sViewsWithIds.put(R.id.share_key_timezone, 7);
        sViewsWithIds.put(R.id.ll_use_time, 8);
        sViewsWithIds.put(R.id.time_text1, 9);
        sViewsWithIds.put(R.id.connector, 10);
        sViewsWithIds.put(R.id.time_text2, 11);
        sViewsWithIds.put(R.id.iv_qr_code, 12);
        sViewsWithIds.put(R.id.btn_share_code, 13);
    }
    // views
    public final android.widget.LinearLayout shareContainer;
    // holder for include layout
    public final ToolbarBinding headerBinding;
    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * 0x2 falls inside the 0x3 mask, so the next pass pushes the model into the header even if
     * setModel was never called. The header is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work while any local bit is set or the header still has work of its own.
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
     * The local field count is 0, so no observable reports changes here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared together under the lock, so a setModel made during the
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.device.control.SharePanelModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerBinding.setModel(model);
        }
        // The header always runs its own pending bindings at the end, even when no local bit was
        // set.
        executeBindingsOn(headerBinding);
    }

    public KeyShareBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    // the views are mapped before the superclass receives them
    private KeyShareBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are declared. The array slots are cast to the superclass's views by
        // index, with slot 0 being the FrameLayout root.
        super(bindingComponent, root, 0, (Button) bindings[13], (TextView) bindings[10], (FrameLayout) bindings[0],
                (ImageView) bindings[12], (TextView) bindings[3], (LinearLayout) bindings[8], (TextView) bindings[7],
                (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[6]);
        this.frameLayout.setTag(null);
        this.shareContainer = (android.widget.LinearLayout) bindings[1];
        this.shareContainer.setTag(null);
        this.headerBinding = (ToolbarBinding) bindings[2];
        // Links the included header to this binding as its parent.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        // This must come after headerBinding is assigned, because invalidateAll calls
        // headerBinding.invalidateAll.
        invalidateAll();
    }

    /**
     * Stores the model and marks 0x1. The header only receives the model when executeBindings
     * runs.
     */
    @Override
    public void setModel(@Nullable app.device.control.SharePanelModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 selects the model; other ids return false.
        if (2 == variableId) {
            setModel((app.device.control.SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
