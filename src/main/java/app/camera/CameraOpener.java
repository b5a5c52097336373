/*
 * Opens an android.hardware.Camera either by an explicit index or, when given a negative index, by
 * searching for the first back-facing device. It wraps the handle, index, facing and orientation
 * in an OpenedCamera. CameraFacing.values() is indexed directly by CameraInfo.facing, so the enum
 * order must stay BACK then FRONT. A null result means no camera exists or an explicit index is
 * out of range.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

/**
 * Convenience methods for opening {@link Camera}
 */
public final class CameraOpener {

    private static final String TAG = "d.k.c.p.f.h.c";

    /**
     * Opens the requested camera with {@link Camera#open(int)}, if one exists.
     *
     * @param cameraId camera to open, or a negative value for the first back-facing camera
     * @return {@link OpenedCamera} if camera was opened; null otherwise
     */
    public static OpenedCamera open(int cameraId) {

        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w(TAG, "No cameras!");
            return null;
        }

        // A non-negative id is an explicit request. It is checked against the camera count only
        // after CameraInfo is created, and an out-of-range explicit id yields null rather than a
        // fallback.
        boolean exp = cameraId >= 0;
        Camera.CameraInfo cameraInfo = null;
        if (!exp) {
            // 寻找后置摄像头
            cameraId = 0;
            // If no back-facing camera is found, the loop leaves cameraId equal to numCameras,
            // which sends control to the fallback branch below. For example, two cameras that are
            // both front-facing end with cameraId 2, and camera #0 is opened.
            while (cameraId < numCameras) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (CameraFacing.values()[cameraInfo.facing] == CameraFacing.BACK) {
                    break;
                }
                cameraId++;
            }
        } else {
            cameraInfo = new Camera.CameraInfo();
            if (cameraId < numCameras) {
                Camera.getCameraInfo(cameraId, cameraInfo);
            }
        }
        Camera camera;
        if (cameraId < numCameras) {
            Log.i(TAG, "Opening camera #" + cameraId);
            camera = Camera.open(cameraId);
        }
        else {
            if (exp) {
                Log.w(TAG, "Requested camera does not exist: " + cameraId);
                camera = null;
            }
            else {
                Log.i(TAG, "No camera facing " + CameraFacing.BACK + "; returning camera #0");
                camera = Camera.open(0);
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(0, cameraInfo);
            }
        }
        if (camera == null) {
            return null;
        }
        return new OpenedCamera(cameraId,
                camera,
                CameraFacing.values()[cameraInfo.facing],
                cameraInfo.orientation);
    }

}
