/*
 * Two bindable text fields for username and password, both starting as empty strings rather than
 * null.
 */
package app.device.control;

import android.databinding.ObservableField;

public class LoginFieldHolder {

  public ObservableField<String> usernameField;
  public ObservableField<String> passwordField;

  public LoginFieldHolder() {
    usernameField = new ObservableField<>("");
    passwordField = new ObservableField<>("");
  }

}
