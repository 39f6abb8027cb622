/*
 * Empty class with no state; an instance conveys only its type.
 */
package events;

public class CensusEvent {
}
