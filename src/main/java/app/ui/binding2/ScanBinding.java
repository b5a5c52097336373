/*
 * Binds a QR scanning screen: a camera preview SurfaceView and a ViewfinderView go to the
 * superclass, and a SharePanelModel is forwarded to an included header. With no observed fields,
 * onFieldChange always returns false. setModel sets bit 0x1 and invalidateAll sets bit 0x2, and
 * either bit inside mask 0x3 makes executeBindings call headerBinding.setModel.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;
import com.meldatro.meldatro.qrcode.qrscan.ViewfinderView;

public class ScanBinding extends ViewfinderBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the header include, which is bound into slot 1 of four.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        // The preview and the viewfinder are found by id and put into slots 2 and 3.
        sViewsWithIds.put(R.id.preview_view, 2);
        sViewsWithIds.put(R.id.viewfinder_view, 3);
    }
    // views
    public final android.widget.FrameLayout previewContainer;
    // holder for include layout
    public final ToolbarBinding headerBinding;
    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * Invalidates the header too and sets 0x2, so the next pass pushes the model again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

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
        // The header's own bindings run last in every pass.
        executeBindingsOn(headerBinding);
    }

    public ScanBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // the views are mapped before the superclass receives them
    private ScanBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are declared. The SurfaceView and ViewfinderView come from array slots 2
        // and 3.
        super(bindingComponent, root, 0, (SurfaceView) bindings[2], (ViewfinderView) bindings[3]);
        this.headerBinding = (ToolbarBinding) bindings[1];
        // Links the included header to this binding as its parent.
        setContainedBinding(this.headerBinding);
        this.previewContainer = (android.widget.FrameLayout) bindings[0];
        this.previewContainer.setTag(null);
        setRootTag(root);
        // This must come after headerBinding is assigned, because invalidateAll calls
        // headerBinding.invalidateAll.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the model; other ids return false.
        if (variableId == 2) {
            setModel((app.device.control.SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable app.device.control.SharePanelModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
