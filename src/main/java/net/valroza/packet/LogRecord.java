package net.valroza.packet;

import app.util.ByteUtils;

/**
 * One entry of a lock's history. A record read from the lock starts with its flag bytes; each set bit
 * announces one field (sizes in {@link ByteUtils#readLength(byte, byte)}), the fields follow in bit order.
 */
public abstract class LogRecord {
  /** when it happened, milliseconds */
  public long time;
  /** name of the key (user) that did it */
  public String name = "";

  // the fields a record carries (-1 / "" when absent)
  public int keyKind = -1;
  public int result = -1;
  public int actionCode = -1;
  public int keyId = -1;
  public int deviceKind = -1;
  public int extra = -1;
  public int operationCode = -1;
  public int targetId = -1;
  public String targetName = "";
  public int eventCode = -1;
  public int value = -1;

  public long getTime() {
    return time;
  }

  public String getName() {
    return name;
  }

  /** Protocol-3 record: [flag count][flag bytes][fields]. */
  public final void parseCounted(byte[] record) {
    int count = record[0];
    byte first = count > 0 ? record[1] : 0;
    byte second = count > 1 ? record[2] : 0;
    parseFields(first, second, record, 1 + count);
  }

  /** Walks the fields the two flag bytes announce, from {@code offset} of the record. */
  public final void parseFields(byte first, byte second, byte[] record, int offset) {
    int index = offset;
    for (int bit = 0; bit < 8; bit++) {
      if ((first & (1 << bit)) == 0) {
        continue;
      }
      int size = ByteUtils.readLength((byte) (1 << bit), (byte) 0);
      if (index + size > record.length) {
        return;
      }
      switch (bit) {
        case 0:
          keyKind = record[index] & 0xFF;
          break;
        case 1:
          result = record[index];
          break;
        case 2:
          actionCode = record[index] & 0xFF;
          break;
        case 3:
          time = 1000L * ByteUtils.toLong(record, index);
          break;
        case 4:
          keyId = ByteUtils.toShort(record[index], record[index + 1]) & 0xFFFF;
          break;
        case 5:
          name = ByteUtils.sliceToString(record, index, size).trim();
          break;
        case 6:
          deviceKind = record[index] & 0xFF;
          break;
        default:
          extra = record[index] & 0xFF;
          break;
      }
      index += size;
    }
    for (int bit = 0; bit < 8; bit++) {
      if ((second & (1 << bit)) == 0) {
        continue;
      }
      int size = ByteUtils.readLength((byte) 0, (byte) (1 << bit));
      if (index + size > record.length) {
        return;
      }
      switch (bit) {
        case 0:
          operationCode = record[index] & 0xFF;
          break;
        case 1:
          targetId = ByteUtils.toShort(record[index], record[index + 1]) & 0xFFFF;
          break;
        case 2:
          targetName = ByteUtils.sliceToString(record, index, size).trim();
          break;
        case 3:
          eventCode = record[index] & 0xFF;
          break;
        case 4:
          value = ByteUtils.toShort(record[index], record[index + 1]);
          break;
        default:
          break;
      }
      index += size;
    }
  }

  @Override public String toString() {
    return getClass().getSimpleName() + "{time=" + time + ", name=" + name + ", key=" + keyKind + ", action=" + actionCode
        + ", result=" + result + ", operation=" + operationCode + ", target=" + targetName + ", event=" + eventCode + "}";
  }
}
