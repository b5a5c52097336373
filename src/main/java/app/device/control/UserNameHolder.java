/*
 * Wraps an initial username in an observable field that a layout can bind to.
 */
package app.device.control;

import android.databinding.ObservableField;
import app.ui.binding2.EditBindingBase;

public class UserNameHolder {
   public ObservableField<String> value = new ObservableField<>();

   public UserNameHolder(EditBindingBase main, String username) {
	  value.set(username);
   }
}
