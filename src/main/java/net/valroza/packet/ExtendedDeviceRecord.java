/*
 * Base key command with extra enabled and flags fields, which the constructor leaves at their
 * defaults.
 */
package net.valroza.packet;

public class ExtendedDeviceRecord extends BaseKeyCommand {
  public boolean enabled;

  public short flags;

  public ExtendedDeviceRecord(byte[] data, String deviceMac, String mac) {
    super(data, deviceMac, mac);
  }
}
