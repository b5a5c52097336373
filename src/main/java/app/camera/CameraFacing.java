package app.camera;

/**
 * Direction a camera is facing; the order matches {@code Camera.CameraInfo.facing}.
 */
public enum CameraFacing {

    /** Back-facing camera. */
    BACK,

    /** Front-facing camera. */
    FRONT
}
