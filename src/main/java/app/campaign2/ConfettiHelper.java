package app.campaign2;

/**
 * State shared by the confetti generators; BitmapLoadCallback reads count before each pick.
 */
public final class ConfettiHelper {
    public static int count;
}
