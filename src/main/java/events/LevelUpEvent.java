/*
 * Empty class that carries no state, only its type.
 */
package events;

public class LevelUpEvent {
}
