package net.valroza.listener;

/**
 * The default callback ignores results, so implementers override it only where needed.
 */
public interface StatusListener {
  /** result of a status read (the RSSI read): whether it succeeded and the value */
  default void callback(boolean success, int value) {
  }
}
