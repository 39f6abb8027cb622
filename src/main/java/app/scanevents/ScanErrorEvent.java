/*
 * An empty event type with no fields or methods, so it carries no data.
 */
package app.scanevents;

public class ScanErrorEvent {
}
