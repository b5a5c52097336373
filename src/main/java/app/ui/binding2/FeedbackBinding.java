/*
 * Binds a feedback form layout: its input, text and button views are handed to the superclass, and
 * a SharePanelModel is forwarded to the included header. Only setViewModel and a full invalidate
 * set bits that executeBindings acts on. On each pass, executeBindings pushes the model into the
 * header binding when those bits are present, then runs the header's own pending bindings.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class FeedbackBinding extends FormBinding {

    // Views
    public final RelativeLayout rootLayout;
    // Field Ids
    public static final IncludedLayouts INCLUDE_BINDINGS;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Six slots: the header include on the root (slot 0) fills slot 1, and the four form views
        // found by id fill slots 2 to 5.
        INCLUDE_BINDINGS = new IncludedLayouts(6);
        INCLUDE_BINDINGS.setIncludes(0, new String[]{"header_with_btn_layout"},
                new int[]{1},
                new int[]{R.layout.header_with_btn_layout});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.description, 2);
        VIEW_ID_MAP.put(R.id.et_phone, 3);
        VIEW_ID_MAP.put(R.id.et_content, 4);
        VIEW_ID_MAP.put(R.id.btn_next, 5);
    }

    // Field Change Flags
    public long dirtyFlags = -1L;

    public FeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDE_BINDINGS, VIEW_ID_MAP));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header binding from slot 1 goes to the superclass along with the form views, and one
        // listener slot is reserved.
        super(bindingComponent, root, 1,
                (Button) bindings[5],
                (TextView) bindings[2],
                (EditText) bindings[4],
                (EditText) bindings[3],
                (ToolbarBinding) bindings[1]);

        rootLayout = ((RelativeLayout) bindings[0]);
        rootLayout.setTag(null);
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Call after bindings
        invalidateAll();
    }


    // Field Setters
    @Override
    public void setViewModel(SharePanelModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a new header model; notify id 2 is the id setVariable accepts.
            dirtyFlags |= 2L;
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
        SharePanelModel viewModel = this.viewModel;

        // Setters
        if ((dirty & 6L) != 0L) {
            // The mask 6 covers bit 2 from setViewModel and bit 4 from invalidateAll.
            headerBinding.setModel(viewModel);
        }
        // The header's pending bindings run on every pass, whether or not its model was pushed
        // above.
        executeBindingsOn(headerBinding);
    }

    // Change Listeners

    @Override
    public boolean onFieldChange(int id, Object object, int index) {
        switch (id) {
            case 0: {
                return onChangeHeaderBinding(index);
            }
        }
        return false;
    }

    public final boolean onChangeHeaderBinding(int index) {
        // Only property id 0 sets bit 1 and reports a change; other ids return false.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // General

    @Override
    public boolean hasPendingBindings() {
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
            // Bit 4 is the full-invalidate bit, and it lies inside the mask 6 that executeBindings
            // tests.
            dirtyFlags = 4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 matches the id setViewModel notifies; other ids are rejected with false.
        if (2 == variableId) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
