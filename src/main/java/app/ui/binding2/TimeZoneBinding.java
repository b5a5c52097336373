/*
 * Maps a layout with an EditText, a ListView and an included header onto view fields and binds a
 * SharePanelModel to the header alone. The search field and the list get no data or listeners from
 * this binding. Dirty bits 0x1 (new model) and 0x2 (full invalidation) are set by setViewModel and
 * invalidateAll and consumed by executeBindings, which clears them under the lock before
 * forwarding the model.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class TimeZoneBinding extends SearchListBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Four slots: 0 is the root, 1 the header, 2 the EditText, 3 the ListView.
		INCLUDES = new IncludedLayouts(4);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout",}, new int[]{1,}, new int[]{R.layout.header_with_btn_layout,});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.time_zone_key_word,2);
		VIEWS_WITH_IDS.put(R.id.time_zone_list,3);
	}
	// views
	public final ToolbarBinding headerBinding;
	public final LinearLayout rootLayout;

	public TimeZoneBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	private TimeZoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (EditText) bindings[2]
				, (ListView) bindings[3]);
		this.headerBinding = (ToolbarBinding) bindings[1];
		ViewDataBinding containedBinding = this.headerBinding;
		if (containedBinding != null) {
			// Attaches the header to this binding, so its rebind requests go through this one.
			setContainedBinding(containedBinding);
		}
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		// Leaves flags at 0x2, so the first pass sets the header model even if none was given.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (variableId == 2) {
			setViewModel((SharePanelModel) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setViewModel(SharePanelModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// OR keeps a pending 0x2 bit from being lost.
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

		// Both bits pass the mask, so flags of 0x2 alone still set the header.
		if ((dirtyFlags & 0x3) != 0) {
			this.headerBinding.setModel(viewModel);
		}

		// Runs the header's own pass right away.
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
}
