package net.valroza.packet;

/** A lock operation read from the lock's history (action code 0x11 and above). */
public class DoorOpenRecord extends LockResultRecord {
  /** protocol-3 record: [flag count][flags][fields] */
  public DoorOpenRecord(byte[] record) {
    parseCounted(record);
    applyResult();
  }

  /**
   * length-prefixed record: [first flags][second flags][fields]. One with an action field is an admin record there
   * (app.ble.command.LogReader), so a door's lock mode is its operation field.
   */
  public DoorOpenRecord(byte first, byte second, byte[] record) {
    parseFields(first, second, record, 2);
    actionCode = operationCode;
    applyResult();
  }
}
