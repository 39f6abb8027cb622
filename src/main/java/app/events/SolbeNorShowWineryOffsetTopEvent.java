/*
 * Has no fields; only the event's type conveys meaning.
 */
package app.events;

public class SolbeNorShowWineryOffsetTopEvent {
}
