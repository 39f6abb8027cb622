/*
 * Has no fields; an instance signals only through its type.
 */
package events;

public class FinishEvent {
}
