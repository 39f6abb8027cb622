/*
 * Has no fields, so an instance carries no information beyond its type.
 */
package events;

public class ImportFinishedEvent {
}
