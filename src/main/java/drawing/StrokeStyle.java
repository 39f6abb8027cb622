package drawing;

/**
 * The style a StrokePainter was made for; the painter only keeps it.
 */
public class StrokeStyle {
}
