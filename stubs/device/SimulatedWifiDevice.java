package device;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for a Wi-Fi device on the phone's network (not here): a Wi-Fi switch being set up, or the IR gateway.
 * It listens on the loopback address, which a test reports to the app as the Wi-Fi's gateway (DHCP info):
 * - UDP 18266 (shared.provision.core.NetworkConfigurator): takes the home Wi-Fi settings (JSON ssid/bssid/password)
 *   and answers {"mac": ...};
 * - TCP 1300 (net.valroza.SocketManager), as a switch: on connect it reports its IMEI (111,11,13,imei[10],0) and then
 *   its model (111,3,42,model,ways); the client id frame (111,n,94,id...,35) is answered bound (111,1,0x10,0).
 *   As the IR gateway: a learning request (SimplePacket 0x6F,1,117,0x23) is answered with the learned code
 *   (0x6F, n, 117, code..., 0x23) unless {@link #learns} is off; an EncryptedPacket (111, 35, ..., sequence at 21-22)
 *   is acknowledged (0x6F, 2, 35, sequence, 0x23).
 */
public class SimulatedWifiDevice {
    public static final int PROVISION_PORT = 18266;
    public static final int PORT = 1300;
    static SimulatedWifiDevice instance;

    public volatile String mac = "A4CF12B3C4D5";
    public volatile int model = 0x7d;
    public volatile int ways = 2;
    public volatile boolean gateway;
    public volatile boolean answersProvisioning = true;
    public volatile boolean learns = true;
    public volatile byte[] learnedCode = {0x11, 0x22, 0x33, 0x44};
    public volatile String ssid;
    public volatile String password;
    public volatile String clientId;
    /** every frame the app wrote over TCP, in order */
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());

    /** Starts the device once (UDP and TCP on the loopback address) and returns it. */
    public static synchronized SimulatedWifiDevice start() {
        if (instance == null) {
            SimulatedWifiDevice d = new SimulatedWifiDevice();
            try {
                ServerSocket server = new ServerSocket();
                server.setReuseAddress(true);
                server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT));
                DatagramSocket udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), PROVISION_PORT));
                daemon(() -> d.accept(server));
                daemon(() -> d.provision(udp));
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the simulated Wi-Fi device", e);
            }
            instance = d;
        }
        return instance;
    }

    /** A fresh device (a switch, answering everything) for the next test. */
    public static SimulatedWifiDevice reset() {
        SimulatedWifiDevice d = start();
        d.gateway = false;
        d.answersProvisioning = true;
        d.learns = true;
        d.ssid = d.password = d.clientId = null;
        d.received.clear();
        return d;
    }

    /** The address the phone's Wi-Fi reports as its gateway (DhcpInfo's int: first byte lowest). */
    public static int gatewayAddress() {
        byte[] a = InetAddress.getLoopbackAddress().getAddress();
        return (a[0] & 0xFF) | (a[1] & 0xFF) << 8 | (a[2] & 0xFF) << 16 | (a[3] & 0xFF) << 24;
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r, "simulated-wifi-device");
        t.setDaemon(true);
        t.start();
    }

    void provision(DatagramSocket udp) {
        byte[] buf = new byte[1024];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                if (!answersProvisioning) {
                    continue;
                }
                org.json.JSONObject settings = new org.json.JSONObject(text);
                ssid = settings.optString("ssid");
                password = settings.optString("password");
                byte[] answer = ("{\"mac\":\"" + mac + "\"}").getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
            } catch (Exception e) {
                // a malformed packet: ignored as a device does
            }
        }
    }

    void accept(ServerSocket server) {
        while (true) {
            try {
                Socket s = server.accept();
                daemon(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket s) {
        try (Socket socket = s) {
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            if (!gateway) {
                byte[] imei = new byte[14];
                imei[0] = 111;
                imei[1] = 11;
                imei[2] = 13;
                for (int i = 0; i < 10; i++) {
                    imei[3 + i] = (byte) (0x86 + i);
                }
                send(out, imei);
                Thread.sleep(150);
                send(out, new byte[]{111, 3, 42, (byte) model, (byte) ways});
            }
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                byte[] frame = Arrays.copyOf(buf, n);
                received.add(frame);
                if (!gateway && frame[0] == 111 && n > 3 && frame[2] == 94) {
                    clientId = new String(frame, 3, n - 4, StandardCharsets.UTF_8);
                    send(out, new byte[]{111, 1, 0x10, 0});
                } else if (gateway && n > 3 && frame[0] == 0x6F && frame[2] == 117) {
                    if (learns) { // the code of the button the user pressed at the gateway
                        byte[] code = learnedCode;
                        byte[] answer = new byte[4 + code.length];
                        answer[0] = 0x6F;
                        answer[1] = (byte) (1 + code.length);
                        answer[2] = 117;
                        System.arraycopy(code, 0, answer, 3, code.length);
                        answer[answer.length - 1] = 0x23;
                        send(out, answer);
                    }
                } else if (gateway && n >= 29 && frame[0] == 111 && frame[1] == 35) {
                    send(out, new byte[]{0x6F, 2, 35, frame[22], 0x23}); // test (80) / save (68) / stop (25) done
                }
            }
        } catch (IOException | InterruptedException e) {
            // the app closed the connection
        }
    }

    static void send(OutputStream out, byte[] frame) throws IOException {
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }
}
