package net.valroza.packet;

/** An admin (key-management) operation read from the lock's history (action code below 0x11). */
public class AdminRecord extends KeyOperationRecord {
  /** protocol-3 record: [flag count][flags][fields] */
  public AdminRecord(byte[] record) {
    parseCounted(record);
    applyOperation();
  }

  /** length-prefixed record: [first flags][second flags][fields] */
  public AdminRecord(byte first, byte second, byte[] record) {
    parseFields(first, second, record, 2);
    applyOperation();
  }
}
