package net.valroza.packet;

/** The kind of key a history record names (code = ordinal). Not the same as app.lock.command.KeyType. */
public enum RecordKeyType {
  Admin, PhoneKey, ShareKey, Fingerprint, Button, Key, ShareFingerprint, PanelPWD, OneTimePWD, MonitorPWD, UNKNOWN;

  public static RecordKeyType of(int code) {
    RecordKeyType[] values = values();
    return code >= 0 && code < values.length ? values[code] : UNKNOWN;
  }
}
