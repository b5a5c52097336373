/*
 * Relays telephony callbacks into a shared CellSignalMonitor, reading its phoneType and writing
 * its cellLocation, locationChanged and lastUpdate fields directly. In-service and out-of-service
 * changes call updateSignal(false, false) or clearSignal. Each signal reading becomes a dBm value
 * passed to applySignalStrength. Every callback body catches Throwable, so errors are dropped
 * without reaching the caller.
 */
package app.signal;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

public final class StateListener extends PhoneStateListener {
    public final CellSignalMonitor monitor;

    public StateListener(CellSignalMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void onCellLocationChanged(CellLocation location) {
        try {
            // The three fields change only when acceptCellLocation returns true; a rejected
            // location keeps the previous location and timestamp.
            if(this.monitor.acceptCellLocation(location)) {
                this.monitor.cellLocation = location;
                this.monitor.locationChanged = true;
                this.monitor.lastUpdate = SignalConverter.currentTime();
                return;
            }
        } catch (Throwable e) {
        }

    }

    @Override
    public final void onServiceStateChanged(ServiceState state) {
        try {
            switch(state.getState()) {
                // Codes 0 and 1 are ServiceState's in-service and out-of-service states;
                // emergency-only (2), power-off (3) and any other code change nothing.
                case 0:
                    this.monitor.updateSignal(false, false);
                    return;
                case 1:
                    this.monitor.clearSignal();
                    return;
                case 2:
                case 3:
                default:
                    return;
            }
        } catch (Throwable e) {
        }

    }

    @Override
    public final void onSignalStrengthChanged(int asuSignalStrength) {
        try {
            // used unless the phone type is GSM (1) or CDMA (2)
            int dbm = -113;
            if(this.monitor.phoneType == 1 || this.monitor.phoneType == 2) {
                dbm = SignalConverter.convertAsuToDbm(asuSignalStrength);
            }
            CellSignalMonitor.applySignalStrength(this.monitor, dbm);
        } catch (Throwable e) {
        }

    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if(signalStrength == null) {
            return;
        }

        try {
            int dbm = -113;
            // GSM readings arrive in asu and go through convertAsuToDbm, CDMA readings come from
            // getCdmaDbm without conversion, and any other phone type passes -113.
            switch(this.monitor.phoneType) {
                case 1:
                    dbm = SignalConverter.convertAsuToDbm(signalStrength.getGsmSignalStrength());
                    break;
                case 2:
                    dbm = signalStrength.getCdmaDbm();
            }
            CellSignalMonitor.applySignalStrength(this.monitor, dbm);
        } catch (Throwable e) {

        }

    }
}
