/*
 * Binds the about screen to a SharePanelModel, with the screen header coming from an included
 * toolbar layout. The constructor maps the view tree once into an array indexed by binding slot,
 * hands the views to the base class and forces a full rebind. Setting the model marks a dirty bit
 * and requests a rebind. executeBindings then passes the model to the header binding and runs the
 * header's own pending bindings. No observable field is registered, so only setViewModel or
 * invalidateAll cause new work.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class AboutBinding extends RelativeRowBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ToolbarBinding headerBinding;
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;

    static {
        // Slot 0, the root, includes the header layout, and that header's binding is placed in
        // slot 3 of a 14-slot array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{3}, new int[]{R.layout.header_with_btn_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        // Each id-bearing view gets its own slot from 4 to 13, after the root, the two rows and
        // the included header.
        AboutBinding.VIEWS_WITH_IDS.put(R.id.iv_logo, 4);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.tv_name, 5);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.iv_arrow1, 6);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.iv_arrow2, 7);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.tv_version, 8);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.rl_protocol, 9);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.iv_arrow3, 10);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.tv_copyright, 11);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.tv_copyright_en, 12);
        AboutBinding.VIEWS_WITH_IDS.put(R.id.tv_contact_us, 13);
    }

    public AboutBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, AboutBinding.INCLUDES, AboutBinding.VIEWS_WITH_IDS));
    }

    // The view array is mapped once, before the super constructor runs
    private AboutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each view is cast from its slot, so the argument order must match the base constructor's
        // parameter order exactly.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[10], (ImageView) bindings[4], (RelativeLayout) bindings[9], (RelativeLayout) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[13], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[8]);
        // Setting -1 marks every bit dirty, but only until invalidateAll below replaces the mask
        // with 0x2.
        this.mDirtyFlags = -1L;
        this.headerBinding = (ToolbarBinding) bindings[3];
        // Registering the header as a contained binding ties its lifecycle to this binding.
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate these views.
        this.rootLayout.setTag((Object) null);
        this.topRow.setTag((Object) null);
        this.bottomRow.setTag((Object) null);
        // Storing this binding on the root lets it be looked up from the view later.
        root.setTag(com.android.databinding.library.R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SharePanelModel viewModel = this.viewModel;
        // Bit 0x1 comes from setViewModel and bit 0x2 from invalidateAll. Either one means the
        // header needs the current model, which may be null.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            this.headerBinding.setModel(viewModel);
        }
        // This runs outside the flag check, so header changes are flushed even when this binding
        // itself had nothing dirty.
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public void setViewModel(final SharePanelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable routes to this setter.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included header also counts as pending work here.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing observable is ever registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 2 is rejected with false, and the model stays unchanged.
        if (2 == variableId) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
