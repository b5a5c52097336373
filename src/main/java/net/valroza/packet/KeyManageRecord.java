package net.valroza.packet;

import app.util.ByteUtils;

/**
 * A key-management entry of a first-generation history (45 bytes): time (4), kind of the operator's key,
 * operation, kind of the managed key, managed key id (2), operator name (18), managed key name (18).
 */
public class KeyManageRecord extends KeyOperationRecord {
  public final int deviceId;
  public RecordKeyType operator;

  public KeyManageRecord(byte[] record, int deviceId) {
    this.deviceId = deviceId;
    time = 1000L * ByteUtils.toLong(record, 0);
    operator = RecordKeyType.of(record[4] & 0xFF);
    operation = KeyOperation.of(record[5] & 0xFF);
    keyType = RecordKeyType.of(record[6] & 0xFF);
    targetId = ByteUtils.toShort(record[7], record[8]) & 0xFFFF;
    name = ByteUtils.sliceToString(record, 9, 18).trim();
    keyName = ByteUtils.sliceToString(record, 27, 18).trim();
  }

  /** the kind of key that did the operation */
  public RecordKeyType getOperator() {
    return operator;
  }
}
