/*
 * Binds a layout of thirteen text, button and container views located by id, handing them to the
 * superclass, while the included header binding is kept here and fed a SharePanelModel.
 * setTitleBar, reached through setVariable id 2, stores the model and sets bit 1, and
 * invalidateAll sets bit 2. Either bit lets executeBindings pass the model to the header, after
 * which the header's own bindings run. Nothing is observed, so a change inside the model shows
 * only after another setTitleBar or invalidateAll.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class ShareKeyBinding3 extends DeviceDetailBinding2 {

    // Views
    public final RelativeLayout rootLayout;
    public final ToolbarBinding headerBinding;

    // Field Ids
    public static final IncludedLayouts INCLUDE_BINDINGS;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Fifteen slots: the header include on the root (slot 0) fills slot 1, and slots 2 to 14
        // are views found by id.
        INCLUDE_BINDINGS = new IncludedLayouts(15);
        INCLUDE_BINDINGS.setIncludes(0, new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tv_title, 2);
        VIEW_ID_MAP.put(R.id.tv_access_code, 3);
        VIEW_ID_MAP.put(R.id.key_name_show, 4);
        VIEW_ID_MAP.put(R.id.tv_key_status, 5);
        VIEW_ID_MAP.put(R.id.tv_type, 6);
        VIEW_ID_MAP.put(R.id.tv_usage_time, 7);
        VIEW_ID_MAP.put(R.id.share_key_timezone, 8);
        VIEW_ID_MAP.put(R.id.ll_use_time, 9);
        VIEW_ID_MAP.put(R.id.time_text1, 10);
        VIEW_ID_MAP.put(R.id.connector, 11);
        VIEW_ID_MAP.put(R.id.time_text2, 12);
        VIEW_ID_MAP.put(R.id.btn_share_code, 13);
        VIEW_ID_MAP.put(R.id.btn_history, 14);
    }

    // Field Change Flags
    public long dirtyFlags = -1L;

    public ShareKeyBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private ShareKeyBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no listener slots; the superclass receives slots 14, 13, 11, 4, 9, 8, 10,
        // 12, 3, 5, 2, 6 and 7 in that order, so this argument order must stay in step with
        // VIEW_ID_MAP.
        super(bindingComponent, root, 0,
                (Button) bindings[14],
                (Button) bindings[13],
                (TextView) bindings[11],
                (TextView) bindings[4],
                (LinearLayout) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[7]);

        headerBinding = ((ToolbarBinding) bindings[1]);
        ViewDataBinding childBinding = headerBinding;
        // The header child is linked only when present, so its rebind requests go through this
        // parent.
        if (childBinding != null) {
            setContainedBinding(childBinding);
        }

        rootLayout = ((RelativeLayout) bindings[0]);
        rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Call after bindings
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 matches the id setTitleBar notifies; other ids return false, and a value that is
        // not a SharePanelModel fails the cast.
        if (variableId == 2) {
            setTitleBar((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }

    // Field Setters
    @Override
    public void setTitleBar(SharePanelModel model) {
        // The model is stored without a listener, so only calling this again or invalidating
        // refreshes the header.
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    // Executions
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Fields
        SharePanelModel model = this.model;

        // Setters
        if ((dirty & 3L) != 0L) {
            // Mask 3 covers bit 1 from setTitleBar and bit 2 from invalidateAll.
            headerBinding.setModel(model);
        }
        // Runs the header's pending bindings on every pass, even when this pass set nothing, so
        // work queued in the header alone is still flushed.
        executeBindingsOn(headerBinding);
    }

    // Change Listeners

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        // Nothing is registered, so no change is ever reported.
        return false;
    }

    // General

    @Override
    public boolean hasPendingBindings() {
        // Pending work is either this binding's bits or the header's.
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
            // Bit 2 meets the mask in executeBindings; the header is invalidated too, so its own
            // expressions are recomputed.
            dirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
}
