/*
 * Keeps one BluetoothClient and a map of ConnectionInstance objects keyed by MAC. The connect
 * methods reuse an instance whose status is 2 by swapping in the new listener. Otherwise they
 * build a fresh instance, which starts connecting in its constructor, and store it under the MAC,
 * replacing any earlier entry. An instance removes itself through onInstanceRemoved when its link
 * drops, and disconnectAll spares instances marked keep-alive. Scanning wraps the client's search,
 * keeps scanState at 1 while searching and forwards found devices that pass isMeldatroDevice.
 */
package com.meldatro.oitsmesdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.meldatro.oitsmesdk.model.device.Device;

import net.valroza.listener.ConnectionListener;
import net.valroza.listener.DeviceCallback;
import net.valroza.listener.EventListener;
import net.valroza.packet.BaseKeyCommand;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OperateClient implements ConnectionInstance.RemovalListener {
    public static OperateClient instance;
    public final BluetoothClient client;
    public int scanState = 0;

    /**
     * Keyed by MAC; at most one instance per device is tracked.
     */
    public final ConcurrentHashMap<String, ConnectionInstance> connections = new ConcurrentHashMap<>();


    @Keep
    public static OperateClient getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not keep the caller's
            // activity.
            instance = new OperateClient(context.getApplicationContext());
        }
        return instance;
    }

    public OperateClient(Context context) {
        client = new BluetoothClient(context);
        client.registerBluetoothBondListener(new BluetoothBondListener() {
            @Override
            public void onBondStateChanged(String s, int i) {
            }
        });
    }

    public ConnectionInstance connectWithType(int deviceId, int model, int type, BaseKeyCommand bindKey, ConnectionListener listener) {
        // Only a status-2 entry is reused; an entry in any other state is replaced by a new
        // instance that starts a fresh connect.
        if (connections.containsKey(bindKey.mac) && connections.get(bindKey.mac).getConnectStatus() == 2) {
            return connections.get(bindKey.mac).setCallback(listener);
        }
        ConnectionInstance connection = new ConnectionInstance(
                deviceId, model, (byte) type, bindKey, client, listener, this);
        connections.put(bindKey.mac, connection);
        return connection;
    }

    public ConnectionInstance connectWithOptions(Device device, BaseKeyCommand config, boolean autoConnect, ConnectionListener listener) {
        if (connections.containsKey(device.getMac()) && connections.get(device.getMac()).getConnectStatus() == 2) {
            return connections.get(device.getMac()).setCallback(listener);
        }
        ConnectionInstance connection = new ConnectionInstance(device, config, client, autoConnect, listener, this);
        connections.put(device.getMac(), connection);
        return connection;
    }

    @Override
    public void onInstanceRemoved(String mac) {
        if (connections.containsKey(mac)) {
            connections.remove(mac);
        }
    }

    /**
     * Does nothing unless the device is tracked and connected; setCallback then tells the new
     * listener onConnected.
     */
    public void setCallbackFor(String mac, ConnectionListener callback) {
        if (connections.containsKey(mac) && connections.get(mac).getConnectStatus() == 2) {
            connections.get(mac).setCallback(callback);
        }
    }

    public boolean isConnected(String mac) {
        return connections.containsKey(mac) && connections.get(mac).getConnectStatus() == 2;
    }

    @Keep
    public boolean closeBluetooth() {
        // Entries are dropped without disconnecting each one before the adapter is turned off.
        connections.clear();
        return client.closeBluetooth();
    }

    @Keep
    public ConnectionInstance connectDevice(Device device, BaseKeyCommand bindKey, ConnectionListener listener) {
        if (connections.containsKey(device.getMac()) && connections.get(device.getMac()).getConnectStatus() == 2) {
            return connections.get(device.getMac()).setCallback(listener);
        }
        ConnectionInstance connection = new ConnectionInstance(device, bindKey, client, false, listener, this);
        connections.put(device.getMac(), connection);
        return connection;
    }

    @Keep
    public void disconnect(String mac) {
        // The entry is removed at once, without waiting for the instance's own drop handling.
        client.disconnect(mac);
        connections.remove(mac);
    }

    @Keep
    public void disconnectAll() {
        // Removing entries from a ConcurrentHashMap during this loop does not throw; the key-set
        // iterator is weakly consistent.
        for (String mac : ((AbstractMap<String, ConnectionInstance>) connections).keySet()) {
            if (!connections.get(mac).isKeepAlive()) {
                disconnect(mac);
            }
        }
    }

    @Keep
    public List<ConnectionInstance> getConnectedDevice() {
        List<ConnectionInstance> list = new ArrayList<>();
        for (ConnectionInstance connection : connections.values()) {
            if (connection.getConnectStatus() == 2) {
                list.add(connection);
            }
        }
        return list;
    }

    @Keep
    public boolean isBleSupport() {
        return client.isBleSupported();
    }

    @Keep
    public boolean isBluetoothOpened() {
        return client.isBluetoothOpened();
    }

    @Keep
    public boolean isInScanning() {
        return scanState == 1;
    }

    @Keep
    public void openBluetooth(Activity activity, int requestCode) {
        final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The system asks the user to enable Bluetooth, and the result goes to the activity's
        // onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Keep
    public boolean openBluetooth() {
        return client.openBluetooth();
    }

    @Keep
    public void registerBluetoothStateListener(EventListener userListener) {
        client.registerBluetoothStateListener(new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(final boolean open) {
                // The given listener is not forwarded; any state change raises a NullPointerException
                throw null;
            }
        });
    }

    @Keep
    public void startScan(final int regionId, final int type, final DeviceCallback callback) {
        // regionId is passed straight to searchBluetoothLeDevice.
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(regionId).build();

        // Set before the search starts so isInScanning reports true at once.
        scanState = 1;
        client.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                scanState = 1;
            }

            @Override
            public void onDeviceFounded(SearchResult data) {
                Device device = new Device(data);
                // This variant forwards only devices whose type equals the requested type.
                if (device.isMeldatroDevice() && device.getDeviceType() == type) {
                    callback.onDeviceChanged(device);
                }
            }

            @Override
            public void onSearchStopped() {
                // onUpdate is sent only when the search ends by itself; a cancel only resets
                // scanState.
                scanState = 0;
                callback.onUpdate();
            }

            @Override
            public void onSearchCanceled() {
                scanState = 0;
            }
        });
    }

    @Keep
    public void startScan(int regionId, final DeviceCallback callback) {

        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(regionId).build();

        scanState = 1;
        client.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                scanState = 1;
            }

            @Override
            public void onDeviceFounded(SearchResult data) {
                Device device = new Device(data);
                if (device.isMeldatroDevice()) {
                    callback.onDeviceChanged(device);
                }
            }

            @Override
            public void onSearchStopped() {
                scanState = 0;
                callback.onUpdate();
            }

            @Override
            public void onSearchCanceled() {
                scanState = 0;
            }
        });
    }

    @Keep
    public void stopScan() {
        // Reset here as well as in the search callbacks, so isInScanning reports false right after
        // the call.
        scanState = 0;
        client.stopSearch();
    }
}
