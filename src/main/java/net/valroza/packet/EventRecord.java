package net.valroza.packet;

/** An event the lock noticed by itself (door, alarm, monitor...). */
public class EventRecord extends LockRecord {
  /** Event codes as the lock sends them (code = ordinal). */
  public enum EventType {
    None, LowBattery, Tamper, WrongPassword, WrongFingerprint, Frozen, DoorBell, Reset, TimeSync,
    MotorBlocked, PowerOn, Upgrade, KeyExpired, HoldOpen, HoldClose, AntiLockOn, AntiLockOff, Duress,
    NetworkOffline, MonitorEvent, DoorOpened, Enter, Exit, EnterExit, DoorNotClosed, DoorClosed,
    KeyScrewed, KeyOpen, KeyScrewedIllegal, Unknown;

    public static EventType of(int code) {
      EventType[] values = values();
      return code >= 0 && code < values.length ? values[code] : Unknown;
    }
  }

  public EventType eventType = EventType.Unknown;

  public EventType getEventType() {
    return eventType;
  }
}
