package net.valroza.packet;

/** A plain notice read from the lock's history. */
public class PlainRecord extends NoticeRecord {
  /** length-prefixed record: [first flags][second flags][fields] */
  public PlainRecord(byte first, byte second, byte[] record) {
    parseFields(first, second, record, 2);
    applyFields();
    eventType = EventType.of(eventCode);
  }
}
