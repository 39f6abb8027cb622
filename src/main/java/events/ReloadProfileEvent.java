/*
 * Empty marker type whose instances hold no state at all.
 */
package events;

public class ReloadProfileEvent {
}
