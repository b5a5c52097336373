/*
 * Binds a SharePanelModel to a doorbell settings screen whose only data-driven part is the
 * included header. The model given to setModel is forwarded to the header on the next
 * executeBindings. The constructor maps seven slots, hands the two row layouts, the two switches
 * and the description layout to SwitchListBinding, and adopts the header as a child so that
 * invalidation and pending checks cover both.
 */
package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;
import com.meldatro.net.R;

public class DoorbellSettingsBinding extends SwitchListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root LinearLayout and slot 1 is the header binding from
        // header_with_btn_layout. Slots 2 to 6 are the rows and switches below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[]{"header_with_btn_layout"}
                , new int[]{1}
                , new int[]{R.layout.header_with_btn_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doorbell_lt, 2);
        sViewsWithIds.put(R.id.doorbell_switch, 3);
        sViewsWithIds.put(R.id.effect_lt, 4);
        sViewsWithIds.put(R.id.sound_switch, 5);
        sViewsWithIds.put(R.id.ll_describe, 6);
    }

    public final LinearLayout rootLayout;
    public final ToolbarBinding headerBinding;
    /**
     * The value is 0x1 after setModel and 0x2 after invalidateAll. The initial -1 is overwritten
     * by the invalidateAll call in the constructor.
     */
    public long dirtyFlags = -1;

    public DoorbellSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DoorbellSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (SwitchCompat) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (SwitchCompat) bindings[5]
        );
        this.headerBinding = (ToolbarBinding) bindings[1];
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The header is invalidated too, so its own bindings are redone on the next pass and not
        // just the model hand-off.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the header alone still makes this return true, because the header is
        // run from this binding's executeBindings.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setModel(SharePanelModel Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SharePanelModel model = this.model;

        if ((dirtyFlags & 0x3L) != 0) {

            this.headerBinding.setModel(model);
        }
        // The header's pending bindings run on every pass, even when no bit was set here, so
        // changes made inside the header still reach its views.
        executeBindingsOn(headerBinding);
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
