/*
 * Holds no state at all; only its type tells receivers what happened.
 */
package explore;

public class OpenExploreEvent {
}
