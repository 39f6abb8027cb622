/*
 * Pairs a string key with a value of any Object type.
 */
package events;

public class TrackingEvent {
    public String key;
    public Object value;

    public TrackingEvent(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
