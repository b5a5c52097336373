/*
 * Maps an inflated layout onto view fields and feeds one SharePanelModel to its included header.
 * setViewModel or setVariable stores the model, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits, passes the model to the header and runs the
 * header's pending work. The other views only receive their references, and dirty bits are read
 * and written under a lock on this binding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class AccountSettingsBinding extends SwitchRowBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Five slots: 0 is the root, 1 the header, 2 to 4 the ids below.
		INCLUDES = new ViewDataBinding.IncludedLayouts(5);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"}, new int[]{1}, new int[]{R.layout.header_with_btn_layout});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.enable_remote_doorbell_lt, 2);
		VIEWS_WITH_IDS.put(R.id.remote_doorbell_switch, 3);
		VIEWS_WITH_IDS.put(R.id.change_account_lt, 4);
	}
	// views
	public final ToolbarBinding headerBinding;
	public final LinearLayout rootLayout;

	public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
	}

	private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go to the superclass in its own parameter order (4, 2, 3), not in slot order.
		super(bindingComponent, root, 0
				, (LinearLayout) bindings[4]
				, (LinearLayout) bindings[2]
				, (SwitchCompat) bindings[3]);
		this.headerBinding = (ToolbarBinding) bindings[1];
		ViewDataBinding containedBinding = this.headerBinding;
		if (containedBinding != null) {
			setContainedBinding(containedBinding);
		}
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		// Field initializers ran before this, so mDirtyFlags becomes 0x2 here and the first pass
		// binds the header.
		invalidateAll();
	}

	@Override
	public void setViewModel(SharePanelModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			mDirtyFlags |= 1L;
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		final SharePanelModel viewModel = this.viewModel;

		// 0x1 means a new model and 0x2 a full invalidation; either one pushes the model, even
		// null, to the header.
		if ((dirtyFlags & 0x3) != 0) {
			this.headerBinding.setModel(viewModel);
		}

		executeBindingsOn(headerBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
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
			mDirtyFlags = 0x2L;
		}
		headerBinding.invalidateAll();
		requestRebind();
	}

	public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (2 == variableId) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
