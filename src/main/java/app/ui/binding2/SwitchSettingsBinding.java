/*
 * Abstract binding for a settings panel with three switches and four text labels, keeping the
 * SharePanelModel it shows in item; subclasses define how setItem applies that model.
 */
package app.ui.binding2;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.device.control.SharePanelModel;

public abstract class SwitchSettingsBinding extends ViewDataBinding {

	public SharePanelModel item;

	/**
	 * The switches and labels are final and are fixed at construction from the views the subclass
	 * passes in, in the constructor's parameter order.
	 */
	public final SwitchCompat switchOne, switchTwo, switchThree;

	public final TextView textOne;
	public final TextView textTwo;
	public final TextView textThree;
	public final TextView textFour;

	public SwitchSettingsBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
			, SwitchCompat switchOne, SwitchCompat switchTwo, SwitchCompat switchThree
			, LinearLayout rtOne, LinearLayout rtTwo, LinearLayout rtThree, LinearLayout rtFour
			, TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
		super(_bindingComponent, _root, _localFieldCount);
		this.switchOne = switchOne;
		this.switchTwo = switchTwo;
		this.switchThree = switchThree;
		this.textOne = textOne;
		this.textTwo = textTwo;
		this.textThree = textThree;
		this.textFour = textFour;
	}

	public abstract void setItem(SharePanelModel item);

}
