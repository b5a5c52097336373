/*
 * Manages one BLE link to a device, addressed by its MAC, on top of a shared BluetoothClient.
 * Construction resolves four UUIDs and calls init, which registers a status listener and starts
 * connecting. On success, connectResponse enables notifications and sends a first handshake write,
 * and notifyResponse answers the device's replies. onHandshakeStart then finishes, optionally
 * sending a name command before reporting onConnected. timeoutTask (8 s) and retryTask (2 s) run
 * on a main-looper handler to end a stalled handshake. When the link drops, the instance tells its
 * RemovalListener and clears its queued requests and tasks.
 */
package com.meldatro.oitsmesdk;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.meldatro.oitsmesdk.model.device.Device;
import com.meldatro.oitsmesdk.profiles.Profile;

import app.util.ByteUtils;
import net.valroza.listener.ConnectionListener;
import net.valroza.listener.StatusListener;
import net.valroza.packet.BaseKeyCommand;
import app.ble.command.TaskQueue;
import app.lock.profile.BleProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConnectionInstance {
    public ConnectionListener callback;
    /**
     * Read by OperateClient.disconnectAll: instances with this set are skipped there.
     */
    public boolean keepAlive;
    /**
     * Set from the client right after the connect request, then 2 after status 16 and 0 after a
     * drop; getConnectStatus trusts only the 0 value.
     */
    public int connectStatus;
    /**
     * Created in init; each entry has had notification enabled on its characteristic through
     * addObserver.
     */
    public List<BleProfile> observers;
    public BaseKeyCommand config;

    public final UUID writeCharUuid;
    public final UUID serviceUuid;
    public final UUID notifyServiceUuid;
    public final UUID notifyCharUuid;

    public final String mac;
    public final Device device;
    public final BluetoothClient bluetoothClient;

    /**
     * Told once, with the MAC, when a link that had reached status 2 reports status 32.
     */
    public final RemovalListener removalListener;
    /**
     * Bound to the main looper, so timeoutTask and retryTask run on the UI thread.
     */
    public Handler handler;

    public interface RemovalListener {
        void onInstanceRemoved(String mac);
    }

    public ConnectionInstance(Device device, BaseKeyCommand config, BluetoothClient client, boolean autoConnect,
                              ConnectionListener callback, RemovalListener removalListener) {
        mac = device.getMac();
        this.device = device;
        this.config = config;
        bluetoothClient = client;
        this.callback = callback;
        this.removalListener = removalListener;

        // All four UUIDs depend on the protocol version, so a device must report it before any
        // traffic is sent.
        int version = this.device.getProtocolVersion();
        serviceUuid = Profile.getUUID(5, version);
        writeCharUuid = Profile.getUUID(6, version);
        notifyServiceUuid = Profile.getUUID(16, version);
        notifyCharUuid = Profile.getUUID(30, version);
        init(autoConnect);
    }

    public ConnectionInstance(int deviceId, int model, byte type, BaseKeyCommand config,
                              BluetoothClient client, ConnectionListener callback,
                              RemovalListener removalListener) {
        this.mac = config.mac;
        this.device = new Device(deviceId, model, type, this.mac, "");
        this.config = config;
        this.bluetoothClient = client;
        this.callback = callback;
        this.removalListener = removalListener;

        // This constructor keys the UUID lookup on deviceId rather than a stored protocol version,
        // builds the Device with an empty name, and always connects with autoConnect off.
        serviceUuid = Profile.getUUID(5, deviceId);
        writeCharUuid = Profile.getUUID(6, deviceId);
        notifyServiceUuid = Profile.getUUID(16, deviceId);
        notifyCharUuid = Profile.getUUID(30, deviceId);
        init(false);
    }

    /**
     * Used when an already connected instance is handed out again: the new listener replaces the
     * old and is told onConnected at once, with no new handshake.
     */
    public ConnectionInstance setCallback(ConnectionListener callback) {
        this.callback = callback;
        callback.onConnected(this);
        return this;
    }

    public void clearRequests() {
        bluetoothClient.clearRequest(mac, 0);
    }

    public void notify(UUID service, UUID character, BleNotifyResponse response) {
        bluetoothClient.notify(mac, service, character, response);
    }

    public void read(UUID service, UUID character, BleReadResponse response) {
        bluetoothClient.read(mac, service, character, response);
    }

    public void unnotify(UUID service, UUID character, BleUnnotifyResponse response) {
        bluetoothClient.unnotify(mac, service, character, response);
    }

    public void write(UUID service, UUID character, byte[] value, BleWriteResponse writeResponse) {
        bluetoothClient.write(mac, service, character, value, writeResponse);
    }
    /**
     * The listener is registered before connect is called so that status changes raised during the
     * attempt reach connectStatusListener. The options allow up to 3 connect tries of 5000 ms each
     * and 3 service-discovery tries of 10000 ms each.
     */
    public final void init(boolean autoConnect) {
        handler = new Handler(Looper.getMainLooper());
        bluetoothClient.registerConnectStatusListener(mac, connectStatusListener);
        observers = new ArrayList<>();
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(5000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(10000)
                .setAutoConnect(autoConnect)
                .build();
        bluetoothClient.connect(mac, options, connectResponse);
        connectStatus = bluetoothClient.getConnectStatus(mac);
        String message = "connect device, status: " + connectStatus;
    }

    public final BleConnectStatusListener connectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String address, int status) {
            String message = "ConnectionInstance: connectStatusChange " + status;
            // A drop is acted on only after status 16 has set connectStatus to 2, so a drop seen
            // during a failed attempt does not trigger removal.
            if (status == 16) {
                connectStatus = 2;
            } else if (status == 32 && connectStatus == 2) {
                // Status is reset first, then the owner's map entry is removed and the listener is
                // told. Pending requests, this listener's registration and queued tasks for the
                // MAC are cleared last, so a later connection to the same MAC starts empty.
                connectStatus = 0;
                removalListener.onInstanceRemoved(ConnectionInstance.this.mac);
                callback.onMessage(ConnectionInstance.this.mac);
                bluetoothClient.clearRequest(mac, 0);
                bluetoothClient.unregisterConnectStatusListener(mac, this);
                TaskQueue.getInstance().removeByMac(mac);
            }
        }
    };

    public final BleConnectResponse connectResponse = new BleConnectResponse() {
        @Override
        public void onResponse(int code, BleGattProfile data) {
            String message = "ConnectionInstance: connect res " + code;
            switch (code) {
                // Codes -7 and -1 report a failed connect; any other nonzero code reaches no
                // callback.
                case -7:
                case -1:
                    callback.onConnectFailed();
                    break;
                case 0:
                    // The 8000 ms timeout covers the whole handshake and is cancelled only in
                    // onHandshakeStart.
                    handler.postDelayed(timeoutTask, 8000);
                    // Device replies arrive on the write characteristic itself, so notification is
                    // enabled there before the first write. For example, a type-A device with
                    // model 200 gets the single byte (200 & 255) >> 2 = 50. Other non-B devices
                    // get 91 when their type is 2 or 3 and 79 otherwise.
                    bluetoothClient.notify(mac, serviceUuid, writeCharUuid, notifyResponse);
                    // The first handshake bytes depend on the device generation and type
                    bluetoothClient.write(mac, serviceUuid, writeCharUuid, isTypeB()
                                    ? Profile.checksumNew((short) device.getModel(), ByteUtils.macToBytes(mac))
                                    : (isTypeA()
                                    ? new byte[]{(byte) ((device.getModel() & 255) >> 2)}
                                    :
                                    (device.getDeviceType() == 2 || device.getDeviceType() == 3)
                                            ? new byte[]{(byte) 91}
                                            : new byte[]{(byte) 79}),
                            writeResponse);
                    break;
            }
        }
    };

    public final BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        public void onNotify(UUID service, UUID character, byte[] value) {
            String message = "ConnectionInstance: " + mac + ", value change: " + ByteUtils.toHexString(value);
            // Type B: an 8-byte reply is answered with checksumNew2 of it, first byte forced to 1.
            // A single success byte finishes the handshake, and anything else fails the check and
            // disconnects.
            if (isTypeB()) {
                if (value.length == 8) {
                    byte[] cmd = Profile.checksumNew2(value);
                    cmd[0] = 1;
                    bluetoothClient.write(mac, serviceUuid, writeCharUuid, cmd, writeResponse);
                } else if (value.length == 1 && ByteUtils.isSuccess(value[0])) {
                    onHandshakeStart();
                } else {
                    callback.onCheckFailed();
                    disconnect();
                }
            } else {
                // Without flag B, only one-byte replies go further; longer ones are dropped.
                if (!hasDeviceFlagB() && value.length != 1) {
                    return;
                }

                // A reply on the second notify channel, enabled in onHandshakeStart, means the
                // name command was answered. It cancels retryTask and reports the connection as
                // ready.
                if (!service.equals(serviceUuid) || !character.equals(writeCharUuid)) {
                    if (service.equals(notifyServiceUuid) && character.equals(notifyCharUuid)) {
                        byte status = value[0];
                        onNotifyTimeout();
                    }
                    return;
                }

                if (hasDeviceFlagB()) {
                    if (value.length == 2) {
                        // The two bytes form a 16-bit value before checksumming, e.g. {0x12, 0x34}
                        // gives 0x1200 + 0x34 = 0x1234. value[1] is masked so a negative byte does
                        // not set the high bits.
                        char t = (char) (value[0] << 8);
                        t += (char) (value[1] & 0xff);
                        byte[] cmd = new byte[]{Profile.checksum(t)};
                        bluetoothClient.write(mac, serviceUuid, writeCharUuid, cmd, writeResponse);
                    } else if (value.length == 1) {
                        if (!ByteUtils.isSuccess(value[0])) {
                            callback.onCheckFailed();
                            disconnect();
                        } else {
                            onHandshakeStart();
                        }
                    }
                } else {
                    // 105 or 112 is answered with the byte 116 and the reply is awaited again; 15
                    // finishes the handshake; other values are ignored.
                    switch (value[0]) {
                        case 105: // 0x69
                        case 112: // 0x70
                            bluetoothClient.write(mac, serviceUuid, writeCharUuid, new byte[]{116}, writeResponse);
                            break;
                        case 15: // 0x0f
                            onHandshakeStart();
                            break;
                    }
                }
            }
        }


        public void onResponse(int code) {
            // Failing to enable any notification through this response aborts the connection with
            // onCheckFailed.
            if(code == 0) {
                String message = "ConnectionInstance: " + mac + ", 打开通知成功";
            } else {
                String message = "ConnectionInstance: " + mac + ", 打开通知失败";
                callback.onCheckFailed();
                disconnect();
            }
        }
    };

    public final BleUnnotifyResponse unnotifyResponse = new BleUnnotifyResponse() {
        @Override
        public void onResponse(int i) {
            // An unnotify failure only builds a log message; the handshake goes on.
            if (i != 0) {
                String message = "ConnectionInstance: " + mac + ", 关闭通知失败";
            }
        }
    };

    public final BleWriteResponse writeResponse = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            // Shared by the handshake and name writes: any failed write ends the connection
            // through onConnectFailed.
            if(code == 0) {
                String message = "ConnectionInstance: " + mac + ", 写入成功";
            } else {
                String message = "ConnectionInstance: " + mac + ", 写入失败";
                callback.onConnectFailed();
                disconnect();
            }
        }
    };

    /**
     * Cancelling the timeout first keeps timeoutTask from disconnecting a link that has already
     * passed the check.
     */
    private void onHandshakeStart() {
        handler.removeCallbacks(timeoutTask);
        bluetoothClient.unnotify(mac, serviceUuid, writeCharUuid, unnotifyResponse);

        // Type B already confirmed the handshake in its own exchange, so only other types send the
        // byte 1 here.
        if (!isTypeB()) {
            bluetoothClient.write(mac, serviceUuid, writeCharUuid, new byte[]{1}, writeResponse);
        }

        // The name command is sent only for protocol version 0 with a non-empty config name.
        // Otherwise the connection is reported ready at once. If no reply comes within 2000 ms,
        // retryTask reports it ready anyway.
        if (config != null && !config.name.isEmpty() && device.getProtocolVersion() == 0) {
            handler.postDelayed(retryTask, 2000);
            bluetoothClient.notify(mac, notifyServiceUuid, notifyCharUuid, notifyResponse);
            String payload = config.name;
            byte[] command;
            if (TextUtils.isEmpty(payload)) {
                command = null;
            } else {
                // Up to 18 payload bytes followed by a checksum byte
                command = new byte[19];
                byte[] payloadBytes = ByteUtils.stringToBytes(payload);
                // At most 18 bytes are copied, e.g. a 25-byte name keeps its first 18, a 5-byte
                // name leaves bytes 5 to 17 zero; index 18 holds the checksum over bytes 0 to 17.
                System.arraycopy(payloadBytes, 0, command, 0, payloadBytes.length > 18 ? 18 : payloadBytes.length);
                command[18] = ByteUtils.checksum(command, 18);
            }
            bluetoothClient.write(mac, notifyServiceUuid, notifyCharUuid,
                    command, writeResponse);
        } else {
            callback.onConnected(this);
        }
    }

    /**
     * Fires 8000 ms after a successful connect if onHandshakeStart has not removed it.
     */
    public final Runnable timeoutTask = new Runnable() {
        public void run() {
            String message = "ConnectionInstance: " + mac + ", 超时";
            callback.onCheckFailed();
            disconnect();
        }
    };

    /**
     * Fallback when the name command gets no notify reply in time; onNotifyTimeout removes it when
     * a reply does arrive.
     */
    public final Runnable retryTask = new Runnable() {
        public void run() {
            callback.onConnected(ConnectionInstance.this);
        }
    };

    private boolean hasDeviceFlagB() {
        return device != null && device.isVersionTwo();
    }

    /**
     * Same test as hasDeviceFlagB: both return true for a device reporting isVersionTwo.
     */
    public final boolean isTypeA() {
        return device != null && device.isVersionTwo();
    }

    public final boolean isTypeB() {
        return device != null && device.isVersionThree();
    }

    /**
     * Called when the name-command reply arrives: the pending retry is dropped so onConnected is
     * reported once, and the second notify channel is closed.
     */
    private void onNotifyTimeout() {
        handler.removeCallbacks(retryTask);
        bluetoothClient.unnotify(mac, notifyServiceUuid, notifyCharUuid, unnotifyResponse);
        callback.onConnected(this);
    }

    /**
     * Returns the protocol version, the same value as getProfile.
     */
    public int getDeviceId() {
        return device.getProtocolVersion();
    }

    /**
     * Ignored when connectStatus is 32. An observer already present is removed and re-added so the
     * list holds it once; its type is set to the protocol version before its notification is
     * enabled.
     */
    public void addObserver(BleProfile observer) {
        if(connectStatus == 32)
            return;
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
        observers.add(observer);
        observer.type = device.getProtocolVersion();
        String message = "register observer: " + observer.getCharacteristicUuid().toString();
        notify(observer.getServiceUuid(), observer.getCharacteristicUuid(), observer.notifyCallback);
    }

    public void removeObserver(BleProfile observer) {
        // Dropped from the list before unnotify completes; the unnotify result is only logged.
        observers.remove(observer);
        unnotify(observer.getServiceUuid(), observer.getCharacteristicUuid(), new BleUnnotifyResponse() {
            @Override
            public void onResponse(int i) {
                String message = "unRegister observer: " + i;
            }
        });
    }

    /** the profile (protocol generation) the UUIDs of this connection belong to */
    public int getProfile() {
        return device.getProtocolVersion();
    }

    /** Anti-lost watch: the connection is kept when the other connections are dropped. */
    public void setAntiLost(boolean antiLost) {
        // Stores the same keepAlive flag that setKeepAlive sets.
        setKeepAlive(antiLost);
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    @Keep
    public Device getDevice() {
        return device;
    }

    @Keep
    public int getDeviceType() {
        return device.getDeviceType();
    }

    @Keep
    public void disconnect() {
        // Pending requests are cleared before the disconnect so queued reads or writes are not
        // sent to a closing link; the status listener then handles cleanup.
        bluetoothClient.clearRequest(mac, 0);
        bluetoothClient.disconnect(mac);
    }

    @Keep
    public String getMac() {
        return mac;
    }

    @Keep
    public int getConnectStatus() {
        // A local 0 is final; any other value is re-read from the client, so a live status such as
        // 2 reflects the current link.
        return connectStatus == 0 ? connectStatus : bluetoothClient.getConnectStatus(mac);
    }

    @Keep
    public void readRssi(final StatusListener userCallback) {
        bluetoothClient.readRssi(mac, new BleReadRssiResponse() {
            @Override
            public void onResponse(int code, Integer data) {
                // Success means result code 0; the RSSI value is handed to the caller together
                // with that flag.
                boolean success = code == 0;
                int rssi = data;
                userCallback.callback(success, rssi);
            }
        });
    }
}
