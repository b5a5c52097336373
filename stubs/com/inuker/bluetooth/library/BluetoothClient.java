// Stand-in for BluetoothKit (com.inuker.bluetooth.library, not served): called members only.
// Instead of the phone's radio it talks to the simulated devices of
// com.inuker.bluetooth.library.sim.SimulatedLock; like the real library every response and
// notification is delivered asynchronously on the main Looper.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.sim.SimulatedLock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** open links by MAC */
    private final Map<String, Link> links = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothBondListener> bondListeners = new CopyOnWriteArrayList<>();
    private Runnable searchEnd;
    private SearchResponse searchResponse;

    public BluetoothClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A connection to one simulated device: its notification subscriptions. */
    private final class Link implements SimulatedLock.Link {
        final String mac;
        final SimulatedLock lock;
        final Map<String, List<BleNotifyResponse>> notifies = new HashMap<>();
        boolean open = true;

        Link(String mac, SimulatedLock lock) {
            this.mac = mac;
            this.lock = lock;
        }

        @Override
        public void notify(final UUID service, final UUID character, final byte[] value) {
            final byte[] copy = value.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    List<BleNotifyResponse> list;
                    synchronized (BluetoothClient.this) {
                        List<BleNotifyResponse> current = open ? notifies.get(key(service, character)) : null;
                        list = current == null ? null : new ArrayList<>(current);
                    }
                    if (list != null) {
                        for (BleNotifyResponse response : list) {
                            response.onNotify(service, character, copy.clone());
                        }
                    }
                }
            });
        }

        @Override
        public void drop() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    closeLink(mac);
                }
            });
        }
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    private synchronized Link link(String mac) {
        Link link = links.get(mac);
        return link != null && link.open ? link : null;
    }

    // ---- radio ----

    /** The simulated radio is a BLE radio. */
    public boolean isBleSupported() {
        return true;
    }

    public boolean isBluetoothOpened() {
        return SimulatedLock.isBluetoothEnabled();
    }

    public boolean openBluetooth() {
        SimulatedLock.setBluetoothEnabled(true);
        return true;
    }

    public boolean closeBluetooth() {
        for (String mac : new ArrayList<>(links.keySet())) {
            disconnect(mac);
        }
        SimulatedLock.setBluetoothEnabled(false);
        return true;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        SimulatedLock.addStateListener(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        SimulatedLock.removeStateListener(listener);
    }

    public void registerBluetoothBondListener(BluetoothBondListener listener) {
        bondListeners.add(listener);
    }

    // ---- scanning ----

    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        searchResponse = response;
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onSearchStarted();
                if (!SimulatedLock.isBluetoothEnabled()) {
                    return;
                }
                for (SimulatedLock lock : SimulatedLock.all()) {
                    if (searchResponse != response) {
                        return;
                    }
                    if (lock.isAdvertising()) {
                        response.onDeviceFounded(new SearchResult(deviceFor(lock), lock.getRssi(), lock.scanRecord()));
                    }
                }
            }
        });
        searchEnd = new Runnable() {
            @Override
            public void run() {
                if (searchResponse == response) {
                    searchResponse = null;
                    searchEnd = null;
                    response.onSearchStopped();
                }
            }
        };
        handler.postDelayed(searchEnd, Math.max(request.duration, 0));
    }

    public void stopSearch() {
        SearchResponse response = searchResponse;
        if (response != null) {
            searchResponse = null;
            if (searchEnd != null) {
                handler.removeCallbacks(searchEnd);
                searchEnd = null;
            }
            response.onSearchCanceled();
        }
    }

    private BluetoothDevice deviceFor(SimulatedLock lock) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(lock.getMac());
        try {
            // under Robolectric the device name lives in its shadow
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, lock.getName());
        } catch (Exception | LinkageError e) {
            // outside Robolectric the name is not known
        }
        return device;
    }

    // ---- connection ----

    public void connect(String mac, BleConnectResponse response) {
        connect(mac, new BleConnectOptions.Builder().build(), response);
    }

    public void connect(final String mac, final BleConnectOptions options, final BleConnectResponse response) {
        final SimulatedLock lock = SimulatedLock.find(mac);
        if (link(mac) != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(lock.gattServices()));
                }
            });
            return;
        }
        if (!SimulatedLock.isBluetoothEnabled() || lock == null || !lock.isAdvertising()) {
            // nothing answers: the real library gives up after its retries
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(SimulatedLock.isBluetoothEnabled() ? Constants.REQUEST_TIMEDOUT
                            : Constants.REQUEST_FAILED, null);
                }
            }, Math.min(options.connectTimeout, 2000));
            return;
        }
        final Link link = new Link(mac, lock);
        synchronized (this) {
            links.put(mac, link);
        }
        if (!lock.connect(link)) {
            synchronized (this) {
                links.remove(mac);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                dispatchStatus(mac, Constants.STATUS_CONNECTED);
                response.onResponse(Constants.REQUEST_SUCCESS, new BleGattProfile(lock.gattServices()));
            }
        });
    }

    public void disconnect(String mac) {
        Link link = link(mac);
        if (link != null) {
            closeLink(mac);
        }
    }

    private void closeLink(String mac) {
        Link link;
        synchronized (this) {
            link = links.remove(mac);
        }
        if (link != null && link.open) {
            link.open = false;
            link.lock.disconnect(link);
            final String address = mac;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchStatus(address, Constants.STATUS_DISCONNECTED);
                }
            });
        }
    }

    public int getConnectStatus(String mac) {
        return link(mac) != null ? Constants.STATUS_DEVICE_CONNECTED : Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public synchronized void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list == null) {
            list = new ArrayList<>();
            statusListeners.put(mac, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            list.remove(listener);
        }
    }

    private void dispatchStatus(String mac, int status) {
        List<BleConnectStatusListener> list;
        synchronized (this) {
            List<BleConnectStatusListener> current = statusListeners.get(mac);
            list = current == null ? new ArrayList<BleConnectStatusListener>() : new ArrayList<>(current);
        }
        for (BleConnectStatusListener listener : list) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    /** Drops the requests not yet sent; responses here are sent at once, so only pending reads go. */
    public void clearRequest(String mac, int type) {
    }

    // ---- GATT ----

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        Link link = link(mac);
        if (link == null) {
            post(response, Constants.REQUEST_FAILED);
            return;
        }
        synchronized (this) {
            List<BleNotifyResponse> list = link.notifies.get(key(service, character));
            if (list == null) {
                list = new ArrayList<>();
                link.notifies.put(key(service, character), list);
            }
            if (!list.contains(response)) {
                list.add(response);
            }
        }
        post(response, Constants.REQUEST_SUCCESS);
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        Link link = link(mac);
        if (link == null) {
            post(response, Constants.REQUEST_FAILED);
            return;
        }
        synchronized (this) {
            link.notifies.remove(key(service, character));
        }
        post(response, Constants.REQUEST_SUCCESS);
    }

    public void write(String mac, final UUID service, final UUID character, final byte[] value, BleWriteResponse response) {
        final Link link = link(mac);
        if (link == null || value == null) {
            post(response, Constants.REQUEST_FAILED);
            return;
        }
        final byte[] copy = value.clone();
        post(response, Constants.REQUEST_SUCCESS);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (link.open) {
                    link.lock.onWrite(link, service, character, copy);
                }
            }
        });
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, response);
    }

    public void read(String mac, final UUID service, final UUID character, final BleReadResponse response) {
        final Link link = link(mac);
        handler.post(new Runnable() {
            @Override
            public void run() {
                byte[] value = link != null && link.open ? link.lock.onRead(link, service, character) : null;
                response.onResponse(value != null ? Constants.REQUEST_SUCCESS : Constants.REQUEST_FAILED, value);
            }
        });
    }

    public void readRssi(String mac, final BleReadRssiResponse response) {
        final Link link = link(mac);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (link != null && link.open) {
                    response.onResponse(Constants.REQUEST_SUCCESS, link.lock.getRssi());
                } else {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            }
        });
    }

    private void post(final com.inuker.bluetooth.library.connect.response.BleResponse response, final int code) {
        if (response == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code);
            }
        });
    }
}
