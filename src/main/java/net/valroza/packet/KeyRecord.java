package net.valroza.packet;

/** A key-management entry: a key added, deleted, edited, or an admin login. */
public class KeyRecord extends LockRecord {
  public KeyOperation operation = KeyOperation.Other;
  /** name of the key that was managed */
  public String keyName = "";

  public KeyOperation getOperation() {
    return operation;
  }

  public String getKeyName() {
    return keyName;
  }
}
