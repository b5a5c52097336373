/*
 * Minimal view of a groupable item as an id, a device type and a name; DeviceInfo supplies these
 * from its MAC and lookups.
 */
package com.meldatro.meldatro.datamodels;

public interface ItemGroupDevice {
    String getItemId();

    int getDeviceType();

    String getName();
}
