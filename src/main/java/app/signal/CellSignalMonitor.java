package app.signal;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

/** Keeps the serving cell and its signal strength as reported to {@link StateListener}. */
public class CellSignalMonitor {
    public final TelephonyManager telephonyManager;
    public final int phoneType;
    public CellLocation cellLocation;
    public boolean locationChanged;
    public long lastUpdate;
    public boolean inService;
    public boolean roaming;
    /** last signal strength in dBm, -113 when unknown */
    public int signalDbm = -113;
    public long signalTime;

    public CellSignalMonitor(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneType = telephonyManager != null ? telephonyManager.getPhoneType() : TelephonyManager.PHONE_TYPE_NONE;
    }

    /** a new location is taken unless it is empty or the same cell */
    public boolean acceptCellLocation(CellLocation location) {
        return location != null && !location.equals(cellLocation);
    }

    public void updateSignal(boolean roaming, boolean emergencyOnly) {
        this.inService = !emergencyOnly;
        this.roaming = roaming;
        this.lastUpdate = SignalConverter.currentTime();
    }

    public void clearSignal() {
        this.inService = false;
        this.signalDbm = -113;
        this.cellLocation = null;
        this.lastUpdate = SignalConverter.currentTime();
    }

    public static void applySignalStrength(CellSignalMonitor monitor, int dbm) {
        monitor.signalDbm = dbm;
        monitor.signalTime = SignalConverter.currentTime();
    }
}
