/*
 * Callback contract for connection setup: two failure paths, a text message, and success carrying
 * the established connection instance.
 */
package net.valroza.listener;

import com.meldatro.oitsmesdk.ConnectionInstance;

public interface ConnectionListener {
  void onConnectFailed();

  void onCheckFailed();

  void onMessage(String message);

  void onConnected(ConnectionInstance connection);
}
