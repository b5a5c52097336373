// Stand-in for AltBeacon (org.altbeacon.beacon.BeaconManager, not served). There is no radio here: the bound
// consumers are told the service is connected on the main looper, monitored regions are kept, and
// beaconAppeared / beaconGone (called by a test or a try) report entering or leaving the regions that watch that
// Bluetooth address to the monitor notifiers, as the library does when a beacon comes into or out of range.
package org.altbeacon.beacon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BeaconManager {
    public static BeaconManager instance;

    public final List<BeaconParser> beaconParsers = new ArrayList<>();
    public final Set<MonitorNotifier> monitorNotifiers = new CopyOnWriteArraySet<>();
    public final Set<BeaconConsumer> consumers = new CopyOnWriteArraySet<>();
    public final Set<Region> monitoredRegions = new CopyOnWriteArraySet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long backgroundScanPeriod = 10000L;
    public long backgroundBetweenScanPeriod = 300000L;
    public boolean backgroundMode;

    public static synchronized BeaconManager getInstanceForApplication(Context context) {
        if (instance == null) {
            instance = new BeaconManager();
        }
        return instance;
    }

    public List<BeaconParser> getBeaconParsers() {
        return beaconParsers;
    }

    public void setBackgroundScanPeriod(long period) {
        backgroundScanPeriod = period;
    }

    public void setBackgroundBetweenScanPeriod(long period) {
        backgroundBetweenScanPeriod = period;
    }

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    public void addMonitorNotifier(MonitorNotifier notifier) {
        monitorNotifiers.add(notifier);
    }

    public void removeAllMonitorNotifiers() {
        monitorNotifiers.clear();
    }

    public boolean isBound(BeaconConsumer consumer) {
        return consumers.contains(consumer);
    }

    public void bind(final BeaconConsumer consumer) {
        if (consumers.add(consumer)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (consumers.contains(consumer)) {
                        consumer.onBeaconServiceConnect();
                    }
                }
            });
        }
    }

    public void unbind(BeaconConsumer consumer) {
        consumers.remove(consumer);
        if (consumers.isEmpty()) {
            monitoredRegions.clear();
        }
    }

    public void startMonitoringBeaconsInRegion(Region region) throws RemoteException {
        if (consumers.isEmpty()) {
            throw new RemoteException("The BeaconManager is not bound to the service.");
        }
        monitoredRegions.add(region);
    }

    public void stopMonitoringBeaconsInRegion(Region region) throws RemoteException {
        if (consumers.isEmpty()) {
            throw new RemoteException("The BeaconManager is not bound to the service.");
        }
        monitoredRegions.remove(region);
    }

    public Set<Region> getMonitoredRegions() {
        return monitoredRegions;
    }

    /** A beacon with this Bluetooth address came into range. */
    public void beaconAppeared(String bluetoothAddress) {
        report(bluetoothAddress, true);
    }

    /** A beacon with this Bluetooth address went out of range. */
    public void beaconGone(String bluetoothAddress) {
        report(bluetoothAddress, false);
    }

    public void report(String bluetoothAddress, final boolean inside) {
        for (final Region region : monitoredRegions) {
            if (!bluetoothAddress.equalsIgnoreCase(region.getBluetoothAddress())) {
                continue;
            }
            for (final MonitorNotifier notifier : monitorNotifiers) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (inside) {
                            notifier.didEnterRegion(region);
                        } else {
                            notifier.didExitRegion(region);
                        }
                        notifier.didDetermineStateForRegion(inside ? MonitorNotifier.INSIDE : MonitorNotifier.OUTSIDE, region);
                    }
                });
            }
        }
    }
}
