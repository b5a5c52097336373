/*
 * Binds a distance-selection screen with near, middle and far rows, each an image and a row layout
 * held by ImageRowBinding, under an included header toolbar. The only data is a SharePanelModel,
 * which is passed down to the header. No field is observed, so only replacing the model or
 * invalidating triggers a rebind. Dirty bit 1 means a new model and bit 2 a full invalidation.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldatro.net.R;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class DistanceBinding extends ImageRowBinding  {

    /**
     * Root slot 0 includes header_with_btn_layout at slot 1. The id table maps the remaining views
     * to slots 2 to 7, which the constructor casts to the three images and three rows.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ToolbarBinding headerLayout;
    public final LinearLayout rootLayout;

    public DistanceBinding(DataBindingComponent bindingComponent, View root) {
        // The eight slots cover the root, the header and the six row views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    // Receives the views already looked up from the layout so they can be handed to the base binding
    private DistanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so nothing inside the model is observed.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[3],
                (LinearLayout) bindings[6], (LinearLayout) bindings[4], (LinearLayout) bindings[2]);
        // The header is a nested binding, and registering it attaches it to this binding as a
        // child.
        this.headerLayout = (ToolbarBinding) bindings[1];
        if (this.headerLayout != null) {
            setContainedBinding(this.headerLayout);
        }
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object)null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SharePanelModel sharePanelModel = this.model;
        // Mask 3 covers both a new model and a full invalidation.
        if ((dirtyFlags & 3L) != 0L) {
            this.headerLayout.setModel(sharePanelModel);
        }

        // The header's own pending bindings run on every pass, even when this binding's flags are
        // clear.
        executeBindingsOn(this.headerLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // The header is invalidated too, so a full rebind reaches it.
        this.headerLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the header counts as pending work for this binding.
        return this.headerLayout.hasPendingBindings();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void setModel(SharePanelModel model) {
        this.model = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distance_far, 7);
        sViewsWithIds.put(R.id.ll_distance_far, 6);
        sViewsWithIds.put(R.id.distance_middle, 5);
        sViewsWithIds.put(R.id.ll_distance_middle, 4);
        sViewsWithIds.put(R.id.distance_near, 3);
        sViewsWithIds.put(R.id.ll_distance_near, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
