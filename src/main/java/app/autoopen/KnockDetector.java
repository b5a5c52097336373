/*
 * Ties the knock monitor to one DeviceConnector. A knock result of 2 opens that connector's door
 * and then shuts the monitor down completely, so onConnected can start it again on a later
 * connection.
 */
package app.autoopen;

import android.content.Context;

import app.knock.AccelerationListener;
import app.knock.KnockMonitor;
import app.knock.SoundRecorder;
import app.lifecycle.ShareUtils;

import java.io.File;

public class KnockDetector extends KnockMonitor {
    public final DeviceConnector owner;

    public KnockDetector(DeviceConnector deviceConnector, Context context) {
        super(context);
        this.owner = deviceConnector;
    }

    // Result 2 opens the door, then stops the timer, the recording and the sensor listener.
    @Override
    public void onKnockResult(int i) {
        // Any result other than 2 leaves the monitor running.
        if (i == 2) {
            this.owner.openDoor();
            // Each timer and recorder is set back to null after stopping; the timer null check in
            // DeviceConnectionListener relies on this to restart the monitor.
            KnockMonitor monitor = this.owner.knockDetector;
            if (monitor.timer != null) {
                monitor.timer.cancel();
                monitor.timer.purge();
                monitor.timer = null;
            }
            SoundRecorder recorder = monitor.recorder;
            if (recorder.timer != null) {
                recorder.timer.cancel();
                recorder.timer.purge();
                recorder.timer = null;
            }
            if (recorder.mediaRecorder != null) {
                recorder.mediaRecorder.stop();
                recorder.mediaRecorder.release();
                recorder.mediaRecorder = null;
            }
            // The recording file in the cache directory is deleted once listening ends.
            File file = new File(ShareUtils.getCachePath(recorder.context), recorder.fileName);
            if (file.exists()) {
                file.delete();
            }
            AccelerationListener listener = monitor.sensorListener;
            listener.sensorManager.unregisterListener(listener);
        }
    }
}
