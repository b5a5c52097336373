package app.core.common;

import com.meldatro.oitsmesdk.model.device.DeviceVersionInfo;

/**
 * What a settings screen (the activity holding the connection) gives its setting fragments:
 * the lock's setting flags, a way to write them, its version and whether it is bound to Wi-Fi.
 */
public interface DeviceConfig {

    /** The setting flags last read from (or written to) the lock. */
    int getValue();

    /** Writes the setting flags to the lock. */
    void saveUserData(int value);

    DeviceVersionInfo getDeviceVersionInfo();

    /** Whether the lock is bound to Wi-Fi. */
    boolean isEnabled();
}
