/*
 * Maps a layout of six TextViews and a button under a FrameLayout root onto view fields, with no
 * data bound to them. It has no variables: setVariable accepts any id by returning true without
 * storing anything, and executeBindings only clears the dirty flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;

public class SuccessBinding extends InfoBinding {

	public static final IncludedLayouts INCLUDES = null;

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Eight slots: 0 is the root, 1 to 7 the ids below; with no includes, INCLUDES stays null.
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.success_tips, 1);
		VIEWS_WITH_IDS.put(R.id.target_timezone, 2);
		VIEWS_WITH_IDS.put(R.id.time_text1, 3);
		VIEWS_WITH_IDS.put(R.id.connector, 4);
		VIEWS_WITH_IDS.put(R.id.time_text2, 5);
		VIEWS_WITH_IDS.put(R.id.device_name_text, 6);
		VIEWS_WITH_IDS.put(R.id.frag_show_newkey_btn_finish, 7);
	}
	// views
	public final FrameLayout rootLayout;

	public SuccessBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
	}

	private SuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (TextView) bindings[4]
				, (TextView) bindings[6]
				, (Button) bindings[7]
				, (TextView) bindings[1]
				, (TextView) bindings[2]
				, (TextView) bindings[3]
				, (TextView) bindings[5]);
		this.rootLayout = (FrameLayout) bindings[0];
		this.rootLayout.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Returns true for every id, even though the value is ignored.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		// Clearing the flags is the whole pass, which makes hasPendingBindings false afterwards.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only one bit exists here, 0x1, used to owe one pass.
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	public long mDirtyFlags = 0xffffffffffffffffL;
}
