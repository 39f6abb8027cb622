/*
 * Capture modes; ImageSaver saves QUICK_COMPARE and SINGLE shots but stops early for WINE_LIST.
 */
package camera;

public enum CameraMode {
    QUICK_COMPARE,
    WINE_LIST,
    SINGLE
}
