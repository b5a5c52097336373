/*
 * Binds a weekly schedule screen under an included header: a name editor, start and end time
 * views, a repeat section with one item per weekday, a time-zone label and two switch rows.
 * Construction maps 22 slots (0 the root, 1 the header binding, 2 to 21 the id-listed views) and
 * passes twenty of them to the superclass in the order its constructor expects, which differs from
 * slot order. The only data bound is a SharePanelModel forwarded to the header. setModel sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings pushes the model whenever either bit is
 * pending.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.meldatro.net.R;
import app.ui.binding.ToolbarBinding;
import app.device.control.SharePanelModel;

public class ScheduleBinding extends WeekScheduleBinding {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;

	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// The size 22 must match the count passed to mapBindings and covers indices 0 to 21 used
		// below.
		INCLUDES = new ViewDataBinding.IncludedLayouts(22);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout"},
				new int[]{1}, new int[]{R.layout.header_with_btn_layout});
		VIEWS_WITH_IDS = new android.util.SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.key_name, 2);
		VIEWS_WITH_IDS.put(R.id.timeContainer, 3);
		VIEWS_WITH_IDS.put(R.id.start_time, 4);
		VIEWS_WITH_IDS.put(R.id.end_time_container, 5);
		VIEWS_WITH_IDS.put(R.id.end_time, 6);
		VIEWS_WITH_IDS.put(R.id.repeatContainer, 7);
		VIEWS_WITH_IDS.put(R.id.repeat_data, 8);
		VIEWS_WITH_IDS.put(R.id.repeat_items_container, 9);
		VIEWS_WITH_IDS.put(R.id.sunday_item, 10);
		VIEWS_WITH_IDS.put(R.id.monday_item, 11);
		VIEWS_WITH_IDS.put(R.id.tuesday_item, 12);
		VIEWS_WITH_IDS.put(R.id.wednesday_item, 13);
		VIEWS_WITH_IDS.put(R.id.thursday_item, 14);
		VIEWS_WITH_IDS.put(R.id.friday_item, 15);
		VIEWS_WITH_IDS.put(R.id.saturday_item, 16);
		VIEWS_WITH_IDS.put(R.id.selected_time_zone, 17);
		VIEWS_WITH_IDS.put(R.id.rl_switch, 18);
		VIEWS_WITH_IDS.put(R.id.sc_follow, 19);
		VIEWS_WITH_IDS.put(R.id.rl_switch_fingerprint, 20);
		VIEWS_WITH_IDS.put(R.id.sc_fingerprint, 21);
	}

	public final LinearLayout rootLayout;
	public final ToolbarBinding headerBinding;

	public ScheduleBinding(android.databinding.DataBindingComponent _bindingComponent, View _root) {
		this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 22, INCLUDES, VIEWS_WITH_IDS));
	}

	// Receives the mapped views so they can be handed to the super constructor
	private ScheduleBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot numbers. For example, slot 6
		// (end time) is passed first and slot 4 (start time) fifteenth, so any change here has to
		// match that signature position by position.
		super(_bindingComponent, _root, 0, (android.widget.TextView) bindings[6]
				, (android.widget.FrameLayout) bindings[5]
				, (android.widget.FrameLayout) bindings[15]
				, (android.widget.EditText) bindings[2]
				, (android.widget.FrameLayout) bindings[11]
				, (android.widget.LinearLayout) bindings[7]
				, (android.widget.TextView) bindings[8]
				, (com.meldatro.meldatro.ui_views.WeekItemView) bindings[9]
				, (android.widget.RelativeLayout) bindings[18]
				, (android.widget.RelativeLayout) bindings[20]
				, (android.widget.FrameLayout) bindings[16]
				, (android.support.v7.widget.SwitchCompat) bindings[21]
				, (android.support.v7.widget.SwitchCompat) bindings[19]
				, (android.widget.TextView) bindings[17]
				, (android.widget.TextView) bindings[4]
				, (android.widget.FrameLayout) bindings[10]
				, (android.widget.FrameLayout) bindings[14]
				, (android.widget.LinearLayout) bindings[3]
				, (android.widget.FrameLayout) bindings[12]
				, (android.widget.FrameLayout) bindings[13]);
		this.headerBinding = (ToolbarBinding) bindings[1];
		if (this.headerBinding != null) {
			// This makes the header a child of this binding, so its pending work is run through
			// executeBindingsOn in executeBindings.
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
			// Assigning 0x2 discards any pending bits, and 0x2 alone is enough to pass the 0x3
			// check in executeBindings.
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
		// The screen still counts as pending while its header has unbound changes, even when its
		// own bits are clear.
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
		if ((dirtyFlags & 0x3L) != 0) {
			this.headerBinding.setModel(model);
		}
		executeBindingsOn(headerBinding);
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// No observable fields are registered, since the count is 0, so nothing here marks
				// the screen dirty.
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
