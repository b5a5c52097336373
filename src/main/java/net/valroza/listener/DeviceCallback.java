/*
 * Abstract callback for a general update and for a change to one device.
 */
package net.valroza.listener;

import com.meldatro.oitsmesdk.model.device.Device;

public abstract class DeviceCallback {
  public abstract void onUpdate();

  public abstract void onDeviceChanged(Device device);
}
