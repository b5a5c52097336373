/*
 * Binds a form with a username editor and a save button under an included header, passing a
 * SharePanelModel to the header's ToolbarBinding. The four mapped slots hold the root, the header
 * binding, the editor and the button. The editor and button go to the superclass, and the header
 * is kept here as a contained binding. No fields are observed, so only setModel (bit 0x1) and
 * invalidateAll (bit 0x2) mark it dirty, and executeBindings pushes the model to the header when
 * either bit is set.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class SaveFormBinding extends SubmitInputBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(4);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"},
				new int[]{1}, new int[]{R.layout.header_with_btn_layout});
		VIEWS_WITH_IDS = new android.util.SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.et_username, 2);
		VIEWS_WITH_IDS.put(R.id.btn_save, 3);
	}

	public final LinearLayout rootLayout;
	public final ToolbarBinding headerBinding;

	public SaveFormBinding(android.databinding.DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	// Receives the mapped views so they can be handed to the super constructor
	private SaveFormBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		super(_bindingComponent, _root, 0, (android.widget.Button) bindings[3]
				, (com.meldatro.library.view.MaxByteLengthEditText) bindings[2]);
		this.headerBinding = (ToolbarBinding) bindings[1];
		if (this.headerBinding != null) {
			// The methods below call headerBinding directly, so they rely on slot 1 having been
			// filled by the included layout.
			setContainedBinding(headerBinding);
		}
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		_root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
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
		if (headerBinding.hasPendingBindings()) {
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
		// After setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the header gets the
		// model. executeBindingsOn then runs the header's own pending work in either case.
		if ((dirtyFlags & 0x3L) != 0) {
			this.headerBinding.setModel(model);
		}
		executeBindingsOn(headerBinding);
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			// The local field count is 0, so no observable is ever registered and every callback
			// is answered with false.
			case 0 :
				return false;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 2) {
			setModel((SharePanelModel) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setModel(SharePanelModel model) {
		this.model = model;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	
	public long dirtyFlags = -1L;
}
