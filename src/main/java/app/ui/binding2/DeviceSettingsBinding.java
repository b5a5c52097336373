/*
 * Maps an inflated layout with three RelativeLayouts, four ImageViews, three CircleViews and an
 * included header onto view fields, and feeds a SharePanelModel only to the header. Setting the
 * model marks bit 0x1 and requests a rebind, while invalidateAll marks 0x2 and also invalidates
 * the header. executeBindings takes and clears the bits under the lock, then forwards the model
 * and flushes the header. The other views get no data from this binding.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldatro.net.R;
import com.zhpan.lockview.view.CircleView;

import android.databinding.DataBindingComponent;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class DeviceSettingsBinding extends LockPatternBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Twelve slots: 0 is the root, 1 the included header, 2 to 11 the ids listed below, so the
		// highest index used is 11.
		INCLUDES = new IncludedLayouts(12);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout",}, new int[]{1,}, new int[]{R.layout.header_with_btn_layout,});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.rl_bind_device,2);
		VIEWS_WITH_IDS.put(R.id.image,3);
		VIEWS_WITH_IDS.put(R.id.iv_arrow1,4);
		VIEWS_WITH_IDS.put(R.id.cv_notify,5);
		VIEWS_WITH_IDS.put(R.id.rl_device,6);
		VIEWS_WITH_IDS.put(R.id.iv_arrow2,7);
		VIEWS_WITH_IDS.put(R.id.cv_follow,8);
		VIEWS_WITH_IDS.put(R.id.rl_history,9);
		VIEWS_WITH_IDS.put(R.id.iv_arrow3,10);
		VIEWS_WITH_IDS.put(R.id.cv_my_follower,11);
	}
	// views
	public final ToolbarBinding headerBinding;
	public final LinearLayout rootLayout;

	public DeviceSettingsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
	}

	private DeviceSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order: CircleViews from slots 8, 11 and 5,
		// ImageViews from 3, 4, 7 and 10, RelativeLayouts from 2, 6 and 9.
		super(bindingComponent, root, 0
				, (CircleView) bindings[8]
				, (CircleView) bindings[11]
				, (CircleView) bindings[5]
				, (ImageView) bindings[3]
				, (ImageView) bindings[4]
				, (ImageView) bindings[7]
				, (ImageView) bindings[10]
				, (RelativeLayout) bindings[2]
				, (RelativeLayout) bindings[6]
				, (RelativeLayout) bindings[9]);
		this.headerBinding = (ToolbarBinding) bindings[1];
		ViewDataBinding containedBinding = this.headerBinding;
		if (containedBinding != null) {
			setContainedBinding(containedBinding);
		}
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		// Sets mDirtyFlags to 0x2, replacing the all-ones initial value, so the first
		// executeBindings pass sets the header model.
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
		// No observable is registered, so no field change can mark this binding dirty.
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

		if ((dirtyFlags & 0x3) != 0) {
			this.headerBinding.setModel(viewModel);
		}

		// Flushes the header after its model is set, so both update in one pass.
		executeBindingsOn(headerBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		// Any bit still set, or pending work in the header, means a rebind is owed.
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
        if (2 == variableId) {
            setViewModel((SharePanelModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
