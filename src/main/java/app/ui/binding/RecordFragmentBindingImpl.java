/*
 * Binds the recording screen, whose only data-driven part is an included toolbar header. A model
 * given to setModel is stored and marked with bit 0x1. On the next pass it is forwarded to the
 * header's binding, and the header's own pending work then runs in that same pass. With no local
 * observables, onFieldChange never reports a change, and both pending state and full invalidation
 * also cover the header.
 */
package app.ui.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.meldatro.ui_views.ViewFlipperWithAnimation;

import app.device.control.SharePanelModel;
import com.meldatro.net.R;

public class RecordFragmentBindingImpl extends RecordFragmentBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: slot 0, the root, includes the header layout, and the header's
        // binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[] {"header_with_btn_layout"},
            new int[] {1},
            new int[] {R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 2 to 6, which the constructor casts to their widget types.
        sViewsWithIds.put(R.id.record_view_flipper, 2);
        sViewsWithIds.put(R.id.tv_record_tips, 3);
        sViewsWithIds.put(R.id.iv_record_step, 4);
        sViewsWithIds.put(R.id.iv_record_img, 5);
        sViewsWithIds.put(R.id.finish_record, 6);
    }
    // views
    public final LinearLayout container;
    public final ToolbarBinding headerBinding;

    public RecordFragmentBindingImpl(android.databinding.DataBindingComponent _bindingComponent, View callbackObject) {
        this(_bindingComponent, callbackObject, ViewDataBinding.mapBindings(_bindingComponent, callbackObject, 7, sIncludes, sViewsWithIds));
    }
    private RecordFragmentBindingImpl(
            android.databinding.DataBindingComponent _bindingComponent,
            View callbackObject,
            Object[] bindings) {
        // No local observables, since nothing here calls updateRegistration.
        super(_bindingComponent, callbackObject, 0
            , (Button) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ViewFlipperWithAnimation) bindings[2]
            , (TextView) bindings[3]
            );
        this.headerBinding = (ToolbarBinding) bindings[1];
        if (this.headerBinding != null) {
            // Makes this binding the header's container, so the header's rebind requests are
            // routed through this binding.
            setContainedBinding(this.headerBinding);
        }
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        callbackObject.setTag(com.android.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending bits count as well, since executeBindings runs the header's work.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;

    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces the model to be handed to the header again, and the header is
            // invalidated so that all its views refresh.
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int status) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        SharePanelModel model = this.model;
        // 0x3 covers the model bit and the full-refresh bit; either one re-sends the current
        // model, which may be null, to the header.
        if ((dirtyFlags & 0x3L) != 0) {

                headerBinding.setModel(model);
        }
        // Runs the header's pending bindings now instead of waiting for a separate pass.
        executeBindingsOn(headerBinding);
    }

    @Override
    public void setModel(SharePanelModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable checks.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 2 is accepted and routed to setModel with a cast; any other id returns false,
        // telling the caller the variable was not taken.
        if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
