package net.valroza.packet;

/** Enabling or disabling a phone key, as a key-management record tells (code = ordinal). */
public enum PhoneKeyAction {
  None, DisablePhoneKey, EnablePhoneKey;

  public static PhoneKeyAction of(int code) {
    PhoneKeyAction[] values = values();
    return code >= 0 && code < values.length ? values[code] : None;
  }
}
