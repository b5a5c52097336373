/*
 * Base key command with time, flag, index and state fields, none of which these constructors set.
 * The two-argument form passes the label "ShareKey" as the device MAC argument.
 */
package net.valroza.packet;

public class ShareKeyRecord extends BaseKeyCommand {
  public long startTime;
  public long endTime;
  public byte flags;
  public short index;
  public short state;

  public ShareKeyRecord(byte[] data, String macId) {
    super(data, "ShareKey", macId);
  }

  public ShareKeyRecord(byte[] data, String deviceMac, String mac) {
    super(data, deviceMac, mac);
  }
}
