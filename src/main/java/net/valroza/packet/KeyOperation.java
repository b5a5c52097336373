package net.valroza.packet;

/** What a key-management record did (lock code = ordinal + 1). */
public enum KeyOperation {
  Add, Delete, Edit, Query, Login, Other;

  public static KeyOperation of(int code) {
    KeyOperation[] values = values();
    return code >= 1 && code <= values.length ? values[code - 1] : Other;
  }
}
