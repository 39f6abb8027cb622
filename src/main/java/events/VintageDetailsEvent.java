/*
 * Empty class that holds no vintage data, only its type.
 */
package events;

public class VintageDetailsEvent {
}
