package net.valroza.packet;

/** A lock operation (lock, unlock, monitor...) with the lock's result code. */
public class LockResultRecord extends LockRecord {
  public byte resultCode = 0x0E;
  public DeviceType deviceType = DeviceType.Phone;

  /** A failed attempt by an unknown key (id 0, no name). */
  public boolean isInvalid() {
    return resultCode != 0x0E && resultCode != 5 && keyId <= 0 && (name == null || name.isEmpty());
  }

  public DeviceType getDeviceType() {
    return deviceType;
  }

  protected final void applyResult() {
    applyFields();
    if (result != -1) {
      resultCode = (byte) result;
    }
    if (deviceKind >= 0) {
      deviceType = DeviceType.of(deviceKind);
    }
  }
}
