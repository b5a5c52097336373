package net.valroza.packet;

import app.util.ByteUtils;

/**
 * A lock operation of a first-generation history (27 bytes): time (4), key kind, action, result,
 * key id (2), key name (18).
 */
public class EntryRecord extends LockResultRecord {
  public final int deviceId;

  public EntryRecord(byte[] record, int deviceId) {
    this.deviceId = deviceId;
    time = 1000L * ByteUtils.toLong(record, 0);
    keyKind = record[4] & 0xFF;
    actionCode = record[5] & 0xFF;
    result = record[6];
    keyId = ByteUtils.toShort(record[7], record[8]) & 0xFFFF;
    name = ByteUtils.sliceToString(record, 9, 18).trim();
    applyResult();
  }
}
