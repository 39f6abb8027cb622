/*
 * Stateless marker; an instance conveys nothing beyond its type.
 */
package events;

public class LoadVintagesEvent {
}
