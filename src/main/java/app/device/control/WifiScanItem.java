/*
 * Wraps one Android Wi-Fi ScanResult in an observable model so a list row can bind to it.
 */
package app.device.control;

import android.net.wifi.ScanResult;

import app.observable.ObservableModel;

public class WifiScanItem extends ObservableModel {

   public ScanResult scanResult;

   public WifiScanItem(ScanResult scanResult) {
	  this.scanResult = scanResult;
   }

}
