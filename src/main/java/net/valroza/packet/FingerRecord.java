/*
 * Holds one fingerprint entry and moves it through an Android Parcel. Identity fields are final
 * and set once by a constructor, while fingerStatus, shareFinger, locked and synced stay mutable.
 * The Parcel constructor reads the fields in the order writeToParcel writes them, with booleans
 * sent as 1 or 0.
 */
package net.valroza.packet;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.ByteUtils;

public class FingerRecord implements Parcelable {
  public final short id;
  public final String name;
  public final int shareId;
  public final int status;
  public short fingerStatus; //指纹状态
  public int shareFinger;
  public boolean locked;
  public boolean synced;

  public boolean isActive() {
    // Any nonzero status counts as active, negative values included.
    return fingerStatus != 0;
  }

  /**
   * Leaves locked and synced false.
   */
  public FingerRecord(short id, String name, int shareId, int status, short fingerStatus,
      int shareFinger) {
    this.id = id;
    this.name = name;
    this.shareId = shareId;
    this.status = status;
    this.fingerStatus = fingerStatus;
    this.shareFinger = shareFinger;
  }

  /**
   * Same as the six-argument form plus locked. synced still starts false, because only the Parcel
   * constructor sets it.
   */
  public FingerRecord(short id, String name, int shareId, int status, short fingerStatus,
      int shareFinger, boolean locked) {
    this.id = id;
    this.name = name;
    this.shareId = shareId;
    this.status = status;
    this.fingerStatus = fingerStatus;
    this.shareFinger = shareFinger;
    this.locked = locked;
  }

  public FingerRecord(Parcel in) {
    name = in.readString();
    id = (short) in.readInt();
    shareId = in.readInt();
    status = in.readInt();
    fingerStatus = (short) in.readInt();
    shareFinger = in.readInt();
    // Any int other than 1 reads back as false.
    locked = in.readInt() == 1;
    synced = in.readInt() == 1;
  }

  public short getFingerStatus() {
    return fingerStatus;
  }

  public String getIdString() {
    return ByteUtils.toHexString(id);
  }

  public static final Creator<FingerRecord> CREATOR = new Creator<FingerRecord>() {
    @Override
    public FingerRecord createFromParcel(Parcel in) {
      return new FingerRecord(in);
    }

    @Override
    public FingerRecord[] newArray(int size) {
      return new FingerRecord[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Leaves out shareId, status and the boolean flags.
   */
  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(id).append(": ").append(name).append(", share finger: ")
        .append(shareFinger)
        .append(
            ", finger status: ").append(fingerStatus);
    return builder.toString();
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // name is written before id, and the Parcel constructor reads them in that order. Reordering
    // either side shifts every later field.
    dest.writeString(name);
    dest.writeInt(id);
    dest.writeInt(shareId);
    dest.writeInt(status);
    dest.writeInt(fingerStatus);
    dest.writeInt(shareFinger);
    dest.writeInt(locked ? 1 : 0);
    dest.writeInt(synced ? 1 : 0);
  }
}
