/*
 * Maps a layout with a CircleImageView, a TextView, two SwitchCompats, two LinearLayouts, a
 * RelativeLayout, an ImageView and an included header onto fields. None of these views is given
 * data or listeners here; the only binding is a SharePanelModel passed to the header. setViewModel
 * marks bit 0x1, invalidateAll marks 0x2 and invalidates the header, and executeBindings takes and
 * clears the bits under the lock before forwarding the model and flushing the header.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import de.hdodenhof.circleimageview.CircleImageView;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class SecuritySettingsBinding extends ProfileBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Ten slots: 0 is the root (kept as rootLayout2), 1 the header, 2 to 9 the ids below.
		INCLUDES = new IncludedLayouts(10);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout",}, new int[]{1,}, new int[]{R.layout.header_with_btn_layout,});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.iv_avatar,2);
		VIEWS_WITH_IDS.put(R.id.tv_username,3);
		VIEWS_WITH_IDS.put(R.id.ll_forbidden_change_pwd,4);
		VIEWS_WITH_IDS.put(R.id.forbidden_change_pwd_switch,5);
		VIEWS_WITH_IDS.put(R.id.ll_freeze_device,6);
		VIEWS_WITH_IDS.put(R.id.freeze_device_switch,7);
		VIEWS_WITH_IDS.put(R.id.ll_forbidden_reset,8);
		VIEWS_WITH_IDS.put(R.id.iv_arrow3,9);
	}
	// views
	public final ToolbarBinding headerBinding;
	public final LinearLayout rootLayout2;

	public SecuritySettingsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
	}

	private SecuritySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The views are cast and passed in the superclass parameter order; a view of a different
		// type in the layout would fail here with ClassCastException.
		super(bindingComponent, root, 0
				, (SwitchCompat) bindings[5]
				, (SwitchCompat) bindings[7]
				, (ImageView) bindings[9]
				, (CircleImageView) bindings[2]
				, (LinearLayout) bindings[4]
				, (RelativeLayout) bindings[8]
				, (LinearLayout) bindings[6]
				, (TextView) bindings[3]);
		this.headerBinding = (ToolbarBinding) bindings[1];
		ViewDataBinding containedBinding = this.headerBinding;
		if (containedBinding != null) {
			setContainedBinding(containedBinding);
		}
		this.rootLayout2 = (LinearLayout) bindings[0];
		this.rootLayout2.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		// Sets flags to 0x2 last, after the field initializer's all-ones value, so one pass is
		// owed.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Other ids return false, so the caller can tell the variable is unused here.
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
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is observed, so this never marks the binding dirty.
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

		// A null model passes through to the header unchanged.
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
		// Header work still pending also counts.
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
