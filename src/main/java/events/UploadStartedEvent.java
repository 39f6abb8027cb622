/*
 * Has no fields; its type is all that an instance conveys.
 */
package events;

public class UploadStartedEvent {
}
