package app.device.control;

import app.observable.ObservableString;
import app.ui.binding2.EditBindingBase;

public class UserNameHolder {
   public ObservableString<String> value = new ObservableString<>();

   public UserNameHolder(EditBindingBase main, String username) {
	  value.set(username);
   }
}
