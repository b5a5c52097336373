package net.valroza.packet;

/** A key-management entry that may enable or disable a phone key. */
public class KeyOperationRecord extends KeyRecord {
  public PhoneKeyAction phoneKeyAction = PhoneKeyAction.None;
  public String phoneKeyName = "";

  /** The name shown for the managed key: its own name, else the name of the user who manages it. */
  public String getDisplayName() {
    return keyName != null && !keyName.isEmpty() ? keyName : name;
  }

  /** Fills the key-management meaning from the parsed fields: the action byte holds the operation. */
  protected final void applyOperation() {
    applyFields();
    action = LockAction.Other;
    operation = KeyOperation.of(actionCode);
    keyName = targetName;
    if (operationCode >= 0) {
      phoneKeyAction = PhoneKeyAction.of(operationCode);
      phoneKeyName = targetName;
    }
  }
}
