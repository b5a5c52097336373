package net.valroza.packet;

/** What performed a lock operation of a history record (code = ordinal). */
public enum DeviceType {
  Phone, Mokey, Panel, Lock;

  public static DeviceType of(int code) {
    DeviceType[] values = values();
    return code >= 0 && code < values.length ? values[code] : Phone;
  }
}
