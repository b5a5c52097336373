package net.valroza.packet;

/** What a lock-operation record did; the lock codes are the lock-mode codes of the commands. */
public enum LockAction {
  Lock, Unlock, AutoOpen, HoldClose, HoldOpen, Monitor, Other;

  public static LockAction of(int code) {
    switch (code) {
      case 0x11:
        return Lock;
      case 0x12:
        return Unlock;
      case 0x14:
        return AutoOpen;
      case 0x15:
        return HoldClose;
      case 0x16:
        return HoldOpen;
      case 0x17:
        return Monitor;
      default:
        return Other;
    }
  }
}
