/*
 * Has no fields, so the event type is the only information.
 */
package app.events;

public class PersonalNoteChangedEvent {
}
