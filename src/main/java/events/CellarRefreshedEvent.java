/*
 * Has no fields or methods; only its type distinguishes an instance.
 */
package events;

public class CellarRefreshedEvent {
}
