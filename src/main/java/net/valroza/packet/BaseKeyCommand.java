package net.valroza.packet;

/**
 * A key the phone holds for one lock: the 16 key bytes the lock checks, the key (user) name
 * and the MAC of the lock it opens. {@link ExtendedDeviceRecord} is the owner's phone key,
 * {@link ShareKeyRecord} a key shared to another user.
 */
public class BaseKeyCommand {
  /** the 16 key bytes */
  public byte[] key;
  /** the key (user) name, sent to the lock with the key */
  public final String name;
  /** MAC of the lock */
  public final String mac;

  public BaseKeyCommand(byte[] data, String name, String mac) {
    this.key = new byte[16];
    if (data != null) {
      System.arraycopy(data, 0, this.key, 0, Math.min(16, data.length));
    }
    this.name = name == null ? "" : name;
    this.mac = mac;
  }

  /** Replaces the key bytes (an empty array once the key must not be kept any more). */
  public void setData(byte[] data) {
    this.key = data == null ? new byte[0] : data;
  }
}
