/*
 * Carries one int position with no check, so negative values pass through unchanged.
 */
package events;

public class SourcePositionEvent {
    public int position;

    public SourcePositionEvent(int position) {
        this.position = position;
    }
}
