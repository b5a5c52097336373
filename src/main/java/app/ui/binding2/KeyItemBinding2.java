package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import a.a.c.b.d_2;
import a.b.e_2;
import app.device.control.MyKeyItem;
import d.a.a.a.a_2;

public class KeyItemBinding2 extends FrameBinding {

	public static final IncludedLayouts INCLUDES = null;

	public static final SparseIntArray VIEWS_WITH_IDS = null;
	// views
	public final TextView deviceNameView;
	public final TextView keyNameView;
	public final TextView countView;
	// listeners
	public KeyItemClickHandler clickHandler;

	public KeyItemBinding2(e_2 bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
	}

	private KeyItemBinding2(e_2 bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (FrameLayout) bindings[0]);
		this.container.setTag(null);
		this.deviceNameView = (TextView) bindings[1];
		this.deviceNameView.setTag(null);
		this.keyNameView = (TextView) bindings[2];
		this.keyNameView.setTag(null);
		this.countView = (TextView) bindings[3];
		this.countView.setTag(null);
		root.setTag(a_2.dataBinding, this);
		k();
	}

	@Override
	public void setScanState(MyKeyItem scanState) {
		a(0, scanState);
		this.scanState = scanState;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		a(3);
		super.l();
	}

	@Override
	public boolean a(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0: {
				return onChangeModel(fieldId);
			}
		}
		return false;
	}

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
	public void e() {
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
			if (model != null) {
				// the use count is only shown for usage-type keys
				model.visibility = View.GONE;
				if ("USAGE_TYPE".equals(model.myKey.getShareKeyType())) {
					model.visibility = View.VISIBLE;
				}
				modelVisibility = model.visibility;
				modelMyKeyDeviceName = model.myKey.getDeviceName();
				modelMyKeyKeyName = model.myKey.getKeyName();
				// read (model::openKeyInfo)
				scanStateClickHandler = (((clickHandler == null) ? (clickHandler = new KeyItemClickHandler()) : clickHandler).setModel(model));
				modelCountJavaLangString = "" + model.myKey.getCount();
			}
		}
		if ((dirtyFlags & 0x3) != 0) {
			this.container.setOnClickListener(scanStateClickHandler);
			d_2.a(this.deviceNameView, modelMyKeyDeviceName);
			d_2.a(this.keyNameView, modelMyKeyKeyName);
			this.countView.setVisibility(modelVisibility);
			d_2.a(this.countView, modelCountJavaLangString);
		}
	}

	@Override
	public boolean j() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void k() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		l();
	}

	public long mDirtyFlags = 0xffffffffffffffffL;
	// Listeners
	public static class KeyItemClickHandler implements View.OnClickListener {
		public MyKeyItem model;


		public KeyItemClickHandler setModel(MyKeyItem model) {
			this.model = model;
			return model == null ? null : this;
		}

		@Override
		public void onClick(View view) {
			this.model.openKeyInfo();
		}
	}
}
