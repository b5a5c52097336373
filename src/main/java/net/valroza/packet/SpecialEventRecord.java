package net.valroza.packet;

/** An event (door, alarm, monitor...) read from the lock's history. */
public class SpecialEventRecord extends EventRecord {
  /** protocol-3 record: [flag count][flags][fields] */
  public SpecialEventRecord(byte[] record) {
    parseCounted(record);
    applyFields();
    eventType = EventType.of(eventCode);
  }

  /** length-prefixed record: [first flags][second flags][fields] */
  public SpecialEventRecord(byte first, byte second, byte[] record) {
    parseFields(first, second, record, 2);
    applyFields();
    eventType = EventType.of(eventCode);
  }
}
