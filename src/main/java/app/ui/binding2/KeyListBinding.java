/*
 * Maps a layout holding a RecyclerView and an included header onto view fields and feeds a
 * SharePanelModel to the header only. The model is kept in the inherited listViewModel field;
 * setting it marks bit 0x1 and requests a rebind. executeBindings clears the bits under the lock,
 * forwards the model and flushes the header. The RecyclerView is only referenced, never filled
 * here.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class KeyListBinding extends RecyclerListBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Three slots: 0 is the root, 1 the header, 2 the RecyclerView.
		INCLUDES = new IncludedLayouts(3);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout",}, new int[]{1,}, new int[]{R.layout.header_with_btn_layout,});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.rv_key,2);
	}
	// views
	public final ToolbarBinding headerBinding;
	public final LinearLayout rootLayout;

	public KeyListBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
	}

	private KeyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (RecyclerView) bindings[2]);
		this.headerBinding = (ToolbarBinding) bindings[1];
		ViewDataBinding containedBinding = this.headerBinding;
		if (containedBinding != null) {
			setContainedBinding(containedBinding);
		}
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		// Replaces the all-ones initial flags with 0x2 and invalidates the header, so the first
		// pass binds everything.
		invalidateAll();
	}

	@Override
	public void setViewModel(SharePanelModel viewModel) {
		this.listViewModel = viewModel;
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

		final SharePanelModel viewModel = this.listViewModel;

		// Runs on either bit, so a null model is also pushed to the header.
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
		// The header counts too: its unflushed work keeps this binding pending.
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
        // The cast to SharePanelModel throws for a value of any other type.
        if (2 == variableId) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
