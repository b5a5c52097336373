package net.valroza.packet;

/** A record of the lock's history list (everything the history reader delivers). */
public abstract class LockRecord extends LogRecord {
  public RecordKeyType keyType = RecordKeyType.UNKNOWN;
  public LockAction action = LockAction.Other;

  public RecordKeyType getKeyType() {
    return keyType;
  }

  public LockAction getAction() {
    return action;
  }

  /** Fills the key type and action from the parsed fields. */
  protected final void applyFields() {
    if (keyKind >= 0) {
      keyType = RecordKeyType.of(keyKind);
    }
    if (actionCode >= 0) {
      action = LockAction.of(actionCode);
    }
  }
}
