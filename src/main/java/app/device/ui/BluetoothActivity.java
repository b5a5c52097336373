/*
 * Base for BLE screens. onCreate gets the shared OperateClient and the DeviceInfo passed under
 * "EXTRA_DEVICE", falling back to saved state, and onSaveInstanceState writes it back under the
 * same key so it survives recreation. On Android 6.0 and later, onResume asks once for coarse
 * location and returns early while that request is open. Otherwise it asks the OperateClient to
 * turn Bluetooth on. Subclasses can rely on context, operateClient and deviceInfo being set after
 * super.onCreate.
 */
package app.device.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.meldatro.meldatro.datamodels.DeviceInfo;
import com.meldatro.oitsmesdk.OperateClient;

public abstract class BluetoothActivity extends BaseActivity {

    public Context context;
    public OperateClient operateClient;
    public DeviceInfo deviceInfo;
    /**
     * Ensures the location prompt is requested at most once per activity instance, so a denial
     * does not bring it back on every resume.
     */
    private boolean locationPermissionRequested;

    @Override
    public void onResume() {
        String className = getLocalClassName() + "onResume";

        super.onResume();
        // Android 6.0 and higher, need to ask for location permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED && !locationPermissionRequested) {

                locationPermissionRequested = true;
                requestPermissions(new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
                        60006);

                // Returning skips the Bluetooth check for this resume. It runs on a later resume,
                // once the permission dialog has closed.
                return;
            }
        }

        // Start the bluetooth before invoke BLE functions
        if (!operateClient.isBluetoothOpened()) {
            // 1001 is the request code passed with the enable-Bluetooth prompt.
            operateClient.openBluetooth(this, 1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String className = getLocalClassName() + "onCreate";

        super.onCreate(savedInstanceState);
        context = this;
        operateClient = OperateClient.getInstance(this);
        deviceInfo = getIntent().getParcelableExtra("EXTRA_DEVICE");
        if (null == deviceInfo && savedInstanceState != null) {
            deviceInfo = savedInstanceState.getParcelable("EXTRA_DEVICE");
        }
    }

    @Override
    public void onDestroy() {
        String className = getLocalClassName() + "onDestroy";

        super.onDestroy();
    }

    @Override
    public void onPause() {
        String className = getLocalClassName() + "onPause";

        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        String className = getLocalClassName() + "onRestoreInstanceState";

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        String className = getLocalClassName() + "onSaveInstanceState";

        super.onSaveInstanceState(outState);
        outState.putParcelable("EXTRA_DEVICE", deviceInfo);
    }

    @Override
    public void onStop() {
        String className = getLocalClassName() + "onStop";

        super.onStop();
    }
}
