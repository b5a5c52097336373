/*
 * Binds a LoginWithCodePresenter to a form of three TextViews, two ImageViews, two EditTexts, a
 * button and an included header. The presenter is observed slot 1 and its countryCodeText field
 * slot 0; their changes reach onFieldChange, which routes them to onChangeModel (bit 0x2) or
 * onChangeTitle (bit 0x1), and invalidateAll sets 0x4. executeBindings uses these bits to decide
 * whether to rewire click listeners and the header model or only refresh the label text. One click
 * handler is reused across passes and forwards each click to the presenter's onClick.
 */
package app.ui.binding2;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldatro.net.R;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import app.device.control.LoginWithCodePresenter;
import app.device.control.SharePanelModel;
import app.ui.binding.ToolbarBinding;

public class LoginBinding2 extends InputFormBinding {

	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		// Ten slots: 0 is the root, 6 the included header and 7 to 9 the ids below; slots 1 to 5
		// are the remaining views passed to the superclass.
		INCLUDES = new IncludedLayouts(10);
		INCLUDES.setIncludes(0, new String[]{"header_with_btn_layout",}, new int[]{6,}, new int[]{R.layout.header_with_btn_layout,});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.iv_logo,7);
		VIEWS_WITH_IDS.put(R.id.et_phone,8);
		VIEWS_WITH_IDS.put(R.id.et_code,9);
	}
	// views
	public final ToolbarBinding headerBinding;
	public final LinearLayout rootLayout;
	// listeners
	public LoginClickHandler clickHandler;

	public LoginBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
	}

	private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observed slots: 0 for the countryCodeText field, 1 for the presenter.
		super(bindingComponent, root, 2
				, (Button) bindings[4]
				, (EditText) bindings[9]
				, (EditText) bindings[8]
				, (ImageView) bindings[2]
				, (ImageView) bindings[7]
				, (TextView) bindings[1]
				, (TextView) bindings[3]
				, (TextView) bindings[5]);
		this.submitButton.setTag(null);
		this.iconImage.setTag(null);
		this.headerBinding = (ToolbarBinding) bindings[6];
		ViewDataBinding containedBinding = this.headerBinding;
		if (containedBinding != null) {
			setContainedBinding(containedBinding);
		}
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.labelText.setTag(null);
		this.hintText.setTag(null);
		this.errorText.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Id 3 matches notifyPropertyChanged in setFormState; other ids return false.
		if (variableId == 3) {
			setFormState((LoginWithCodePresenter) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void setFormState(LoginWithCodePresenter presenter) {
		// Observing the presenter means its field 0 changes set bit 0x2 through onChangeModel.
		updateRegistration(1, presenter);
		this.formState = presenter;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeTitle(fieldId);
			}
			case 1: {
				return onChangeModel(fieldId);
			}
		}
		return false;
	}

	public final boolean onChangeModel(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeTitle(int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		String titleComponent2FtitleGet = null;
		LoginClickHandler formStateClickHandler = null;
		ObservableField title = null;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		LoginWithCodePresenter formState = this.formState;
		SharePanelModel component1 = null;

		// 0x7 is any change; the nested 0x6 test skips the presenter reads when only the country
		// code text changed (bit 0x1 alone).
		if ((dirtyFlags & 0x7) != 0) {
			if ((dirtyFlags & 0x6) != 0) {
				if (formState != null) {
					component1 = formState.getHeaderModel();
					// read (formState::onClick)
					formStateClickHandler = (((clickHandler == null) ? (clickHandler = new LoginClickHandler()) : clickHandler).setModel(formState));
				}
			}
			if (formState != null) {
				title = formState.countryCodeText;
			}
			// Re-registers slot 0 on every such pass, so later changes to the current field set
			// bit 0x1.
			updateRegistration(0, title);

			if (title != null) {
				titleComponent2FtitleGet = (String) title.get();
			}
		}
		// Listeners and the header model change only with a new presenter or a full invalidation;
		// a null presenter leaves both the handler and the header model null.
		if ((dirtyFlags & 0x6) != 0) {
			this.submitButton.setOnClickListener(formStateClickHandler);
			this.iconImage.setOnClickListener(formStateClickHandler);
			this.headerBinding.setModel(component1);
			this.labelText.setOnClickListener(formStateClickHandler);
			this.hintText.setOnClickListener(formStateClickHandler);
			this.errorText.setOnClickListener(formStateClickHandler);
		}
		if ((dirtyFlags & 0x7) != 0) {
			// Runs on any bit, so flags of 0x1 after a country code edit update only this text.
			TextViewBindingAdapter.setText(this.labelText, titleComponent2FtitleGet);
		}

		// Flushes the header after its model may have changed.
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
			// 0x4 falls inside both masks, 0x6 and 0x7, so one full pass redoes everything.
			mDirtyFlags = 0x4L;
		}
		headerBinding.invalidateAll();
		requestRebind();
	}

	public long mDirtyFlags = 0xffffffffffffffffL;
	// Listeners
	public static class LoginClickHandler implements View.OnClickListener {
		public LoginWithCodePresenter model;


		public LoginClickHandler setModel(LoginWithCodePresenter model) {
			this.model = model;
			// A null result lets a null presenter clear the listeners rather than install a
			// handler that has nothing to call.
			return model == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.model.onClick(view);
		}
	}
}
