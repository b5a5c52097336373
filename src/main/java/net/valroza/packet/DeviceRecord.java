/*
 * Parses a device entry from a byte payload whose layout depends on two presence bitmasks, and
 * carries the result through an Android Parcel. The constructor walks an index over the payload in
 * bit order, skipping or reading each optional field. writeToParcel and the Parcel constructor
 * must list the fields in the same order. getSTime reports a count only when the flagA field read
 * from the payload is 1.
 */
package net.valroza.packet;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.ByteUtils;
import app.util.LogUtils;

public class DeviceRecord implements Parcelable {
  public String deviceName;
  /**
   * 设备id
   */
  public short id;
  /**
   * 设备类型
   */
  public byte type;
  /**
   * 产品编码
   */
  public short code;
  /**
   * 设备昵称
   */
  public String nickname;
  /**
   * MAC 地址
   */
  public String mac;
  /**
   * 共享类型
   */
  public int share;
  /**
   * 开始时间（毫秒）
   */
  public long startTime;
  /**
   * 结束时间（毫秒）
   */
  public long endTime;
  /**
   * Filled only from the payload when bit 0x40 of the flagB mask is set. They are not the
   * constructor's mask arguments, which share their names.
   */
  public byte flagA;
  public byte flagB;

  /**
   * The payload must be long enough for every flagged field. A short array throws an
   * IndexOutOfBoundsException from indexing or arraycopy.
   */
  public DeviceRecord(short id, byte flagA, byte flagB, byte[] data) {
    this.id = id;
    // The first byte is read as the type whatever the masks say, so an empty array fails here.
    this.type = data[0];
    // The index starts at 2, and bit 0x01 of flagA sets it to 18 rather than adding. For example,
    // flagA 0x11 gives index 18, so the 18-byte name is read from offsets 18 through 35.
    int index = 2;
    if ((flagA & 0x01) == 1) {
      index = 18;
    }
    if ((flagA & 0x02) == 2) {
      index += 16;
    }
    if ((flagA & 0x04) == 4) {
      index += 16;
    }
    if ((flagA & 0x08) == 8) {
      index += 1;
    }
    if ((flagA & 0x10) == 16) {
      byte[] nameBytes = new byte[18];
      System.arraycopy(data, index, nameBytes, 0, 18);
      deviceName = ByteUtils.bytesToString(nameBytes);
      index += 18;
    }
    if ((flagA & 0x20) == 32) {
      // Java evaluates arguments left to right, so this reads data[index] and then data[index+1]
      // and leaves the index two bytes further on.
      code = ByteUtils.toShort(data[index++], data[index++]);
    }
    if ((flagA & 0x40) == 64) {
      index += 3;  //创建时间
    }
    if ((flagB & 0x01) == 1) {
      index += 14;
    }
    if ((flagB & 0x02) == 2) {
      index += 1;
    }
    if ((flagB & 0x04) == 4) {
      index += 1;
    }
    if ((flagB & 0x08) == 8) {
      byte[] macBytes = new byte[6];
      System.arraycopy(data, index, macBytes, 0, 6);
      mac = ByteUtils.toMac(macBytes);
      index += 6;
    }
    if ((flagB & 0x10) == 16) {
      byte[] nameBytes = new byte[15];
      System.arraycopy(data, index, nameBytes, 0, 15);
      nickname = ByteUtils.bytesToString(nameBytes);
      index += 15;
    }
    if ((flagB & 0x20) == 32) {
      // Share byte 2 maps to 2, 4 maps to 3, and any other value maps to 0. The field spans two
      // bytes, but only the first is read.
      switch (data[index]) {
        case 2:
          share = 2;
          break;
        case 4:
          share = 3;
          break;
        default:
          share = 0;
          break;
      }
      index += 2;
    }
    // The trailing block reads two bytes into the flagA and flagB fields, then a start time and an
    // end time scaled by 1000, so a read value of 1700 becomes 1,700,000 milliseconds.
    if ((flagB & 0x40) == 64) {
      this.flagA = data[index++];
      this.flagB = data[index++];
      startTime = 1000L * ByteUtils.readInt(data, index);
      index += 4;
      endTime = 1000L * ByteUtils.readInt(data, index);
    }
  }

  public DeviceRecord(Parcel in) {
    deviceName = in.readString();
    // id and code travel as ints and are cast back to short, matching writeToParcel.
    id = (short) in.readInt();
    type = in.readByte();
    code = (short) in.readInt();
    nickname = in.readString();
    mac = in.readString();
    share = in.readInt();
    flagA = in.readByte();
    flagB = in.readByte();
    startTime = in.readLong();
    endTime = in.readLong();
  }

  public static final Creator<DeviceRecord> CREATOR = new Creator<DeviceRecord>() {
    @Override
    public DeviceRecord createFromParcel(Parcel in) {
      return new DeviceRecord(in);
    }

    @Override
    public DeviceRecord[] newArray(int size) {
      return new DeviceRecord[size];
    }
  };

  public long getEndTime() {
    return endTime;
  }

  public short getId() {
    return id;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public byte getType() {
    return type;
  }

  public long getStartTime() {
    return startTime;
  }

  public String getNickname() {
    return nickname;
  }

  /** Uses left of a key limited by count (flagA 1, count in flagB), else empty. */
  public String getSTime() {
    // The mask keeps the unsigned value, so flagA 1 with flagB 0xC8 gives "200". Any other flagA
    // gives an empty string.
    return flagA == 1 ? String.valueOf(flagB & 0xFF) : "";
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Leaves out the times and the trailing flag bytes.
   */
  @Override public String toString() {
    StringBuilder builder =
        LogUtils.newBuilder("id: ").append(id).append(", ").append(deviceName).append(", ")
            .append(type)
            .append(", ")
            .append(code)
            .append(", ")
            .append(nickname)
            .append(", ")
            .append(mac)
            .append(", ")
            .append(share);
    return builder.toString();
  }

  /**
   * The order must match the Parcel constructor field by field, from deviceName first to endTime
   * last.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(deviceName);
    dest.writeInt(id);
    dest.writeByte(type);
    dest.writeInt(code);
    dest.writeString(nickname);
    dest.writeString(mac);
    dest.writeInt(share);
    dest.writeByte(flagA);
    dest.writeByte(flagB);
    dest.writeLong(startTime);
    dest.writeLong(endTime);
  }
}
