/*
 * Empty type with no members beyond the implicit default constructor.
 */
package events;

public class ExploreSearchEvent {
}
