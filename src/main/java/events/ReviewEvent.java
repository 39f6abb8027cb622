/*
 * Has no fields; an instance means something only through its type.
 */
package events;

public class ReviewEvent {
}
