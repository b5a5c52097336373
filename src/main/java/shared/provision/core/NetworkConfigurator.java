package shared.provision.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Hands the home Wi-Fi (ssid, bssid, password) to a device waiting to be provisioned: broadcasts the
 * settings as JSON over UDP (port {@link #PORT}) every second and waits for the device's JSON answer
 * (its "mac" and client data). States: {@link #STATE_RUNNING} while trying, {@link #STATE_SUCCESS} with
 * the answer, {@link #STATE_TIMEOUT} after {@link #timeoutMillis}, {@link #STATE_FAILED} on an error.
 */
public class NetworkConfigurator {
    public static final int PORT = 18266;
    public static final int STATE_SUCCESS = 256;
    public static final int STATE_RUNNING = 259;
    public static final int STATE_TIMEOUT = 260;
    public static final int STATE_FAILED = 261;

    public interface StateCallback {
        void onStateChanged(int state, String data);
    }

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String ssid;
    public String bssid;
    public String password;
    public StateCallback callback;
    public long timeoutMillis = 60000;
    public volatile boolean running;
    public String host;

    /** host: where to send the settings (null = broadcast on the local network). */
    public NetworkConfigurator(Context context, String host) {
        this.context = context;
        this.host = host;
    }

    public void start() {
        running = true;
        post(STATE_RUNNING, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                provision();
            }
        }, "network-configurator").start();
    }

    public void stop() {
        running = false;
    }

    public final void provision() {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(1000);
            JSONObject settings = new JSONObject();
            settings.put("ssid", ssid);
            settings.put("bssid", bssid);
            settings.put("password", password);
            byte[] payload = settings.toString().getBytes(StandardCharsets.UTF_8);
            InetAddress target = InetAddress.getByName(host == null ? "255.255.255.255" : host);
            long deadline = System.currentTimeMillis() + timeoutMillis;
            byte[] buffer = new byte[1024];
            while (running && System.currentTimeMillis() < deadline) {
                socket.send(new DatagramPacket(payload, payload.length, target, PORT));
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String data = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8);
                if (data.contains("\"mac\"")) {
                    running = false;
                    post(STATE_SUCCESS, data);
                    return;
                }
            }
            if (running) {
                running = false;
                post(STATE_TIMEOUT, null);
            }
        } catch (IOException | JSONException e) {
            running = false;
            post(STATE_FAILED, e.toString());
        }
    }

    public final void post(final int state, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStateChanged(state, data);
                }
            }
        });
    }
}
