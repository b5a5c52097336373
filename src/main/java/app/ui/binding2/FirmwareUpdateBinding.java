package app.ui.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldatro.net.R;

import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

/**
 * Binding of activity_firmware_update (FirmwareUpdateActivity): title bar, version status text, progress bar and
 * the update button.
 */
public class FirmwareUpdateBinding extends ViewDataBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new IncludedLayouts(5);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout",}, new int[]{1,}, new int[]{R.layout.header_with_btn_layout,});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.tv_status, 2);
		VIEWS_WITH_IDS.put(R.id.pb_progress, 3);
		VIEWS_WITH_IDS.put(R.id.btn_update, 4);
	}
	// views
	public final ToolbarBinding headerBinding;
	public final LinearLayout rootLayout;
	public final TextView statusText;
	public final ProgressBar progressBar;
	public final Button updateButton;
	// variables
	public SharePanelModel model;

	public FirmwareUpdateBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
	}

	private FirmwareUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0);
		this.headerBinding = (ToolbarBinding) bindings[1];
		setContainedBinding(this.headerBinding);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.statusText = (TextView) bindings[2];
		this.progressBar = (ProgressBar) bindings[3];
		this.updateButton = (Button) bindings[4];
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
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

	public void setModel(SharePanelModel model) {
		this.model = model;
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
		final SharePanelModel model = this.model;
		if ((dirtyFlags & 0x3) != 0) {
			this.headerBinding.setModel(model);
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
}
