/*
 * Lists the transport a device connection can use: Bluetooth, NB, Wi-Fi or Zigbee.
 */
package net.valroza.packet;

public enum ConnectionMode {
  MODE_BLUETOOTH, MODE_NB, MODE_WIFI, MODE_ZIGBEE
}
