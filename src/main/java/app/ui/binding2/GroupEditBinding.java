/*
 * Binds a group editing screen with a ConstraintLayout root, an included header, a group name
 * editor, a title and a device list. Five slots are mapped, and the superclass gets the list (4),
 * the editor (2), the header (1) and the title (3). One observable slot exists, answered by
 * onChangeHeader. The bits are 0x1 for a header field change, 0x2 for setModel and 0x4 for
 * invalidateAll; executeBindings forwards the model to the header when 0x2 or 0x4 is set.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class GroupEditBinding extends RecyclerSearchBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(5);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"},
				new int[]{1}, new int[]{R.layout.header_with_btn_layout});
		VIEWS_WITH_IDS = new android.util.SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.group_name_editor, 2);
		VIEWS_WITH_IDS.put(R.id.select_title, 3);
		VIEWS_WITH_IDS.put(R.id.device_list, 4);
	}

	public final android.support.constraint.ConstraintLayout rootLayout;

	public GroupEditBinding(android.databinding.DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, INCLUDES, VIEWS_WITH_IDS));
	}

	// Receives the mapped views so they can be handed to the super constructor
	private GroupEditBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 1, (android.support.v7.widget.RecyclerView) bindings[4]
				, (android.widget.EditText) bindings[2]
				, (ToolbarBinding) bindings[1]
				, (android.widget.TextView) bindings[3]);
		this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		_root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assignment, not OR, so earlier bits are dropped in favour of the full-refresh bit.
			dirtyFlags = 0x4L;
		}
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The header's own pending work also counts, so the screen is rebound until both are
		// clean.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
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
		// After setModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the header gets the model. Bit
		// 0x1 alone gives 0x1 & 0x6 = 0, so only the header's pending bindings run.
		if ((dirtyFlags & 0x6L) != 0) {
			this.toolbar.setModel(model);
		}
		executeBindingsOn(toolbar);
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeHeader(fieldId);
		}
		return false;
	}
	public final boolean onChangeHeader(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					dirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void setModel(SharePanelModel model) {
		this.model = model;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	
	public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 matches the id setModel reports; anything else returns false and is not
        // applied.
        if (2 == variableId) {
            setModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
