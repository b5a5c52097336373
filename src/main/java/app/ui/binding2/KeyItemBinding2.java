/*
 * Binds one MyKeyItem to a FrameLayout row of three TextViews showing the key's device name, key
 * name and count. setScanState registers the item as observed slot 0, so a change to its field 0
 * reaches onFieldChange and onChangeModel, which set bit 0x1; invalidateAll sets 0x2.
 * executeBindings reads the item's key, decides the count's visibility and installs a reused click
 * handler that forwards taps to openKeyInfo.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import app.device.control.MyKeyItem;

public class KeyItemBinding2 extends FrameBinding {

	/**
	 * With both tables null, mapBindings fills the four slots, 0 the container and 1 to 3 the
	 * TextViews, without include or id lookups.
	 */
	public static final IncludedLayouts INCLUDES = null;

	public static final SparseIntArray VIEWS_WITH_IDS = null;
	// views
	public final TextView deviceNameView;
	public final TextView keyNameView;
	public final TextView countView;
	// listeners
	public KeyItemClickHandler clickHandler;

	public KeyItemBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	private KeyItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (FrameLayout) bindings[0]);
		this.container.setTag(null);
		this.deviceNameView = (TextView) bindings[1];
		this.deviceNameView.setTag(null);
		this.keyNameView = (TextView) bindings[2];
		this.keyNameView.setTag(null);
		this.countView = (TextView) bindings[3];
		this.countView.setTag(null);
		root.setTag(com.android.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void setScanState(MyKeyItem scanState) {
		// Registers the new item as observed slot 0 in place of the old one, so its changes reach
		// onFieldChange.
		updateRegistration(0, scanState);
		this.scanState = scanState;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(3);
		super.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeModel(fieldId);
			}
		}
		return false;
	}

	/**
	 * Only field id 0 of the item dirties the row; other ids return false and trigger nothing.
	 */
	public final boolean onChangeModel(int fieldId) {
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
		KeyItemClickHandler scanStateClickHandler = null;
		int modelVisibility = 0;
		String modelMyKeyDeviceName = null;
		String modelMyKeyKeyName = null;
		String modelCountJavaLangString = null;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		MyKeyItem model = this.scanState;

		if ((dirtyFlags & 0x3) != 0) {
			// With a null item the defaults stand: visibility 0, which is View.VISIBLE, null texts
			// and a null listener.
			if (model != null) {
				// the use count is only shown for usage-type keys
				model.visibility = View.GONE;
				// Visibility is written back onto the item itself; equals is called on the
				// literal, so a null key type leaves it GONE.
				if ("USAGE_TYPE".equals(model.myKey.getShareKeyType())) {
					model.visibility = View.VISIBLE;
				}
				modelVisibility = model.visibility;
				modelMyKeyDeviceName = model.myKey.getDeviceName();
				modelMyKeyKeyName = model.myKey.getKeyName();
				// read (model::openKeyInfo)
				scanStateClickHandler = (((clickHandler == null) ? (clickHandler = new KeyItemClickHandler()) : clickHandler).setModel(model));
				// The count is turned into text by string concatenation, so a count of 3 becomes
				// "3".
				modelCountJavaLangString = "" + model.myKey.getCount();
			}
		}
		if ((dirtyFlags & 0x3) != 0) {
			// A null listener clears the row's click handling.
			this.container.setOnClickListener(scanStateClickHandler);
			TextViewBindingAdapter.setText(this.deviceNameView, modelMyKeyDeviceName);
			TextViewBindingAdapter.setText(this.keyNameView, modelMyKeyKeyName);
			this.countView.setVisibility(modelVisibility);
			TextViewBindingAdapter.setText(this.countView, modelCountJavaLangString);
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
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	public long mDirtyFlags = 0xffffffffffffffffL;
	// Listeners
	public static class KeyItemClickHandler implements View.OnClickListener {
		public MyKeyItem model;


		/**
		 * Returning null for a null model lets the caller clear the listener instead of installing
		 * a handler with nothing to call.
		 */
		public KeyItemClickHandler setModel(MyKeyItem model) {
			this.model = model;
			return model == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.model.openKeyInfo();
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the same variable id announced by notifyPropertyChanged in setScanState.
        if (3 == variableId) {
            setScanState((MyKeyItem) variable);
        } else {
            return false;
        }
        return true;
    }
}
