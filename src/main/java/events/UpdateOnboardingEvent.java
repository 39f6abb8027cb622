/*
 * Empty marker class that holds no state.
 */
package events;

public class UpdateOnboardingEvent {
}
