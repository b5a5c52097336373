/*
 * Abstract binding for a row with a RadioButton inside a FrameLayout; it keeps the
 * AccountKeyItemModel being displayed, and getModel returns whatever the subclass's setModel last
 * stored.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import app.device.control.AccountKeyItemModel;

public abstract class RadioItemBinding extends ViewDataBinding {

	/**
	 * This stays null until setModel runs, so getModel can return null.
	 */
	public AccountKeyItemModel model;
	public final FrameLayout layoutItem;
	public final RadioButton rbAccount;

	public RadioItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
	                        , FrameLayout container, RadioButton radioButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.layoutItem = container;
		this.rbAccount = radioButton;
	}

	public abstract void setModel(AccountKeyItemModel item);

	public AccountKeyItemModel getModel() {
		return model;
	}
}
