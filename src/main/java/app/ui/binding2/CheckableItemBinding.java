/*
 * Abstract binding for a row with a CheckBox inside a RelativeLayout; it keeps the WifiScanItem
 * being shown and leaves to subclasses how setItem applies it.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import app.device.control.WifiScanItem;

public abstract class CheckableItemBinding extends ViewDataBinding {

	/**
	 * This is null until setItem stores an item, and it is read again on every binding pass.
	 */
	public WifiScanItem item;

	public final CheckBox checkBox;
	public final RelativeLayout rootLayout;

	public CheckableItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
	                            , CheckBox checkBox, RelativeLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.checkBox = checkBox;
		this.rootLayout = rootLayout;
	}

	public abstract void setItem(WifiScanItem item);


}
