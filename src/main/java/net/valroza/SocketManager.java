/*
 * Keeps one TCP connection per host on a fixed port, each with its own reader thread. connect
 * reuses a host's entry by rebinding its listener and then either reporting onConnected at once or
 * restarting its thread. For a new host, connect creates a connection whose constructor starts the
 * thread. disconnect closes the entry and removes it. The reader thread opens the socket, passes
 * each received chunk to the listener, and reports onDisconnected on end of stream or on an IO
 * error. sendData writes on a fresh thread, or starts a reconnect when there is no live socket.
 */
package net.valroza;

import android.text.TextUtils;
import app.util.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;

/**
 * description:Socket连接管理的类，需要以单例模式使用
 * usage:在合适的位置调用connect连接，其余套路就等着回调吧！！！
 * 牵涉到的IO流，注意关闭
 */

public class SocketManager {
  /**
   * Keyed by host string, so each host has at most one entry.
   */
  public ConcurrentHashMap<String, SocketConnection> connections = new ConcurrentHashMap<>();
  public static SocketManager instance;

  public SocketConnection connect(String host, SocketEventListener listener) {
    if (TextUtils.isEmpty(host)) {
      return null;
    }
    SocketConnection socketConnection;
    if (connections.containsKey(host)) {
      socketConnection = connections.get(host);
      // The newest caller's listener replaces the previous one, and earlier callers stop receiving
      // events.
      socketConnection.listener = listener;
      if (socketConnection.isConnected()) {
        listener.onConnected();
      } else if (!socketConnection.thread.isAlive()) {
        socketConnection.reconnect();
      }
    } else {
      // Every host uses port 1300.
      socketConnection = new SocketConnection(host, 1300, listener);
      connections.put(host, socketConnection);
    }
    return socketConnection;
  }

  public void disconnect(String host) {
    if (TextUtils.isEmpty(host)) {
      return;
    }
    if (connections.containsKey(host)) {
      SocketConnection socketConnection = connections.get(host);
      // Only a connected socket is closed and reported. An entry that never connected is just
      // removed, with no onDisconnected.
      if (socketConnection.isConnected()) {
        try {
          if (socketConnection.output != null) {
            socketConnection.output.close();
          }
          socketConnection.socket.close();
          if (socketConnection.socket.isClosed()) {
            if (socketConnection.listener != null) {
              socketConnection.listener.onDisconnected();
            }
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Removal happens even if closing threw, so the next connect for this host builds a fresh
      // connection.
      connections.remove(host);
    }
  }

  /**
   * Created on the first call.
   */
  public static SocketManager getInstance() {
    if (instance == null) {
      instance = new SocketManager();
    }

    return instance;
  }

  public class SocketConnection {

    public Socket socket;
    public String host;
    public int port;
    public SocketEventListener listener;
    public Thread thread;
    public OutputStream output;
    public InputStream input;

    /**
     * The thread starts at once, so the constructor returns before the socket exists.
     */
    public SocketConnection(String host, int port, SocketEventListener listener) {
      this.host = host;
      this.port = port;
      this.listener = listener;
      thread = new ConnectThread(this);
      thread.start();
    }

    /**
     * Starts a fresh thread, which reuses the socket while it is open and otherwise opens a new
     * one.
     */
    public void reconnect() {
      thread = new ConnectThread(this);
      thread.start();
    }

    public class ConnectThread extends Thread {

      private final SocketConnection connection;

      public ConnectThread(SocketConnection socketConnection) {
        this.connection = socketConnection;
      }

      @Override public void run() {
        try {
          // The Socket constructor connects immediately and blocks this thread until it succeeds
          // or throws.
          if (connection.socket == null || connection.socket.isClosed()) {
            connection.socket = new Socket(connection.host, connection.port);
          }
          if (connection.isConnected()) {
            connection.input = connection.socket.getInputStream();
            connection.output = connection.socket.getOutputStream();
            connection.listener.onConnected();
            // Each read blocks for up to 1024 bytes. The chunk is delivered as a copy trimmed to
            // the count read, so a 300-byte read yields a 300-byte array.
            while (connection.isConnected()) {
              byte[] temp = new byte[1024];
              int len = connection.input.read(temp);
              // A negative count means the peer closed the stream.
              if (len < 0) {
                connection.socket.close();
                connection.listener.onDisconnected();
                break;
              }
              byte[] data = new byte[len];
              System.arraycopy(temp, 0, data, 0, len);
              String message = "receive data: " + ByteUtils.toHexString(data);
              connection.listener.onDataReceived(data);
            }
          } else {
            connection.listener.onDisconnected();
          }
        } catch (IOException e) {
          e.printStackTrace();
          if (connection.socket != null) {
            try {
              connection.socket.close();
            } catch (IOException ignored) {
            }
          }
          connection.listener.onDisconnected();
        }
      }
    }

    /**
     * Returns at once because the write runs on a new thread. When not connected, the data is not
     * queued: a reconnect starts and this payload is not sent.
     */
    public void sendData(final byte[] data) {
      new Thread() {
        @Override public void run() {
          if (socket == null || !isConnected()) {
            reconnect();
          } else {
            try {
              String message = "tcp send data: " + ByteUtils.toHexString(data);
              output.write(data);
              output.flush();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }.start();
    }

    /**
     * Connected means the socket has connected and is not yet closed. A close by the peer only
     * shows up when read returns a negative count.
     */
    public boolean isConnected() {
      if (socket == null) {
        return false;
      }
      return socket.isConnected() && !socket.isClosed();
    }
  }

  public interface SocketEventListener {
    void onConnected();

    void onDisconnected();

    void onDataReceived(byte[] data);
  }

  public void onStop() {
  }

  public void onPause() {
  }

  public void onResume() {
  }

  public interface SocketTag {
  }
}
