package app.knock;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 线性加速度超过阈值记为一次敲击
 */
public class AccelerationListener implements SensorEventListener {
    public static final float KNOCK_THRESHOLD = 3.0f;

    public final KnockMonitor monitor;
    public final SensorManager sensorManager;

    public AccelerationListener(KnockMonitor monitor, Context context) {
        this.monitor = monitor;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        if (Math.sqrt(x * x + y * y + z * z) > KNOCK_THRESHOLD) {
            monitor.addKnock(SystemClock.uptimeMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
