/*
 * Empty type that carries no price data of its own.
 */
package events;

public class PriceRangeLoadedEvent {
}
