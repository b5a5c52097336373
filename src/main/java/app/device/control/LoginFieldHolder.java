package app.device.control;

public class LoginFieldHolder {

  public a.b.i_2<String> usernameField;
  public a.b.i_2<String> passwordField;

  public LoginFieldHolder() {
    usernameField = new a.b.i_2<>("");
    passwordField = new a.b.i_2<>("");
  }

}
