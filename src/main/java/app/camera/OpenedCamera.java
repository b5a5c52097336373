package app.camera;

import android.hardware.Camera;

/**
 * Represents an opened {@link Camera} and relevant information.
 */
public final class OpenedCamera {
    /**
     * Immutable result of CameraOpener.open: id is the index passed to Camera.open, and
     * orientation is CameraInfo.orientation in degrees.
     */
    public final int id;
    public final Camera camera;
    public final CameraFacing facing;
    public final int orientation;

    /**
     * Builds an {@link OpenedCamera} instance from the given parameters.
     *
     * @param id             index of camera
     * @param camera         the camera
     * @param facing         camera's direction
     * @param orientation    camera orientation
     */
    public OpenedCamera(int id, Camera camera, CameraFacing facing, int orientation) {
        this.id = id;
        this.camera = camera;
        this.facing = facing;
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "Camera #" + id + " : " + facing + ',' + orientation;
    }
}
