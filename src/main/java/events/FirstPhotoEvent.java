/*
 * Marker class that holds nothing; its type is the whole message.
 */
package events;

public class FirstPhotoEvent {
}
