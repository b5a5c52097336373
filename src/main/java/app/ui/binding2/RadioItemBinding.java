package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import app.device.control.AccountKeyItemModel;

public abstract class RadioItemBinding extends ViewDataBinding {

	public AccountKeyItemModel item;
	public final FrameLayout container;
	public final RadioButton radioButton;

	public RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount
	                        , FrameLayout container, RadioButton radioButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
		this.radioButton = radioButton;
	}

	public abstract void setItem(AccountKeyItemModel item);

	public AccountKeyItemModel getItem() {
		return item;
	}
}
