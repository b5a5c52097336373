/*
 * Decodes a weekly time rule from a 10-byte payload and compares rules by id only.
 */
package net.valroza.packet;

import app.util.ByteUtils;

import java.util.Objects;

public class TimeRule {

  public short id;
  public long startTime;
  public long endTime;
  public byte weekMask;
  public byte[] weekdays;
  public String name;

  public TimeRule(short id, byte[] data, String name) {
    this.id = id;
    // With any other length, the times stay 0, weekMask stays 0 and weekdays stays null, so only
    // id and name are set.
    if (data.length == 10) {
      weekMask = data[1];
      startTime = 1000L * ByteUtils.readInt(data, 2);
      endTime = 1000L * ByteUtils.readInt(data, 6);
      if (weekMask != 0) {
        int index = 0;
        byte[] temp = new byte[7];
        for (int i=0; i<7; i++) {
          // Bit i of the mask marks day index i for bits 0 to 6, and bit 7 is ignored. For
          // example, mask 0x05 yields weekdays {0, 2}.
          byte isOn = (byte) (weekMask >> i & 0x01);
          if (isOn == 1) {
            temp[index++] = (byte) i;
          }
        }
        weekdays = new byte[index];
        System.arraycopy(temp, 0, weekdays, 0, index);
      } else {
        weekdays = new byte[0];
      }
    }
    this.name = name;
  }

  public long getEndTime() {
    return endTime;
  }

  public long getStartTime() {
    return startTime;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    TimeRule timeRule = (TimeRule) o;
    // Equality and hash use id alone, so rules with the same id but different times count as equal
    // in sets and maps.
    return id == timeRule.id;
  }

  @Override public int hashCode() {
    return Objects.hash(id);
  }
}
