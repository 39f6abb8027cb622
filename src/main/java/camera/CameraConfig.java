package camera;

/** Settings of the app's camera screens: the way a camera faces. */
public final class CameraConfig {
    private CameraConfig() {
    }

    public enum Facing {
        FACING_BACK, FACING_FRONT
    }
}
