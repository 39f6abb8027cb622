/*
 * Empty marker class with no state to read.
 */
package events;

public class ScanDetailsEvent {
}
